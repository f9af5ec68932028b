/*
 * Adapts a Play Services Task into a Maybe. Each subscription gets a TaskObserver, which is handed
 * to the downstream before the task's success and failure listeners are attached on the paired
 * executor. The terminal methods swap in the DISPOSED marker with getAndSet, so at most one
 * terminal event reaches the downstream. The previously held disposable is disposed afterwards. An
 * error that arrives once DISPOSED is already held goes to ErrorHooks.onError instead.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskObservable<T> extends Maybe<T> {
    public final TaskExecutorPair source;

    public TaskObservable(TaskExecutorPair source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(SingleCallback<? super T> observer) {
        TaskObserver<T> taskObserver = new TaskObserver<>(observer);
        // Passing the observer's handle first lets the downstream dispose it before any task
        // callback can fire.
        observer.onSubscribe(taskObserver);
        try {
            TaskExecutorPair source = this.source;
            Task task = source.task;
            Executor executor = source.executor;
            task.addOnSuccessListener(executor, new TaskSuccessListener(taskObserver));
            task.addOnFailureListener(executor, new DeferredResult(taskObserver));
        } catch (Throwable th) {
            RxJavaPlugins.throwIfFatal(th);
            taskObserver.onError(th);
        }
    }

    public static final class TaskObserver<T> extends AtomicReference<Disposable2> implements Disposable2 {
        private static final long serialVersionUID = -2467358622224974244L;
        public final SingleCallback<? super T> observer;

        public TaskObserver(SingleCallback<? super T> observer) {
            this.observer = observer;
        }

        public final void onComplete() {
            Object current = get();
            DisposableHelper2 disposableHelper2 = DisposableHelper2.DISPOSED;
            // The plain read skips the swap when already disposed. getAndSet then settles races,
            // because only one caller can see a previous value other than DISPOSED.
            if (current != disposableHelper2) {
                Disposable2 disposable2 = (Disposable2) getAndSet(disposableHelper2);
                if (disposable2 != disposableHelper2) {
                    try {
                        this.observer.onComplete();
                    } finally {
                        if (disposable2 != null) {
                            disposable2.dispose();
                        }
                    }
                }
            }
        }

        public final void onError(Throwable th) {
            Object current = get();
            DisposableHelper2 disposableHelper2 = DisposableHelper2.DISPOSED;
            if (current != disposableHelper2) {
                Disposable2 disposable2 = (Disposable2) getAndSet(disposableHelper2);
                if (disposable2 != disposableHelper2) {
                    try {
                        this.observer.onError(th);
                        // The return skips the fallback. Reaching ErrorHooks means the error came
                        // after termination and would otherwise be dropped.
                        return;
                    } finally {
                        if (disposable2 != null) {
                            disposable2.dispose();
                        }
                    }
                }
            }
            ErrorHooks.onError(th);
        }

        @Override
        public final void dispose() {
            DisposableHelper2.dispose(this);
        }

        @Override
        public final String toString() {
            return Strings.concat(TaskObserver.class.getSimpleName(), "{", super.toString(), "}");
        }
    }
}
