/*
 * Runnable that calls j with the stored index on the object held in source.f.this$0.d, and does
 * nothing when that field is null.
 */
package unnamed;

public final class RouteIndexRunnable implements Runnable {
    public final androidx.mediarouter.media.b source;
    public final int index;

    public RouteIndexRunnable(androidx.mediarouter.media.b source, int index) {
        this.source = source;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        androidx.mediarouter.media.b source = this.source;
        int index = this.index;
        androidx.mediarouter.media.k.f callback = source.f.this$0.d;
        if (callback != null) {
            callback.j(index);
        }
    }
}
