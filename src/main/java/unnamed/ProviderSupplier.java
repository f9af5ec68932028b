/*
 * Static helpers for null checks and for bounded system-property reads, plus a ValueSupplier2
 * whose provide result depends on id. Id 3 yields the FlagSource long setting as an int, and any
 * other id yields its value setting.
 */
package unnamed;

import com.google.android.gms.internal.atv_ads_framework.zzax;

import java.util.List;

public final class ProviderSupplier implements ValueSupplier2 {
    public static final ProviderSupplier INT_INSTANCE = new ProviderSupplier(3);
    public static final ProviderSupplier INSTANCE = new ProviderSupplier(4);
    public final int id;

    public ProviderSupplier(int i) {
        this.id = i;
    }

    public static void checkProvidesNonNull(Object obj) {
        if (obj != null) {
            return;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns defaultValue when the property is unset or cannot be read under a SecurityException.
     * A value that does not parse as a long, or that falls outside min..max inclusive, throws
     * IllegalStateException naming the property.
     */
    public static final long readLongProperty(String str, long defaultValue, long min, long max) {
        int i = CpuCounter.cpuCount;
        String value = null;
        try {
            value = System.getProperty(str);
        } catch (SecurityException e) {
        }
        if (value == null) {
            return defaultValue;
        }
        Long parsed = NumberParsing.toLongOrNull(value);
        if (parsed != null) {
            long longValue = parsed.longValue();
            if (min <= longValue && longValue <= max) {
                return longValue;
            }
            throw new IllegalStateException(MessageBuilders.start(min, "System property '", str, "' should be in range ").append("..")
                    .append(max).append(", but is '").append(longValue).append('\'').toString());
        }
        throw new IllegalStateException(("System property '" + str + "' has unrecognized value '" + value + "'").toString());
    }

    public static int readIntProperty(int defValue, int flags, String fieldName) {
        // The minimum is 1. The maximum is Integer.MAX_VALUE when bit value 8 is set in flags, and
        // 2097150 otherwise. A property of 5000000 is returned with flags 8 but throws with flags
        // 0. Both the maximum and defValue fit in an int, so the cast never overflows.
        return (int) ProviderSupplier.readLongProperty(fieldName, (long) defValue, 1, (flags & 8) != 0 ? Integer.MAX_VALUE : 2097150);
    }

    public static void checkNotNull(Object obj) {
        Object[] objArr = new Object[0];
        if (obj != null) {
            return;
        }
        throw new zzax(LenientFormatter2.lenientFormat("expected a non-null reference", objArr));
    }

    @Override
    public Object provide() {
        switch (this.id) {
            case 3: {
                List flags = FlagDefaults.ALL;
                // The long setting is narrowed to int, so a value outside int range wraps.
                return (int) FlagSource.supplier.get().longSetting();
            }
            default: {
                List flags = FlagDefaults.ALL;
                return FlagSource.supplier.get().valueSetting();
            }
        }
    }
}
