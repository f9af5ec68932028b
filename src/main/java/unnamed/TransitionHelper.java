/*
 * Holds a 20-character alphabet of digits, symbols and A through D alongside a 20-entry int table,
 * plus a linear search that reports whether a char occurs in an array.
 */
package unnamed;

public final class TransitionHelper extends BarcodeWriterBase {
    public static final char[] DIGITS_AND_SYMBOLS = "0123456789-$:/.+ABCD".toCharArray();
    public static final int[] CODE_TABLE = {3, 6, 9, 96, 18, 66, 33, 36, 48, 72, 12, 24, 69, 81, 84, 21, 26, 41, 11, 14};

    protected TransitionHelper() {
        super((int) 0);
    }

    public static boolean containsChar(char[] cArr, char c) {
        for (char c2 : cArr) {
            if (c2 == c) {
                return true;
            }
        }
        return false;
    }
}
