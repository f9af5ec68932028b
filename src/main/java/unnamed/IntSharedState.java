/*
 * Integer-typed ux7 whose getValue and increment both work on the newest buffered element while
 * holding the object's own lock.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class IntSharedState extends ux7<Integer> implements mg8 {
   public IntSharedState(int replay, int bufferCapacity, i70 onBufferOverflow) {
      super(replay, bufferCapacity, onBufferOverflow);
   }

   @Override
   public final Object getValue() {
      Integer value;
      synchronized (this) {
         Object[] buffer = C;
         // Fails fast when the buffer array has not been allocated yet.
         Intrinsics.checkNotNull(buffer);
         // Last replayed element of the ring buffer.
         value = ((Number) buffer[(int) (D + (int) (q() + F - D) - 1L) & buffer.length - 1]).intValue();
      }
      return value;
   }

   public final void increment(int delta) {
      synchronized (this) {
         Object[] buffer = C;
         Intrinsics.checkNotNull(buffer);
         // The read and the write that passes the incremented value to g happen in one
         // synchronized block, so concurrent increments under this lock do not interleave.
         g(((Number) buffer[(int) (D + (int) (q() + F - D) - 1L) & buffer.length - 1]).intValue() + delta);
      }
   }
}
