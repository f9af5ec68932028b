/*
 * Cancellable unit of work whose nested callback reports, per cache key, either the fetched data
 * with its fetcher and source or the exception that stopped loading.
 */
package unnamed;

public interface FetchJob {
    boolean isCancelled();

    void cancel();

    public interface FetchCallback {
        void onDataFetched(CacheKey key, Object data, ResourceFetcher<?> fetcher, jp1 dataSource, CacheKey attemptedKey);

        void onLoadFailed(CacheKey key, Exception exception, ResourceFetcher<?> fetcher, jp1 dataSource);
    }
}
