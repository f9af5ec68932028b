/*
 * Abstract pair whose subclasses supply getLeft and getRight. It exposes them as a Map.Entry key
 * and value and orders pairs by left, then right. Its equals and hashCode follow the Map.Entry
 * rules, so a pair can match entries of other types.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;
import org.apache.commons.lang3.builder.CompareToBuilder;

public abstract class Pair2<L, R> implements Map.Entry<L, R>, Comparable, Serializable {
    private static final long serialVersionUID = 4954918890077093841L;

    @Override
    public final int compareTo(final Object other) {
        // Comparing with anything that is not a Pair2 throws ClassCastException. CompareToBuilder
        // lets the right values decide only when the left values compare equal, and it sorts null
        // before non-null.
        final Pair2 p = (Pair2) other;
        final CompareToBuilder builder = new CompareToBuilder();
        builder.append(this.getLeft(), p.getLeft());
        builder.append(this.getRight(), p.getRight());
        return builder.toComparison();
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof Map.Entry<?, ?>) {
            final Map.Entry<?, ?> other = (Map.Entry<?, ?>) obj;
            final L left = this.getLeft();
            final Object key = other.getKey();
            // The match is null-safe for both key and value, so a (null,null) pair equals any
            // entry whose key and value are both null.
            if (left == key || (left != null && key != null && left.equals(key))) {
                final R right = this.getRight();
                final Object value = other.getValue();
                return right == value || (right != null && value != null && right.equals(value));
            }
        }
        return false;
    }

    public abstract L getLeft();

    public abstract R getRight();

    @Override
    public final L getKey() {
        return this.getLeft();
    }

    @Override
    public final R getValue() {
        return this.getRight();
    }

    @Override
    public final int hashCode() {
        // For example, left "a" (97) and right "b" (98) give 97 ^ 98 = 3, and a null side counts
        // as 0.
        return (this.getLeft() == null ? 0 : this.getLeft().hashCode())
                ^ (this.getRight() == null ? 0 : this.getRight().hashCode());
    }

    @Override
    public final String toString() {
        // Formats as (left,right) with no space, printing null for any absent side.
        return "(" + this.getLeft() + "," + this.getRight() + ")";
    }
}
