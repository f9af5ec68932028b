/*
 * Adapts an Android Handler to Executor, so each task is posted to the handler and runs on its
 * looper thread in post order.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    /**
     * The constructor accepts an ht9, which is stored as a plain Handler.
     */
    public HandlerExecutor(ht9 handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Execution is always deferred to the handler, never inline, even when called on the
        // handler's own thread.
        this.handler.post(runnable);
    }
}
