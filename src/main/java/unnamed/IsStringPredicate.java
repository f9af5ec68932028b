/*
 * Kotlin one-argument lambda returning Boolean true exactly when its argument is a String, so null
 * yields false; INSTANCE is a shared instance.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsStringPredicate extends Lambda implements Function1 {
    public static final IsStringPredicate INSTANCE = new IsStringPredicate(1);

    @Override
    public final Object invoke(Object value) {
        return Boolean.valueOf(value instanceof String);
    }

    public IsStringPredicate(int arity) {
        super(arity);
    }
}
