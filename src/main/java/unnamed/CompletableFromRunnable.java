/*
 * Runs an action synchronously when subscribed and reports completion or the thrown error to a
 * completable observer. The disposable is handed to the observer before the action runs, and each
 * terminal signal is delivered only if it is still not disposed.
 */
package unnamed;

public final class CompletableFromRunnable extends AbstractObservable3 {
   public final Action runnable;

   public CompletableFromRunnable(Action runnable) {
      this.runnable = runnable;
   }

   @Override
   public final void subscribeActual(CompletableObserver observer) {
      AtomicDisposable<Runnable> disposable = new RunnableDisposable(EmptyRunnables.EMPTY);
      observer.onSubscribe(disposable);

      Throwable error;
      try {
         this.runnable.run();
      } catch (Throwable e) {
         error = e;
         // Failures are reported even when the observer has already disposed and gets no onError.
         ExceptionUtils.report(e);
         if (!disposable.isDisposed()) {
            observer.onError(error);
         }

         return;
      }

      if (!disposable.isDisposed()) {
         observer.onComplete();
      }
   }
}
