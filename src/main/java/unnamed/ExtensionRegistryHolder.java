/*
 * Looks up the protobuf ExtensionRegistry class once, at class load; the field is null when that
 * class cannot be found.
 */
package unnamed;

public final class ExtensionRegistryHolder {
    public static final Class<?> extensionRegistryClass;

    static {
        Class<?> cls;
        try {
            cls = Class.forName("androidx.datastore.preferences.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException unused) {
            cls = null;
        }
        extensionRegistryClass = cls;
    }
}
