/*
 * Picks a strategy by data source: qv5.v for memory-cache data, otherwise one lca created on first
 * need and reused afterwards.
 */
package unnamed;

public final class CacheStrategyProvider implements bz8 {
    public static final CacheStrategyProvider INSTANCE = new CacheStrategyProvider();
    public Object cache;

    @Override
    public az8 a(jp1 dataSource, boolean isFirstResource) {
        if (dataSource == jp1.MEMORY_CACHE) {
            return qv5.v;
        }
        return (lca) cache == null ? (lca) (cache = new lca()) : (lca) cache;
    }
}
