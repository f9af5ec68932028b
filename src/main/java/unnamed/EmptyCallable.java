/*
 * Shared Maybe that completes at once with no value; used as a callable, it returns null.
 */
package unnamed;

public final class EmptyCallable extends Maybe<Object> implements ConstantCallable<Object> {
   public static final EmptyCallable INSTANCE = new EmptyCallable();

   @Override
   public final void subscribeActual(SingleCallback<? super Object> observer) {
      observer.onSubscribe(EmptyDisposable.INSTANCE);
      observer.onComplete();
   }

   @Override
   public final Object call() {
      return null;
   }

}
