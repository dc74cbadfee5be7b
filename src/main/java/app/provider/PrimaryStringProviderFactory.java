package app.provider;

/**
 * Singleton Dagger factory that supplies StringProviderModule.primaryStringProvider().
 * Preconditions.checkNotNull throws NullPointerException if that module method returns null.
 */
public final class PrimaryStringProviderFactory implements com.google.android.datatransport.runtime.dagger.internal.Factory<StringProvider> {
    public static final PrimaryStringProviderFactory INSTANCE = new PrimaryStringProviderFactory();

    public static PrimaryStringProviderFactory getInstance() {
        return INSTANCE;
    }

    public static StringProvider providePrimaryStringProvider() {
        return com.google.android.datatransport.runtime.dagger.internal.Preconditions.checkNotNull(StringProviderModule.primaryStringProvider(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public StringProvider get() {
        // Each call to get invokes the module method again, and nothing is cached here.
        return providePrimaryStringProvider();
    }
}
