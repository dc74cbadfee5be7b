package app.provider;

/**
 * Stateless singleton. get() calls StringProviderModule.secondaryStringProvider() every time, so
 * nothing is cached in this factory.
 */
public final class SecondaryStringProviderFactory implements wd.b_2<StringProvider> {
    public static final SecondaryStringProviderFactory INSTANCE = new SecondaryStringProviderFactory();

    public static SecondaryStringProviderFactory getInstance() {
        return INSTANCE;
    }

    public static StringProvider provideSecondaryStringProvider() {
        return wd.d_2.c(StringProviderModule.secondaryStringProvider(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public StringProvider get() {
        return provideSecondaryStringProvider();
    }
}
