/*
 * Builds a message by replacing each %s in the template with the next argument in order and
 * appending any leftover arguments in square brackets. An argument whose toString throws is
 * replaced by a placeholder naming its class, identity hash and exception, and a warning is
 * logged.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class MessageFormatter3 {
    /**
     * The objects array is overwritten with the string form of each argument, so the caller's
     * array is changed.
     */
    public static String lenientFormat(String str, Object... objects) {
        String valueOf;
        int i = 0;
        int length;
        while (true) {
            length = objects.length;
            if (i >= length) {
                break;
            }
            Object obj = objects[i];
            if (obj == null) {
                valueOf = "null";
            } else {
                try {
                    valueOf = obj.toString();
                } catch (Exception e) {
                    String concat = StringConcatenator.join(obj.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(obj)));
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    logger.logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for " + concat, (Throwable) e);
                    valueOf = FacebookInitializer.concatStrings("<", concat, " threw ", e.getClass().getName(), ">");
                }
            }
            objects[i] = valueOf;
            i++;
        }
        // The starting capacity allows 16 characters per argument on top of the template length.
        StringBuilder sb = new StringBuilder((length * 16) + str.length());
        int length2 = objects.length;
        int i2 = 0;
        int i3 = 0;
        while (i3 < length2) {
            int index = str.indexOf("%s", i2);
            // %s markers left over after the last argument are copied as written, so
            // lenientFormat("a %s %s", 1) gives "a 1 %s".
            if (index == -1) {
                break;
            }
            sb.append((CharSequence) str, i2, index);
            sb.append(objects[i3]);
            i2 = index + 2;
            i3++;
        }
        sb.append((CharSequence) str, i2, str.length());
        // Extra arguments are listed after the text, so lenientFormat("x %s", 1, 2) gives "x 1
        // [2]".
        if (i3 < objects.length) {
            sb.append(" [");
            sb.append(objects[i3]);
            for (int i4 = i3 + 1; i4 < objects.length; i4++) {
                sb.append(", ");
                sb.append(objects[i4]);
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
