/*
 * Shared supplier of a flag value, plus a static check that a string is non-null and has at least
 * one character.
 */
package unnamed;

import java.util.List;

public final class StringValidator implements ValueSupplier2 {
    public static final StringValidator INSTANCE = new StringValidator();
    /**
     * Null and zero-length strings give false, while a single space gives true.
     */
    public static final boolean isNotEmpty(String value) {
        if (value != null && value.length() != 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Object get() {
        List flags = FlagRegistry.ENTRIES;
        return FlagStore.SUPPLIER.get().flagValue();
    }
}
