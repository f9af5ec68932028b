/*
 * Computes a value on the first getValue call, caches it and drops the initializer, so later calls
 * return the cached value. Serialization writes an InitializedValue holding the computed result in
 * place of this object.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class UnsafeLazy<T> implements ValueProvider2<T>, Serializable {
   public Function0<? extends T> initializer;
   /**
    * getValue treats the CommonUtils3.PRIMARY sentinel as "not computed yet", so a computed null
    * is cached like any other value.
    */
   public Object cachedValue;

   private final void readObject(ObjectInputStream stream) throws InvalidObjectException {
      // Direct deserialization always fails, because writeReplace never writes this class itself.
      throw new InvalidObjectException("Deserialization is supported via proxy only");
   }

   private final Object writeReplace() {
      // Computes the value first if needed, so the initializer is never serialized.
      return new InitializedValue<>(this.getValue());
   }

   @Override
   public T getValue() {
      if (this.cachedValue == CommonUtils3.PRIMARY) {
         Function0<? extends T> initializer = this.initializer;
         Intrinsics.checkNotNull(initializer);
         this.cachedValue = initializer.invoke();
         // Clearing the initializer lets whatever it captured be collected.
         this.initializer = null;
      }

      return (T)this.cachedValue;
   }

   @Override
   public String toString() {
      String text;
      // The value is shown only if it is already computed, so toString never runs the initializer.
      if (this.cachedValue != CommonUtils3.PRIMARY) {
         text = String.valueOf(this.getValue());
      } else {
         text = "Lazy value not initialized yet.";
      }

      return text;
   }
}
