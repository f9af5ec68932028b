package unnamed;

import android.os.Build;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

/**
 * Utilities for managing Executor.
 */
public final class ExecutorUtils {
  /** Gracefully shut down an executor, waiting as necessary for pending tasks to complete. */
  public static void shutdownAndAwait(ExecutorService2 executor) {
    // Above API level 23 the common fork-join pool is left running.
    if (Build.VERSION.SDK_INT > 23 && executor == ForkJoinPool.commonPool()) {
      return;
    }
    boolean completed = executor.isTerminated();
    if (!completed) {
      executor.shutdown();
      boolean interrupted = false;
      while (!completed) {
        try {
          completed = executor.awaitTermination(1, TimeUnit.DAYS);
        } catch (InterruptedException e) {
          if (!interrupted) {
            executor.shutdownNow();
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
