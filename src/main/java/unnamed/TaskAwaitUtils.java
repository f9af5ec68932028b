/*
 * Blocks the calling thread until a Task settles or a time limit passes. The task is given a
 * latch-based listener together with a dedicated one-thread executor, so the latch can be counted
 * down even while the main thread waits.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public final class TaskAwaitUtils {
    public static final ExecutorService backgroundExecutor;

    static {
        AtomicLong threadCount = new AtomicLong(1L);
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory(threadCount);
        ThreadPoolExecutor.DiscardPolicy discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
        // One worker, an unbounded queue and a discard policy for rejected work; the
        // unconfigurable wrapper keeps callers from changing the pool.
        ExecutorService unconfigurableExecutorService = Executors.unconfigurableExecutorService(new ThreadPoolExecutor(1, 1, 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), namedThreadFactory, discardPolicy));
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // A JVM shutdown hook runs ExecutorShutdownHook with this executor, on a named thread.
        Runtime.getRuntime().addShutdownHook(new Thread(new ExecutorShutdownHook(unconfigurableExecutorService), "Crashlytics Shutdown Hook for awaitEvenIfOnMainThread task continuation executor"));
        backgroundExecutor = unconfigurableExecutorService;
    }

    @Deprecated
    public static void awaitEvenIfOnMainThread(Task task) throws InterruptedException, TimeoutException {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        TaskResultLatch taskCompletionLatch = new TaskResultLatch(countDownLatch);
        task.f(backgroundExecutor, taskCompletionLatch);
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // Waits 3000 ms on the main thread and 4000 ms elsewhere; await's result is ignored,
            // so an expired wait falls through to the status checks.
            countDownLatch.await(3000L, TimeUnit.MILLISECONDS);
        } else {
            countDownLatch.await(4000L, TimeUnit.MILLISECONDS);
        }
        // The outcome depends on the checks in order: the first returns normally, the next throws
        // CancellationException, the third throws IllegalStateException wrapping h(), and
        // otherwise TimeoutException.
        if (task.m()) {
            task.i();
            return;
        }
        if (task.k()) {
            throw new CancellationException("Task is already canceled");
        }
        if (task.l()) {
            throw new IllegalStateException(task.h());
        }
        throw new TimeoutException();
    }
}
