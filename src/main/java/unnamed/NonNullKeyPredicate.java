/*
 * Guava predicate that accepts map entries with a non-null key; input that is not a Map.Entry
 * throws ClassCastException.
 */
package unnamed;

import com.google.common.base.Predicate;
import java.util.Map;

public final class NonNullKeyPredicate implements Predicate {
    @Override
    public final boolean apply(Object obj) {
        return ((Map.Entry) obj).getKey() != null;
    }
}
