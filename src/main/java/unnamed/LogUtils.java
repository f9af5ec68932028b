/*
 * Small static helpers for bit flags and building strings from a prefix, an int and a suffix.
 */
package unnamed;

public final class LogUtils {
    public static int combineFlags(int i, int i2, int i3, int i4) {
        // The 128 bit is always set, whatever the four inputs are.
        return i | i2 | i3 | 128 | i4;
    }

    public static boolean isSpecialType(int i, boolean z) {
        int i2 = i & 7;
        // Looks only at the low three bits, e.g. i=11 gives 3, which counts only when z is true.
        return i2 == 4 || (z && i2 == 3);
    }

    public static StringBuilder buildMessage(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    public static void logMessage(int i, String str, String str2) {
        FragmentScopes.log(str2, new StringBuilder(str).append(i).toString());
    }
}
