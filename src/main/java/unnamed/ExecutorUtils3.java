package unnamed;

import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ExecutorUtils3 {
    /**
     * Shuts the service down and waits until it has terminated; the common pool is left alone.
     * An interrupt while waiting forces an immediate shutdown and is re-raised afterwards.
     */
    public static void shutdownAndAwait(ExecutorWrappers.DelegatingService service) {
        ExecutorService executorService = service.delegate;
        // Before API 24 the common-pool check is skipped and every service is shut down.
        if (Build.VERSION.SDK_INT <= 23 || executorService != ForkJoinPool.commonPool()) {
            boolean terminated = executorService.isTerminated();
            if (!terminated) {
                service.shutdown();
                boolean interrupted = false;
                while (!terminated) {
                    try {
                        // Waits in one-day slices, and the loop only ends once termination is
                        // confirmed.
                        terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        // Only the first interrupt calls shutdownNow; later ones just keep
                        // waiting.
                        if (!interrupted) {
                            service.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    // Restores the interrupt status that the caught exception cleared.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
