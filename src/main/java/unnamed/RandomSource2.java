/*
 * Base for random sources that derive ranged integers from raw bits. The shared implementation is
 * chosen once at class load: FallbackRandom when the platform API level is known and below 34,
 * otherwise PlatformRandom, including when the level is null. DEFAULT forwards every call to it.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public abstract class RandomSource2 {
   public static final RandomSource2.DefaultRandomSource DEFAULT = new RandomSource2.DefaultRandomSource();
   public static final RandomSource implementation;

   static {
      Integer sdkVersion = PlatformVersion.INSTANCE.apiLevel;
      RandomSource impl;
      if (sdkVersion != null && sdkVersion.intValue() < 34) {
          impl = new FallbackRandom();
      } else {
          impl = new PlatformRandom();
      }
      implementation = impl;
   }

   public abstract int nextBits(int bits);

   public abstract int nextInt2();

   /**
    * Example: [5, 13) has width 8, a power of two, so 3 random bits give 0..7 and the result is
    * 5..12.
    */
   public int nextIntInRange(int rangeFrom, int rangeUntil) {
      if (rangeUntil <= rangeFrom) {
         Integer from = rangeFrom;
         Integer until = rangeUntil;
         String message = "Random range is empty: [" + from + ", " + until + ").";
         throw new IllegalArgumentException(message.toString());
      } else {
         int n = rangeUntil - rangeFrom;
         int rand;
         // A width of Integer.MIN_VALUE means the span overflowed to exactly 2^31, which the
         // power-of-two branch covers with 31 bits.
         if (n > 0 || n == Integer.MIN_VALUE) {
            if ((-n & n) == n) {
               int bits = 31 - Integer.numberOfLeadingZeros(n);
               rand = this.nextBits(bits);
            } else {
               // Rejection sampling removes modulo bias: for width 10, draws of 2147483640 or more
               // make the check overflow to a negative value and are retried.
               while (true) {
                  int rand2 = this.nextInt2() >>> 1;
                  rand = rand2 % n;
                  if (n - 1 + (rand2 - rand) >= 0) {
                     break;
                  }
               }
            }

            return rangeFrom + rand;
         } else {
            // Any other negative width means the span is wider than the int range, so full-range
            // draws repeat until one falls inside it.
            do {
               rand = this.nextInt2();
            } while (rangeFrom > rand || rand >= rangeUntil);

            return rand;
         }
      }
   }

   public static final class DefaultRandomSource extends RandomSource2 implements Serializable {
      @Override
      public final int nextBits(int bitCount) {
         return implementation.nextBits(bitCount);
      }

      @Override
      public final int nextInt2() {
         return implementation.nextInt2();
      }

      @Override
      public final int nextIntInRange(int rangeFrom, int rangeUntil) {
         return implementation.nextIntInRange(rangeFrom, rangeUntil);
      }

      public final int nextIntBelow(int bound) {
         return implementation.random().nextInt(bound);
      }

      private final void readObject(ObjectInputStream stream) throws InvalidObjectException {
         throw new InvalidObjectException("Deserialization is supported via proxy only");
      }

      /**
       * Serializing writes the SerializedForm singleton instead, and its readResolve maps it back
       * to DEFAULT, so one shared instance remains.
       */
      private final Object writeReplace() {
         return SerializedForm.INSTANCE;
      }

      public static final class SerializedForm implements Serializable {
         private static final long serialVersionUID = 0L;
         public static final SerializedForm INSTANCE = new SerializedForm();

         private final Object readResolve() {
            return RandomSource2.DEFAULT;
         }
      }
   }
}
