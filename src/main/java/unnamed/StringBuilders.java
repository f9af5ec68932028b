/*
 * Small string-building helpers: one wraps a long between a prefix and a suffix, the other appends
 * two ints joined by a separator and followed by a suffix.
 */
package unnamed;

public final class StringBuilders {
    public static StringBuilder build(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static void appendAll(StringBuilder sb, int first, String separator, int second, String suffix) {
        sb.append(first);
        sb.append(separator);
        sb.append(second);
        sb.append(suffix);
    }
}
