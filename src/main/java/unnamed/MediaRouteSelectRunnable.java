/*
 * Wraps a deferred media route selection. It calls the listener's selectRoute with the stored
 * route and reason while holding the listener's lock, so it cannot interleave with other code
 * synchronised on that lock.
 */
package unnamed;

import androidx.mediarouter.media.j;

public final class MediaRouteSelectRunnable implements Runnable {
    public final CastSessionListener listener;
    public final j route;
    public final int reason;

    public MediaRouteSelectRunnable(CastSessionListener listener, j route, int reason) {
        this.listener = listener;
        this.route = route;
        this.reason = reason;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (this.listener.lock) {
            this.listener.selectRoute(this.route, this.reason);
        }
    }
}
