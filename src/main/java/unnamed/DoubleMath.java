/*
 * Computes the base-2 logarithm of a double rounded up, and tests doubles for being whole numbers
 * or powers of two by inspecting the significand from DoubleBits.
 */
package unnamed;

import java.math.RoundingMode;

public final class DoubleMath {
    public static final int LN_2;

    static {
        LN_2 = 0;
        Math.log(2.0);
    }

    public static int log2Ceiling(double x) {
        RoundingMode mode = RoundingMode.CEILING;
        boolean increment = false;
        // Zero, negatives, NaN and infinities fail this precondition.
        ArgumentChecks.check("x must be positive and finite", x > 0.0 && DoubleBits.isNormal(x));
        int exponent = Math.getExponent(x);
        if (Math.getExponent(x) < -1022) {
            // Subnormal value: scale up by 2^52 and correct the result
            return log2Ceiling(x * 4.503599627370496E15) - 52;
        }
        boolean powerOfTwo;
        switch (mode) {
            case UNNECESSARY:
                RoundingChecks.checkRoundingUnnecessary(isPowerOfTwo(x));
                break;
            case FLOOR:
                break;
            // With the rounding set to CEILING, the exponent is raised by one unless x is an exact
            // power of two: 5.0 has exponent 2 and returns 3, 8.0 returns 3, and 0.75 has exponent
            // -1 and returns 0.
            case CEILING:
                increment = !isPowerOfTwo(x);
                break;
            case DOWN:
                if (exponent < 0) {
                    increment = true;
                }
                powerOfTwo = isPowerOfTwo(x);
                increment &= !powerOfTwo;
                break;
            case UP:
                if (exponent >= 0) {
                    increment = true;
                }
                powerOfTwo = isPowerOfTwo(x);
                increment &= !powerOfTwo;
                break;
            case HALF_EVEN:
            case HALF_UP:
            case HALF_DOWN: {
                // Significand scaled into [1, 2)
                double significand = Double.longBitsToDouble(Double.doubleToRawLongBits(x)
                        & 0xfffffffffffffL | 0x3ff0000000000000L);
                if (significand * significand > 2.0) {
                    increment = true;
                }
                break;
            }
            default:
                throw new AssertionError();
        }
        if (increment)
        {return exponent + 1;}
        else
        {return exponent;}
    }

    public static boolean isMathematicalInteger(double d) {
        // The significand's lowest set bit must sit at or above the binary point: 3.0 is 1.1 times
        // 2^1, lowest bit one place down, and 1 <= 1 holds; 2.5 is 1.01 times 2^1, two places
        // down, so it fails.
        if (DoubleBits.isNormal(d) && (d == 0.0d || 52 - Long.numberOfTrailingZeros(DoubleBits.getSignificand(d)) <= Math.getExponent(d))) {
            return true;
        }
        return false;
    }

    public static boolean isPowerOfTwo(double d) {
        // A positive finite value is a power of two when its significand has a single set bit, as
        // 8.0 with 2^52 has, while 6.0 adds 2^51 and fails.
        return d > 0.0d && DoubleBits.isNormal(d) && (DoubleBits.getSignificand(d) & (DoubleBits.getSignificand(d) - 1)) == 0;
    }
}
