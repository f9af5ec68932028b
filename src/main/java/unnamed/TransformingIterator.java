/*
 * Wraps an iterator and passes each element through transform as next returns it; hasNext and
 * remove go straight to the delegate, so removal follows its rules.
 */
package unnamed;

import java.util.Iterator;

public abstract class TransformingIterator<F, T> implements Iterator<T> {
   public final Iterator<? extends F> delegate;

   public TransformingIterator(Iterator<? extends F> delegate) {
      // Rejects a null delegate with NullPointerException at construction.
      delegate.getClass();
      this.delegate = delegate;
   }

   public abstract T transform(F from);

   @Override
   public final boolean hasNext() {
      return this.delegate.hasNext();
   }

   @Override
   public final T next() {
      return this.transform(this.delegate.next());
   }

   @Override
   public final void remove() {
      this.delegate.remove();
   }
}
