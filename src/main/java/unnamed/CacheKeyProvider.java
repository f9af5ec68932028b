/*
 * Maps an ImageUrl to a string cache key; DEFAULT supplies a shared implementation.
 */
package unnamed;

public interface CacheKeyProvider {

    DefaultCacheKeyProvider DEFAULT = new DefaultCacheKeyProvider();

    String buildCacheKey(ImageUrl url);
}
