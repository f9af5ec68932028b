/*
 * Divides two ints and rounds toward positive infinity. The rounding-mode switch covers every
 * mode, but the mode is fixed to CEILING, so only that branch decides the result.
 */
package unnamed;

import java.math.RoundingMode;

public final class IntDivision {
    public static int divideCeiling(int dividend, int divisor) {
        RoundingMode roundingMode = RoundingMode.CEILING;
        roundingMode.getClass();
        // A zero divisor throws ArithmeticException.
        if (divisor == 0) {
            throw new ArithmeticException("/ by zero");
        }
        // Java truncates toward zero. An adjustment is needed only when the remainder is nonzero.
        // Integer.MIN_VALUE / -1 overflows back to MIN_VALUE with remainder 0 and is returned
        // unchanged.
        int quotient = dividend / divisor;
        int remainder = dividend - (divisor * quotient);
        if (remainder != 0) {
            // The result is -1 when the operands' signs differ and 1 otherwise; the OR with 1
            // turns a 0 into 1.
            int sign = ((dividend ^ divisor) >> 31) | 1;
            boolean z = true;
            switch (roundingMode) {
                case UNNECESSARY:
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                case DOWN:
                    z = false;
                    break;
                case UP:
                    break;
                case CEILING:
                    // Rounds up only when the exact quotient is positive. For example, 7 / 2 gives
                    // 3 + 1 = 4, while -7 / 2 has sign -1 and stays at -3.
                    if (sign <= 0) {
                        z = false;
                    }
                    break;
                case FLOOR:
                    if (sign >= 0) {
                        z = false;
                    }
                    break;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN:
                    int absRemainder = Math.abs(remainder);
                    int halfDifference = absRemainder - (Math.abs(divisor) - absRemainder);
                    if (halfDifference == 0) {
                        RoundingMode halfUp = RoundingMode.HALF_UP;
                        RoundingMode halfEven = RoundingMode.HALF_EVEN;
                    }
                    if (halfDifference <= 0) {
                        z = false;
                    }
                    break;
                default:
                    throw new AssertionError();
            }
            if (z) {
                return quotient + sign;
            }
        }
        return quotient;
    }
}
