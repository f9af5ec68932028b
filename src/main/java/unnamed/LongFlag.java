/*
 * CachedFlag that parses a stored value as a Long: a Long is returned as is, a numeric String is
 * parsed, and anything else is logged as invalid and yields null.
 */
package unnamed;

import android.util.Log;

public final class LongFlag extends CachedFlag {
    public LongFlag(UriConfigBuilder uriConfigBuilder, String str, Object obj) {
        super(uriConfigBuilder, str, obj);
    }

    @Override
    public final Object parse(Object obj) {
        if (obj instanceof Long) {
            return (Long) obj;
        }
        if (obj instanceof String) {
            try {
                // For example "42" becomes 42L, while "4x" throws NumberFormatException and falls
                // through to the error path.
                return Long.valueOf(Long.parseLong((String) obj));
            } catch (NumberFormatException e) {
            }
        }
        // The value must be non-null here, since toString is called on it.
        String value = obj.toString();
        String name = this.name;
        // The builder is sized ahead: 25 covers the fixed text "Invalid long value for " (23
        // characters) plus ": " (2), and the flag name and value lengths are added to that.
        Log.e("PhenotypeFlag", StringBuilderUtils.concatInto(new StringBuilder(name.length() + 25 + value.length()), "Invalid long value for ", name, ": ", value));
        return null;
    }
}
