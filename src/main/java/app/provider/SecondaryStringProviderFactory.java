package app.provider;

/**
 * Singleton Dagger factory that supplies StringProviderModule.secondaryStringProvider().
 * Preconditions.checkNotNull throws NullPointerException if that module method returns null.
 */
public final class SecondaryStringProviderFactory implements com.google.android.datatransport.runtime.dagger.internal.Factory<StringProvider> {
    public static final SecondaryStringProviderFactory INSTANCE = new SecondaryStringProviderFactory();

    public static SecondaryStringProviderFactory getInstance() {
        return INSTANCE;
    }

    public static StringProvider provideSecondaryStringProvider() {
        return com.google.android.datatransport.runtime.dagger.internal.Preconditions.checkNotNull(StringProviderModule.secondaryStringProvider(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public StringProvider get() {
        // Each call to get invokes the module method again, and nothing is cached here.
        return provideSecondaryStringProvider();
    }
}
