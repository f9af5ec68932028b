/*
 * Exposes the two default option keys from OptionKeyDefaults under this class.
 */
package unnamed;

public final class OptionKeys {
    public static final OptionSet.Key primaryKey = OptionKeyDefaults.primaryKey;
    public static final OptionSet.Key secondaryKey = OptionKeyDefaults.secondaryKey;
}
