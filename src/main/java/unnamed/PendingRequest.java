/*
 * Per-session request state: a set of pending items, a timeout in milliseconds, a closed flag that
 * starts false, and a callback.
 */
package unnamed;

import java.util.HashSet;

public final class PendingRequest {
    public final HashSet pendingItems;
    public final long timeoutMillis;
    public final PendingRequestCallback callback;
    public boolean closed;
    public final MediaSession owner;

    public PendingRequest(MediaSession session, long timeoutMillis) {
        this.owner = session;
        this.pendingItems = new HashSet();
        this.timeoutMillis = timeoutMillis;
        // Created last, so the callback receives this object with every other final field already
        // assigned.
        this.callback = new PendingRequestCallback(this);
    }
}
