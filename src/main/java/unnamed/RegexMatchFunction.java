/*
 * Built-in function that tests whether a regex finds a match anywhere in a string. It takes the
 * input, the pattern and an optional ignore-case flag, and an invalid pattern yields false instead
 * of an error.
 */
package unnamed;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class RegexMatchFunction extends BuiltinFunction2 {
    @Override
    public final TreeNode evaluate(Context2 context, TreeNode... args) {
        boolean validArgCount;
        boolean ignoreCase;
        int length = args.length;
        // Exactly two or three arguments are accepted; otherwise checkArgument receives false.
        if (!(length == 2 || length == 3)) {
            validArgCount = false;
        } else {
            validArgCount = true;
        }
        ArgumentChecks.checkArgument(validArgCount);
        String input = ValueConverter2.asString(args[0]);
        String regex = ValueConverter2.asString(args[1]);
        int flags = Pattern.UNICODE_CASE;
        // Case-insensitive matching is on only when a third argument equals true in any case, so
        // TRUE turns it on and yes does not.
        if (length < 3 || !"true".equalsIgnoreCase(ValueConverter2.asString(args[2]))) {
            ignoreCase = false;
        } else {
            ignoreCase = true;
        }
        if (ignoreCase) {
            flags |= Pattern.CASE_INSENSITIVE;
        }
        try {
            // find looks for a match anywhere in the input, so the input abc matches the pattern
            // b.
            return new BooleanValue(Boolean.valueOf(Pattern.compile(regex, flags).matcher(input).find()));
        } catch (PatternSyntaxException e) {
            return new BooleanValue(Boolean.FALSE);
        }
    }
}
