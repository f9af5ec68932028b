/*
 * A single Runnable whose kind selects its action: 0 fails a TaskSource with a TIMEOUT
 * IOException, 1 invokes a DeferredAction's action, and any other value clears a MetricsHelper's
 * pendingTask. The target's type must match its kind, or run throws ClassCastException.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.util.Objects;

public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable2(Object taskCompletionSource, int kind) {
        this.kind = kind;
        this.target = taskCompletionSource;
    }

    /**
     * Fixes the kind at 2 and rejects a null helper with NullPointerException.
     */
    public TaskRunnable2(MetricsHelper metricsHelper) {
        this.kind = 2;
        Objects.requireNonNull(metricsHelper);
        this.target = metricsHelper;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:  {
                IOException exception = new IOException("TIMEOUT");
                // The warning is logged only when trySetException returns true.
                if (((TaskSource) target).trySetException(exception)) {
                    Log.w("Rpc", "No response");
                }
                return;
            }
            case 1:
                ((DeferredAction) target).action.invoke();
                return;
            default:
                ((MetricsHelper) target).pendingTask = null;
                return;
        }
    }
}
