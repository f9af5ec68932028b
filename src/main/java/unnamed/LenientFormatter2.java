/*
 * Formats a message by replacing each %s in the template with the next argument, and does not
 * throw when an argument's toString fails. A first pass turns every argument into a string in
 * place. A second pass does the substitution. Arguments left over after the last %s are appended
 * in square brackets.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LenientFormatter2 {
    public static String lenientFormat(String template, Object... args) {
        String argString;
        int i = 0;
        while (true) {
            int length = args.length;
            if (i >= length) {
                // The initial capacity is a guess of 16 characters per argument plus the template
                // length. A null template throws here.
                StringBuilder sb = new StringBuilder(length * 16 + template.length());
                int start = 0;
                int argIndex = 0;
                int length2;
                while (true) {
                    length2 = args.length;
                    if (argIndex >= length2) {
                        break;
                    }
                    // Substitution stops when either the arguments or the %s placeholders run out.
                    // Text between placeholders is copied verbatim, and unused %s markers stay in
                    // the output.
                    int placeholderIndex = template.indexOf("%s", start);
                    if (placeholderIndex == -1) {
                        break;
                    }
                    sb.append(template, start, placeholderIndex);
                    sb.append(args[argIndex]);
                    start = placeholderIndex + 2;
                    argIndex++;
                }
                sb.append(template, start, template.length());
                // Example: template "a %s b" with args {1, 2, 3}. The first %s takes 1, no second
                // %s is found, and the tail " b" is copied. The result is "a 1 b [2, 3]".
                if (argIndex < length2) {
                    sb.append(" [");
                    sb.append(args[argIndex]);
                    for (int i4 = argIndex + 1; i4 < args.length; i4++) {
                        sb.append(", ");
                        sb.append(args[i4]);
                    }
                    sb.append(']');
                }
                return sb.toString();
            }
            Object obj = args[i];
            if (obj == null) {
                argString = "null";
            } else {
                try {
                    argString = obj.toString();
                } catch (Exception e) {
                    String objectId = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectId), e);
                    argString = "<" + objectId + " threw " + e.getClass().getName() + ">";
                }
            }
            // The args array is overwritten with the string forms, so an array passed in by the
            // caller is changed. Null arguments become "null".
            args[i] = argString;
            i++;
        }
    }
}
