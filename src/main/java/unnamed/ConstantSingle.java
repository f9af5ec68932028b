/*
 * Single that gives every subscriber the stored value: onSubscribe with Unit2.INSTANCE first, then
 * onSuccess with the value.
 */
package unnamed;

public final class ConstantSingle<T> extends AbstractObservable4<T> {
   public final T value;

   public ConstantSingle(T value) {
      this.value = value;
   }

   public final void subscribeActual(Disposable3<? super T> observer) {
      observer.onSubscribe(Unit2.INSTANCE);
      observer.onSuccess(this.value);
   }
}
