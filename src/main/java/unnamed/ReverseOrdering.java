/*
 * Wraps a forward ordering and answers each comparison with the operands swapped.
 */
package unnamed;

import java.io.Serializable;

/**
 * An ordering that uses the reverse of a given order.
 */
public final class ReverseOrdering<T> extends Ordering<T> implements Serializable {
    
	private static final long serialVersionUID = 0L;

    public final Ordering<? super T> ordering;

    public ReverseOrdering(Ordering<? super T> forwardOrder) {
        ordering = forwardOrder;
    }

    public int compare(T a, T b) {
        // Swapping the operands inverts the order; with natural integer order, compare(1, 2) asks
        // the forward order about (2, 1), gets a positive value, and puts 1 after 2.
        return ordering.compare(b, a);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <S extends T> Ordering<S> reverse() {
        // Reversing a reversal hands back the wrapped ordering itself instead of adding a second
        // wrapper.
        return (Ordering<S>) ordering;
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ReverseOrdering) {
            ReverseOrdering<?> that = (ReverseOrdering<?>) object;
            // Two reversals are equal exactly when the orderings they wrap are equal.
            return this.ordering.equals(that.ordering);
        }
        return false;
    }

    public int hashCode() {
        // The negated hash keeps equal reversals hashing alike while usually differing from the
        // forward ordering's hash.
        return -ordering.hashCode();
    }

    public String toString() {
        return ordering + ".reverse()";
    }
}
