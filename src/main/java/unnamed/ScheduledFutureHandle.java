/*
 * Disposable handle that wraps a ScheduledFuture.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class ScheduledFutureHandle implements JobState {
    public final ScheduledFuture future;
    public ScheduledFutureHandle(ScheduledFuture future) {
        this.future = future;
    }
    @Override
    public final void dispose() {
        // false means a run already in progress is not interrupted; only a pending run is
        // prevented.
        future.cancel(false);
    }

    @Override
    public final String toString() {
        // The label differs from the class name.
        return "DisposableFutureHandle[" + this.future + ']';
    }
}
