/*
 * Task that, when called, logs a verbose fetch-success message under the fetcher's product config
 * label and moves the fetcher's state to FETCHED; it returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ProductConfigFetchTask implements Callable {
    public final ProductConfigFetcher fetcher;

    public ProductConfigFetchTask(ProductConfigFetcher productConfigFetcher) {
        this.fetcher = productConfigFetcher;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ProductConfigFetcher fetcher = this.fetcher;
        fetcher.config.getLogger().verbose(CommonUtils3.getProductConfigLabel(fetcher.config), "Product Config: fetch Success");
        fetcher.setState(ProductConfigFetcher.State.FETCHED);
        return null;
    }
}
