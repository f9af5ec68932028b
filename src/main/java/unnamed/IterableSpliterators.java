package unnamed;

import java.util.Spliterator;
import java.util.Spliterators;

public final class IterableSpliterators {

   /**
    * Creates a spliterator over the given collection that reports it as ordered,
    * free of nulls and immutable.
    */
   public static Spliterator spliteratorOf(com.google.common.collect.i collection) {
      // These flags are asserted, not checked. The collection must hold no nulls and must not
      // change.
      return Spliterators.spliterator(collection, Spliterator.ORDERED | Spliterator.NONNULL | Spliterator.IMMUTABLE);
   }
}
