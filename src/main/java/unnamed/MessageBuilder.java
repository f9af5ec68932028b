/*
 * Holds a MessageSource and mutable message fields, plus a string-joining helper.
 */
package unnamed;

public final class MessageBuilder {
    public Object value;
    public int flags;
    public long timestampNanos;
    public int count;
    public final MessageSource source;

    public MessageBuilder(MessageSource messageSource) {
        messageSource.getClass();
        this.source = messageSource;
    }

    public static String buildString(int i, int i2, byte b, String str, String str2) {
        // Capacity is the digit count of both ints plus b, so i=7, i2=42, b=10 gives 13. The
        // result is str + i2 + str2 + i, for example "a42b7".
        StringBuilder sb = new StringBuilder(String.valueOf(i2).length() + b + String.valueOf(i).length());
        sb.append(str);
        sb.append(i2);
        sb.append(str2);
        sb.append(i);
        return sb.toString();
    }
}
