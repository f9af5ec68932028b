/*
 * Shuts an executor down and blocks until it has terminated, but skips the common ForkJoinPool on
 * API levels above 23.
 */
package unnamed;

import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ExecutorUtils2 {

  public static void shutdownAndAwait(ExecutorService executorService) {
    if (Build.VERSION.SDK_INT <= 23 || executorService != ForkJoinPool.commonPool()) {
      boolean terminated = executorService.isTerminated();
      if (!terminated) {
        executorService.shutdown();
        boolean interrupted = false;

        while (!terminated) {
          try {
            // Waits in one-day slices and keeps waiting after an interrupt, so the method returns
            // only once the executor has terminated. The first interrupt forces shutdownNow, and
            // the thread's interrupt flag is set again after the wait.
            terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
          } catch (InterruptedException e) {
            if (!interrupted) {
              executorService.shutdownNow();
              interrupted = true;
            }
          }
        }

        if (interrupted) {
          Thread.currentThread().interrupt();
        }

      }
    }
  }
}
