/*
 * Wraps one boolean as an AsnValue whose size, ordering and hash all rest on the same
 * AsnValue.getTagClass((byte)-32) rank.
 */
package unnamed;

import java.util.Arrays;

public final class BooleanValue2 extends AsnValue {
   public final boolean value;

   public BooleanValue2(boolean value) {
      this.value = value;
   }

   /**
    * Values sort first by getSerializedSize. When the ranks are equal, false maps to 20 and true
    * to 21, so false sorts before true: comparing false with true gives 20 - 21 = -1, and equal
    * flags give 0.
    */
   public final int compareTo(Object other) {
      AsnValue otherValue = (AsnValue)other;
      int otherRank = otherValue.getSerializedSize();
      int rank = AsnValue.getTagClass((byte)-32);
      if (rank != otherRank) {
         return rank - otherValue.getSerializedSize();
      } else {
         BooleanValue2 otherBoolean = (BooleanValue2)otherValue;
         return (this.value != true ? 20 : 21) - (otherBoolean.value != true ? 20 : 21);
      }
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null) {
         return false;
      } else {
         Class otherClass = other.getClass();
         // Requires the exact class before comparing the flag.
         if (BooleanValue2.class != otherClass) {
            return false;
         } else {
            BooleanValue2 otherBoolean = (BooleanValue2)other;
            return this.value == otherBoolean.value;
         }
      }
   }

   public final int getSerializedSize() {
      return AsnValue.getTagClass((byte)-32);
   }

   public final int hashCode() {
      // Hashes the fixed rank together with the flag, so equal values, which share both, get equal
      // hashes.
      return Arrays.hashCode(new Object[]{AsnValue.getTagClass((byte)-32), this.value});
   }

   public final String toString() {
      return String.valueOf(this.value);
   }
}
