/*
 * Formats a message leniently: each %s in the template is replaced in order by the string form of
 * the next argument, and arguments left over are added at the end. Each argument is first
 * converted in place. A null becomes "null", and a toString that throws is replaced by a marker
 * built from the class name and identity hash after a warning is logged.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class MessageFormatter2 {
    public static String format(String template, Object... args) {
        int argIndex = 0;
        int index = 0;
        while (true) {
            // The caller's args array is overwritten with the converted strings, so the caller
            // sees its array changed after the call.
            int length = args.length;
            Object text = "null";
            if (index >= length) {
                break;
            }
            Object arg = args[index];
            if (arg != null) {
                try {
                    text = arg.toString();
                } catch (Exception e) {
                    String identity = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    logger.logp(level, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(identity), e);
                    text = FacebookInitializer.concatStrings("<", identity, " threw ", e.getClass().getName(), ">");
                }
            }
            args[index] = text;
            index++;
        }
        // Allows 16 characters per argument plus the template length; this only sets the starting
        // capacity.
        StringBuilder sb = new StringBuilder((args.length * 16) + template.length());
        int templateStart = 0;
        int length2;
        // Stops at whichever runs out first, arguments or markers: "a=%s b=%s" with {1} gives "a=1
        // b=%s", while "a=%s" with {1, 2, 3} gives "a=1 [2, 3]".
        while (true) {
            length2 = args.length;
            if (argIndex >= length2) {
                break;
            }
            int indexOf = template.indexOf("%s", templateStart);
            if (indexOf == -1) {
                break;
            }
            sb.append(template, templateStart, indexOf);
            sb.append(args[argIndex]);
            templateStart = indexOf + 2;
            argIndex++;
        }
        sb.append(template, templateStart, template.length());
        // Arguments without a placeholder are appended in square brackets.
        if (argIndex < length2) {
            sb.append(" [");
            sb.append(args[argIndex]);
            for (int rest = argIndex + 1; rest < args.length; rest++) {
                sb.append(", ");
                sb.append(args[rest]);
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
