/*
 * Holds one ByteString2 built from an empty string, created once when the class is initialized.
 */
package unnamed;

public final class EmptyKeyHolder {
    public static final ByteString2 EMPTY_KEY;

    static {
        ByteString2 defaultValue = ByteString2.DEFAULT;
        EMPTY_KEY = ByteString2.Companion.of("");
    }
}
