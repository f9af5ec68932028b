/*
 * Orders Comparable values from largest to smallest through one shared instance. readResolve
 * returns INSTANCE, so deserialization yields that same object.
 */
package unnamed;

import java.io.Serializable;

public final class ReverseNaturalOrdering extends e46 implements Serializable {
    private static final long serialVersionUID = 0;
    public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();

    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final e46 a() {
        return AscendingOrdering.INSTANCE;
    }

    @Override
    public final int compare(Object left, Object right) {
        Comparable leftValue = (Comparable) left;
        Comparable rightValue = (Comparable) right;
        // Calling getClass makes a null left value throw NullPointerException before the identity
        // shortcut is reached.
        leftValue.getClass();
        if (leftValue == rightValue) {
            return 0;
        }
        // The arguments are swapped: compare(1, 2) calls 2.compareTo(1), which is positive, so 2
        // sorts first.
        return rightValue.compareTo(leftValue);
    }

    @Override
    public final String toString() {
        return "Ordering.natural().reverse()";
    }
}
