/*
 * Completion listener that finishes a CompletionSource: an exception is passed on as is.
 * Otherwise, when waitForTask is set, it runs the background task on a new thread and blocks the
 * calling thread for up to two seconds on a latch given to that task before setting the stored
 * result.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ThreadWaitCallback implements CompletionListener {
    public final BackgroundTask task;
    public final CompletionSource completionSource;
    public final boolean waitForTask;
    public final CallResult result;

    public ThreadWaitCallback(BackgroundTask backgroundTask, CompletionSource source, boolean z, CallResult callResult) {
        this.task = backgroundTask;
        this.completionSource = source;
        this.waitForTask = z;
        this.result = callResult;
    }

    @Override
    public final void onComplete(Exception exc) {
        if (exc != null) {
            this.completionSource.setException(exc);
            return;
        }
        if (this.waitForTask) {
            // The latch goes to the new thread's runnable; the result is set once the latch opens
            // or the two seconds run out, whichever comes first.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            new Thread(new DispatchRunnable4(this.task, 1, countDownLatch)).start();
            ExecutorService executor = TaskAwaitUtils.executor;
            // Waits up to two seconds for the latch without giving up on interrupts,
            // then restores the thread's interrupt flag.
            boolean interrupted = false;
            try {
                long remainingNanos = TimeUnit.SECONDS.toNanos(2L);
                long deadline = System.nanoTime() + remainingNanos;
                while (true) {
                    try {
                        countDownLatch.await(remainingNanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException e) {
                        interrupted = true;
                        // After an interrupt the wait resumes with only the time left: interrupted
                        // at 0.5 s, it waits about 1.5 s more. Once time is up, await with a
                        // non-positive timeout returns at once.
                        remainingNanos = deadline - System.nanoTime();
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        this.completionSource.setResult(this.result);
    }
}
