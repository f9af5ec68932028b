/*
 * Static helpers read a double's bit fields and test URL prefixes; an instance serves as a
 * supplier of the shared flag provider's current value.
 */
package unnamed;

import java.util.List;

public final class DoubleBits implements ValueSupplier {
    public static final DoubleBits INSTANCE = new DoubleBits();
    public static final DoubleBits SECOND_INSTANCE = new DoubleBits();

    public static long getSignificand(double d) {
        ArgumentChecks.check("not a normal value", isNormal(d));
        int exponent = Math.getExponent(d);
        // Keeps the 52 stored fraction bits; a normal value gets its implicit leading bit back, so
        // 1.0 yields 2^52, while zero or a subnormal, whose exponent reads -1023, has its fraction
        // doubled instead.
        long doubleToRawLongBits = Double.doubleToRawLongBits(d) & 4503599627370495L;
        return exponent == -1023 ? doubleToRawLongBits << 1 : doubleToRawLongBits | 4503599627370496L;
    }

    public static boolean isNormal(double d) {
        // Math.getExponent returns 1024 only for NaN and infinities, so this is true for every
        // finite value, zero and subnormals included.
        return Math.getExponent(d) <= 1023;
    }

    public static final boolean isHttpUrl(String str) {
        if (str != null) {
            // "https:" does not begin with "http:", so both prefixes are checked; null returns
            // false.
            if (!StringUtils.startsWith(str, "http:", false)) {
                if (StringUtils.startsWith(str, "https:", false)) {
                    return true;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object get() {
        List flags = FlagRegistry.flags;
        return FlagProvider.instance.get().getValue();
    }
}
