package unnamed;

import android.os.Build;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolUtils {
   /**
    * Forwards to ResultFuture.complete.
    */
   public static void complete(FutureBridge.ResultFuture future, Object value) {
      future.complete(value);
   }

   // Shuts the executor down and waits for it to terminate; the first interrupt forces
   // shutdownNow() and the thread's interrupt flag is restored afterwards.
   public static void close(ManagedExecutor executor) {
      // Above API 23 the common ForkJoinPool is left alone. Its shutdown has no effect, so waiting
      // for it to terminate would never end.
      if (Build.VERSION.SDK_INT <= 23 || executor != ForkJoinPool.commonPool()) {
         boolean terminated = executor.isTerminated();
         if (!terminated) {
            executor.shutdown();
            boolean interrupted = false;

            while (!terminated) {
               try {
                  // Waits in day-long slices, including after an interrupt, so this returns only
                  // once the executor has terminated.
                  terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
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
}
