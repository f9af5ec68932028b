/*
 * Integer range whose equality and hash ignore the step and treat all empty ranges as equal.
 */
package unnamed;

public final class IntRange2 extends IntRange {
   public static final IntRange2 EMPTY = new IntRange2(1, 0, 1);

   public IntRange2(int first, int last, int step) {
      super(first, last, step);
   }

   public final boolean equals(Object other) {
      if (other instanceof IntRange2) {
         // Two empty ranges are equal whatever their bounds, for example 1..0 and 5..2.
         if (!this.isEmpty() || !((IntRange2)other).isEmpty()) {
            IntRange otherRange = (IntRange2)other;
            int otherFirst = otherRange.first;
            if (this.first != otherFirst || this.last != otherRange.last) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   public final int hashCode() {
      // All empty ranges hash to -1 to stay consistent with equals. Otherwise 3..5 gives 3 * 31 +
      // 5 = 98.
      return this.isEmpty() ? -1 : this.first * 31 + this.last;
   }

   public final boolean isEmpty() {
      return this.first > this.last;
   }

   public final String toString() {
      return this.first + ".." + this.last;
   }
}
