/*
 * Executor base that makes every submitted task a ListenableTask and lets try-with-resources shut
 * the executor down through ExecutorCloser. AbstractExecutorService's submit methods build their
 * task with newTaskFor, so the submit overrides can cast their result to TaskFuture only because
 * both newTaskFor overrides return a ListenableTask.
 */
package unnamed;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;

public abstract class CloseableExecutorService extends AbstractExecutorService implements TaskExecutorService, AutoCloseable {
    @Override
    public void close() {
        ExecutorCloser.close(this);
    }

    @Override
    public final RunnableFuture newTaskFor(Runnable runnable, Object obj) {
        // Executors.callable wraps the runnable so that it yields obj when it finishes, which lets
        // runnables and callables share the single ListenableTask type.
        return new ListenableTask(Executors.callable(runnable, obj));
    }

    @Override
    public final Future submit(Runnable runnable) {
        return (TaskFuture) super.submit(runnable);
    }

    @Override
    public final RunnableFuture newTaskFor(Callable callable) {
        return new ListenableTask(callable);
    }

    @Override
    public final Future submit(Runnable runnable, Object obj) {
        return (TaskFuture) super.submit(runnable, obj);
    }

    @Override
    public final Future submit(Callable callable) {
        return (TaskFuture) super.submit(callable);
    }
}
