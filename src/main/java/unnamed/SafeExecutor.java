/*
 * Runs commands on a delegate executor, wrapping each one so that an Exception it throws is logged
 * under "Executor" instead of reaching the delegate's thread.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SafeExecutor implements Executor {
    public final Executor delegate;

    public SafeExecutor(ExecutorService executorService) {
        this.delegate = executorService;
    }

    @Override
    public final void execute(Runnable command) {
        SafeExecutor.SafeRunnable safeRunnable = new SafeExecutor.SafeRunnable(command);
        this.delegate.execute(safeRunnable);
    }

    public static final class SafeRunnable implements Runnable {
        public final Runnable runnable;

        public SafeRunnable(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public final void run() {
            try {
                this.runnable.run();
            } catch (Exception e) {
                LogUtil.logError("Executor", "Background execution failure.", e);
            }

        }
    }
}
