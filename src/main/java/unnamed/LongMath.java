/*
 * Overflow-aware long arithmetic: an add that throws on overflow, division under a chosen
 * RoundingMode, a binary GCD, and a multiply that clamps to the long range instead of wrapping.
 * The static methods share no state.
 */
package unnamed;

import java.math.RoundingMode;

public final class LongMath {
    public static long checkedAdd(long a, long b) {
        long sum = a + b;
        // Overflow needs a and b to share a sign and the sum to differ in sign. For example,
        // Long.MAX_VALUE + 1 wraps to MIN_VALUE, where a^b >= 0 and a^sum < 0, so it throws.
        if (((a ^ b) < 0) | ((a ^ sum) >= 0)) {
            return sum;
        }
        throw new ArithmeticException("overflow: checkedAdd(" + a + ", " + b + ")");
    }

    public static long divide(long dividend, long divisor, RoundingMode rounding) {
        rounding.getClass();
        // Java division truncates toward zero, so div is already the DOWN result. For -7/2, div is
        // -3 and rem is -1, and FLOOR then gives -3 + -1 = -4.
        long div = dividend / divisor;
        long rem = dividend - (divisor * div);
        if (rem == 0) {
            return div;
        }
        // 1 if the exact quotient is positive, -1 if it is negative
        int signum = 1 | ((int) ((dividend ^ divisor) >> 63));
        switch (rounding) {
            case UNNECESSARY:
                dw6.c(rem == 0);
                return div;
            case DOWN:
                return div;
            case FLOOR:
                return signum < 0 ? div + signum : div;
            case UP:
                return div + signum;
            case CEILING:
                return signum > 0 ? div + signum : div;
            case HALF_DOWN:
            case HALF_EVEN:
            case HALF_UP:
                long abs = Math.abs(rem);
                long rest = Math.abs(divisor) - abs;
                // This compares the remainder with half the divisor without dividing. For 7/2, abs
                // and rest are both 1, a tie: HALF_UP gives 4, HALF_EVEN gives 4 because div 3 is
                // odd, and HALF_DOWN gives 3.
                long cmpToHalf = abs - rest;
                if (cmpToHalf != 0) {
                    return cmpToHalf > 0 ? div + signum : div;
                } else {
                    return (rounding == RoundingMode.HALF_UP || (rounding == RoundingMode.HALF_EVEN && (1 & div) != 0)) ? div + signum : div;
                }
            default:
                throw new AssertionError();
        }
    }

    public static long gcd(long a, long b) {
        dw6.a(a, "");
        dw6.a(b, "");
        if (a == 0) {
            return b;
        }
        if (b == 0) {
            return a;
        }
        // Binary GCD on the odd parts, then restore the common power of two
        int zerosA = Long.numberOfTrailingZeros(a);
        long oddA = a >> zerosA;
        int zerosB = Long.numberOfTrailingZeros(b);
        long oddB = b >> zerosB;
        while (oddA != oddB) {
            long diff = oddA - oddB;
            // negDiffOrZero is diff when negative, else 0, so oddB becomes the smaller value and
            // absDiff the gap. For gcd(12,18): odd parts 3 and 9 give diff -6, oddB becomes 3, and
            // oddA becomes 6>>1 = 3; the result is 3<<1 = 6.
            long negDiffOrZero = diff & (diff >> 63);
            long absDiff = (diff - negDiffOrZero) - negDiffOrZero;
            oddB += negDiffOrZero;
            oddA = absDiff >> Long.numberOfTrailingZeros(absDiff);
        }
        return oddA << Math.min(zerosA, zerosB);
    }

    public static long saturatedMultiply(long a, long b) {
        // Summing leading zeros of each value and its complement measures how few significant bits
        // the two have together. Above 65, the product always fits in a long.
        int numberOfLeadingZeros = Long.numberOfLeadingZeros(a) + Long.numberOfLeadingZeros(~a) + Long.numberOfLeadingZeros(b) + Long.numberOfLeadingZeros(~b);
        if (numberOfLeadingZeros > 65) {
            return a * b;
        }
        // Long.MAX_VALUE for a positive result, Long.MIN_VALUE for a negative one
        long signBit = (a ^ b) >>> 63;
        if (numberOfLeadingZeros >= 64) {
            if (!(b == Long.MIN_VALUE) || !(a < 0)) {
                long product = a * b;
                if (a == 0 || product / a == b) {
                    return product;
                }
                return Long.MAX_VALUE + signBit;
            }
        }
        return Long.MAX_VALUE + signBit;
    }
}
