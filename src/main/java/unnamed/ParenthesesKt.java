/*
 * Two string helpers. The first compares an expression text to an expected one while tolerating
 * one wrapping pair of parentheses. The second renders a collection as an indented,
 * comma-separated block that ends with a closing brace.
 */
package unnamed;

import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ParenthesesKt {
    /**
     * Returns true when current equals expected, either as is or after removing one
     * pair of parentheses that encloses the whole text and trimming the rest.
     */
    public static final boolean matchesParenthesized(String current, String expected) {
        Intrinsics.checkNotNullParameter(current, "current");
        if (current.equals(expected)) {
            return true;
        }
        // Empty text can match only through the equality check above.
        if (current.length() != 0) {
            int i = 0;
            int depth = 0;
            int position = 0;
            while (i < current.length()) {
                char ch = current.charAt(i);
                int next = position + 1;
                // The first character must be '(', so "a + b" fails at once.
                if (position == 0 && ch != '(') {
                    return false;
                }
                if (ch != '(') {
                    // If depth drops back to zero before the last character, the opening
                    // parenthesis closed early. "(a)(b)" fails at its first ')', while "(a + b)"
                    // reaches zero only at the end.
                    if (ch == ')' && --depth == 0 && position != current.length() - 1) {
                        return false;
                    }
                } else {
                    depth++;
                }
                i++;
                position = next;
            }
            // Unbalanced text such as "(a" ends at depth 1 and fails. Only one pair is stripped,
            // so "((a))" compares "(a)" with expected.
            if (depth == 0) {
                String inner = current.substring(1, current.length() - 1);
                Intrinsics.checkNotNullExpressionValue(inner, "substring(...)");
                return Intrinsics.areEqual(StringsKt.trim(inner).toString(), expected);
            }
            return false;
        }
        return false;
    }

    public static final String formatCollection(Collection<?> collection) {
        Intrinsics.checkNotNullParameter(collection, "collection");
        if (!collection.isEmpty()) {
            // Puts ",\n" between items and "\n" before and after, with no item limit, then indents
            // the block and closes it with "}". An empty collection gives " }".
            return TextFormat.indent(CollectionsKt.joinToString((Iterable) collection, ",\n", "\n", "\n", -1, "...", null)) + "}";
        }
        return " }";
    }
}
