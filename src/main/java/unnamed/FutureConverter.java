/*
 * Wraps a ListenableSource in a DeferredFutureAdapter and returns the ve0.d future that ve0.a
 * builds from it.
 */
package unnamed;

public final class FutureConverter {
    public static ve0.d toFuture(ListenableSource listenableSource) {
        return ve0.a(new DeferredFutureAdapter(listenableSource));
    }
}
