/*
 * Guava predicate that accepts any non-null value; a non-String input fails the cast.
 */
package unnamed;

import com.google.common.base.Predicate;

public final class NonNullStringPredicate implements Predicate {
    @Override
    public final boolean apply(Object str) {
        return (String) str != null;
    }
}
