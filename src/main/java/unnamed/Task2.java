/*
 * Single-completion task. Under one ReentrantLock, it holds a result, an error, a cancelled flag
 * and a queue of continuations. continueWith and continueWithTask queue a continuation while the
 * task is pending, or run it at once on the immediate executor if it is done. trySetResult and
 * trySetCancelled complete the task once, wake waiters on the condition and drain the queue.
 * Static pre-completed tasks exist for true, false and cancelled.
 */
package unnamed;

import com.facebook.bolts.ExecutorException;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class Task2<TResult> {
    public static final ExecutorService BACKGROUND_EXECUTOR;
    public static final TaskExecutors.ImmediateExecutor UI_THREAD_EXECUTOR;
    public static final Task2<Boolean> trueTask;
    public static final Task2<Boolean> falseTask;
    public static final Task2<?> CANCELLED_TASK;
    /**
     * Set at most once. After it is true, trySetResult and trySetCancelled return false without
     * changing state.
     */
    public boolean complete;
    public boolean cancelled;
    public TResult result;
    public Exception error;
    /**
     * Guards every mutable field. It is reentrant, so completion can run continuations while still
     * holding it.
     */
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Signalled on completion for any thread waiting on the result.
     */
    public final Condition condition = this.lock.newCondition();
    /**
     * Pending continuations. Set to null once they have run, which marks the drain as done.
     */
    public ArrayList continuations = new ArrayList<>();

    static {
        TaskExecutors executors = TaskExecutors.INSTANCE;
        BACKGROUND_EXECUTOR = executors.background;
        UI_THREAD_EXECUTOR = executors.immediate;
        UiExecutors.UiThreadExecutor uiExecutor = UiExecutors.Holder.INSTANCE;
        new Task2<>(null);
        trueTask = new Task2<>(Boolean.TRUE);
        falseTask = new Task2<>(Boolean.FALSE);
        // The int constructor ignores its value and completes the task as cancelled.
        CANCELLED_TASK = new Task2<>(0);
    }

    public Task2() {
    }

    /**
     * Uses UI_THREAD_EXECUTOR, the immediate executor, whatever the caller wants. Checking
     * completion and queueing happen under the same lock that completion takes, so no continuation
     * can slip between the check and the drain.
     */
    public final <TContinuationResult> Task2<TContinuationResult> continueWith(TaskContinuation<TResult, TContinuationResult> continuation) {
        TaskExecutors.ImmediateExecutor executor = Task2.UI_THREAD_EXECUTOR;
        Intrinsics.checkNotNullParameter(executor, "executor");
        CompletionSource completionSource = new CompletionSource<>();
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        boolean isComplete;
        try {
            // Nested locking is allowed because the lock is reentrant; the outer hold keeps the
            // state fixed until registration ends.
            reentrantLock.lock();
            try {
                isComplete = this.complete;
            } finally {
                reentrantLock.unlock();
            }
            if (!isComplete) {
                ArrayList list = this.continuations;
                if (list != null) {
                    list.add(new ContinueWithContinuation(completionSource, continuation, executor));
                }
            }
            Unit unit = Unit.INSTANCE;
        } finally {
            reentrantLock.unlock();
        }
        if (isComplete) {
            try {
                // Runs outside the lock, so the continuation can call back into this task without
                // holding the lock.
                executor.execute(new ContinueWithRunnable(completionSource, continuation, this));
            } catch (Exception e2) {
                // An executor failure completes the returned task with an ExecutorException; it is
                // not thrown to the caller.
                completionSource.setError(new ExecutorException("An exception was thrown by an Executor", e2));
            }
        }
        return completionSource.task;
    }

    public final Exception getError() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            return this.error;
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Same queue-or-run logic as continueWith. The continuation is wrapped in WrappedContinuation
     * and dispatched through the Task variants of the continuation and runnable.
     */
    public final <TContinuationResult> Task2<TContinuationResult> continueWithTask(TaskContinuation<TResult, TContinuationResult> continuation) {
        TaskExecutors.ImmediateExecutor executor = Task2.UI_THREAD_EXECUTOR;
        Intrinsics.checkNotNullParameter(executor, "executor");
        WrappedContinuation wrappedContinuation = new WrappedContinuation(continuation);
        CompletionSource completionSource = new CompletionSource<>();
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        boolean isComplete;
        try {
            reentrantLock.lock();
            try {
                isComplete = this.complete;
            } finally {
                reentrantLock.unlock();
            }
            if (!isComplete) {
                ArrayList list = this.continuations;
                if (list != null) {
                    list.add(new ContinueWithTaskContinuation(completionSource, wrappedContinuation, executor));
                }
            }
            Unit unit = Unit.INSTANCE;
        } finally {
            reentrantLock.unlock();
        }
        if (isComplete) {
            try {
                executor.execute(new ContinueWithTaskRunnable(completionSource, wrappedContinuation, this));
            } catch (Exception e2) {
                completionSource.setError(new ExecutorException("An exception was thrown by an Executor", e2));
            }
        }
        return completionSource.task;
    }

    /**
     * Runs each queued continuation in order, on the completing thread, while holding the lock.
     * RuntimeExceptions propagate unchanged, and other throwables are wrapped. If one throws,
     * later continuations are skipped and the list is not nulled.
     */
    public final void runContinuations() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            ArrayList list = this.continuations;
            if (list != null) {
                int size = list.size();
                int i = 0;
                while (i < size) {
                    Object item = list.get(i);
                    i++;
                    TaskContinuation next = (TaskContinuation) item;
                    try {
                        next.then(this);
                    } catch (RuntimeException e2) {
                        throw e2;
                    } catch (Throwable th) {
                        throw new RuntimeException(th);
                    }
                }
            }
            this.continuations = null;
            Unit unit = Unit.INSTANCE;
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Returns false if the task is already complete. Otherwise it marks the task cancelled,
     * signals waiters and runs continuations before unlocking.
     */
    public final boolean trySetCancelled() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.cancelled = true;
            this.condition.signalAll();
            runContinuations();
        } finally {
            reentrantLock.unlock();
        }
        return true;
    }

    /**
     * First caller wins. Its result is stored, waiters are woken and continuations run
     * synchronously before this returns true.
     */
    public final boolean trySetResult(TResult tresult) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.result = tresult;
            this.condition.signalAll();
            runContinuations();
        } finally {
            reentrantLock.unlock();
        }
        return true;
    }

    /**
     * Completes the task with the given value during construction.
     */
    public Task2(Boolean value) {
        trySetResult((TResult) value);
    }

    public Task2(int cancelled) {
        trySetCancelled();
    }

    public static final class TaskFlag {
    }
}
