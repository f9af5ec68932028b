/*
 * Kotlin function that returns true when a string splits on commas into exactly two parts.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TwoPartStringPredicate implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // split drops trailing empty parts, so "a," yields one part and false, while ",b" yields
        // two.
        return str.split(",").length == 2;
    }
}
