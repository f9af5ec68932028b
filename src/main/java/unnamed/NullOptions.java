/*
 * Google API options type without settings; equality depends on the type plus FieldComparator
 * checks over null pairs.
 */
package unnamed;

import java.util.Arrays;

public final class NullOptions implements com.google.android.gms.common.api.a.d {
    public static final NullOptions DEFAULT;

    static {
        // Shared instance; the int constructor ignores its argument.
        DEFAULT = new NullOptions(0);
    }

    public NullOptions() {
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof NullOptions && FieldComparator.areEqual(null, null) && FieldComparator.areEqual(null, null) && FieldComparator.areEqual(null, null) && FieldComparator.areEqual(null, null) && FieldComparator.areEqual(null, null));
    }

    @Override
    public final int hashCode() {
        // Constant array, so every instance has the same hash, consistent with equal instances.
        return Arrays.hashCode(new Object[] { false, false, null, false, false, null, null, null, null });
    }

    public NullOptions(int i) {
    }
}
