/*
 * Formats a template by replacing each %s in turn with the string form of the next argument. All
 * arguments are converted first, so an argument whose toString throws becomes a marker instead of
 * an exception. Arguments left over after the placeholders are appended in square brackets, and
 * placeholders left over after the arguments stay as literal %s.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Lenient {@code %s} string formatting.
 */
public final class TemplateFormat {

    public static String format(String template, Object... args) {

        // convert each argument to a string, tolerating a failing toString()
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            String text;
            if (arg == null) {
                text = "null";
            } else {
                try {
                    text = arg.toString();
                } catch (Exception e) {
                    String objectId = ThreePartConcat.join(arg.getClass().getName(), "@",
                            Integer.toHexString(System.identityHashCode(arg)));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for ".concat(objectId), e);
                    // E.g. a Foo whose toString throws IllegalStateException becomes <Foo@1b6d3586
                    // threw java.lang.IllegalStateException>, with the identity hash in hex.
                    text = FivePartConcat.join("<", objectId, " threw ", e.getClass().getName(), ">");
                }
            }
            // Writes the strings back into args, so a caller that passed its own array sees it
            // changed.
            args[i] = text;
        }

        // Start building a string template to avoid heavy re-allocation
        StringBuilder builder = new StringBuilder(
                template.length() + 16 * args.length);

        int templateCursor = 0;
        int i;
        for (i = 0; i < args.length; i++) {
            // Searching the template from the cursor means %s inside an inserted argument is never
            // read as a placeholder.
            int placeholderStartIndex = template.indexOf("%s", templateCursor);
            if (placeholderStartIndex == -1) {
                break;
            }
            builder.append(template, templateCursor, placeholderStartIndex);
            builder.append(args[i]);
            // Moves past the two characters of %s.
            templateCursor = placeholderStartIndex + 2;
        }
        // Copies whatever follows the last used placeholder, including any unused %s.
        builder.append(template, templateCursor, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            // E.g. format("a=%s", 1, 2) gives a=1 [2].
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
