/*
 * Comparator that passes comparison, equality, hash code and string form through to one wrapped
 * comparator.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Implementation of {@link Comparator} consisting of a given delegate comparator.
 */
public final class ComparatorWrapper extends SafeComparator implements Serializable {
    public final Comparator comparator;

    public ComparatorWrapper(Comparator comparator) {
        // Calling getClass() throws a NullPointerException for a null comparator, so a bad wrapper
        // fails at construction rather than at the first compare.
        comparator.getClass();
        this.comparator = comparator;
    }

    @Override
    public int compare(Object a, Object b) {
        return comparator.compare(a, b);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Two wrappers are equal when their delegates are equal, whatever the wrapper instances,
        // which keeps equals consistent with hashCode.
        if (object instanceof ComparatorWrapper) {
            ComparatorWrapper that = (ComparatorWrapper) object;
            return this.comparator.equals(that.comparator);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return comparator.hashCode();
    }

    @Override
    public String toString() {
        return comparator.toString();
    }

}
