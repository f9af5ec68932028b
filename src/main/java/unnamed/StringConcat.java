/*
 * Builds str, then i, then str2, then i2; for example, concat(3, 7, "a", "b") returns "a3b7".
 */
package unnamed;

public final class StringConcat {
    public static String concat(int i, int i2, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2).append(i2).toString();
    }
}
