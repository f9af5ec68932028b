/*
 * Runs a Callable when an observer subscribes and reports its outcome once: a value as success,
 * null as completion, a non-fatal exception as error. A disposable is handed to the observer first
 * so it can cancel, and each step checks it so nothing is delivered after disposal.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableMaybe<T> extends MaybeBase<T> implements Callable<T> {
    public final Callable<? extends T> callable;

    public CallableMaybe(Callable<? extends T> callable) {
      this.callable = callable;
    }

    @Override
    public final void subscribeObserver(MaybeCallback<? super T> observer) {
      AtomicDisposable<Runnable> d = new RunnableHandle(NoOpActions.EMPTY_RUNNABLE);
      observer.onSubscribe(d);
      if (!d.isDisposed()) {
        T t;
        try {
          t = this.callable.call();
        } catch (Throwable e) {
          FatalErrors.throwIfFatal(e);
          if (!d.isDisposed()) {
            observer.onError(e);
            return;
          }
          // An error that arrives after disposal has no observer left to take it, so it goes to
          // the global error hook instead.
          ErrorHooks.onError(e);
          return;
        }
        if (!d.isDisposed()) {
          if (t == null) {
            observer.onComplete();
            return;
          } else {
            observer.onSuccess(t);
            return;
          }
        }
      }
    }

    @Override
    public final T call() throws Exception {
      return this.callable.call();
    }
}
