/*
 * Formats messages without failing on bad input. Each "%s" in the template is replaced in order by
 * the string form of the next argument; arguments beyond the placeholders are appended in
 * brackets, and placeholders beyond the arguments stay literal. lenientToString supplies each
 * argument's text and turns a throwing toString into a marker after logging it.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LenientFormatter {

    public static String lenientFormat(String template, Object... args) {
        // A null args array or a null template throws NullPointerException here or on the next
        // line.
        int argCount = args.length;
        // Estimate a generous upper bound for the final message length
        int estimatedLength = (argCount * 16) + template.length();
        StringBuilder builder = new StringBuilder(estimatedLength);
        int templateStart = 0;
        int placeholderStart;
        int argIndex = 0;

        // Fill in placeholders with arguments
        while (argIndex < args.length && (placeholderStart = template.indexOf("%s", templateStart)) != -1) {
            builder.append(template, templateStart, placeholderStart);
            builder.append(lenientToString(args[argIndex++]));
            templateStart = placeholderStart + 2;
        }

        // Append remaining template text
        builder.append(template, templateStart, template.length());

        // Append any unplaced arguments
        if (argIndex < args.length) {
            // The first extra argument follows " [" and each later one follows ", ".
            String separator = " [";
            while (argIndex < args.length) {
                builder.append(separator);
                builder.append(lenientToString(args[argIndex++]));
                separator = ", ";
            }
            builder.append(']');
        }

        return builder.toString();
    }

    public static String lenientToString(Object valueObject) {
        if (valueObject == null) {
            return "null";
        }

        try {
            return valueObject.toString();
        } catch (Exception exception) {
            // Form a stable default toString identifier for troubleshooting
            String hash = Integer.toHexString(System.identityHashCode(valueObject));
            String defaultToString = StringConcat.concat(valueObject.getClass().getName(), "@", hash);

            Logger logger = Logger.getLogger("com.google.common.base.Strings");
            Level level = Level.WARNING;
            logger.logp(level, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(defaultToString), exception);

            return FacebookInitializer.concatStrings(
                    "<",
                    defaultToString,
                    " threw ",
                    exception.getClass().getName(),
                    ">"
            );
        }
    }
}
