/*
 * Singleton supplier that builds an AnalyticsFlagProvider once and holds it in a
 * ProviderHolder.LazyValue. get returns that holder's value cast to FlagSource.
 */
package unnamed;

public final class CacheProvider implements Supplier2 {
    public static final CacheProvider INSTANCE = new CacheProvider();
    public final ProviderHolder.LazyValue cachedProvider;

    public CacheProvider() {
        AnalyticsFlagProvider provider = new AnalyticsFlagProvider();
        cachedProvider = new ProviderHolder.LazyValue<>(provider);
    }

    @Override
    public final Object get() {
        return (FlagSource) cachedProvider.value;
    }
}
