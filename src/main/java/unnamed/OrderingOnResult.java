/*
 * Orders values of F by mapping each one through function and comparing the results with ordering.
 * Equality, hashing and toString all follow that same pair.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import kotlin.jvm.functions.Function1;

public final class OrderingOnResult<F, T> extends Ordering<F> implements Serializable {
    private static final long serialVersionUID = 0;
    public final Function1<F, ? extends T> function;
    public final Ordering<T> ordering;

    public OrderingOnResult(Function1<F, ? extends T> function, Ordering<T> ordering) {
        // Calling getClass makes a null argument fail here with NullPointerException rather than
        // later, inside compare.
        function.getClass();
        this.function = function;
        ordering.getClass();
        this.ordering = ordering;
    }

    @Override
    public final int compare(F left, F right) {
        Function1<F, ? extends T> function = this.function;
        // The function runs once per side on every comparison. For example, with a length function
        // and an ordering of integers by value, "ab" against "c" compares 2 with 1, and the result
        // is positive.
        return this.ordering.compare(function.invoke(left), function.invoke(right));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof OrderingOnResult) {
            OrderingOnResult orderingOnResult = (OrderingOnResult) obj;
            if (!this.function.equals(orderingOnResult.function) || !this.ordering.equals(orderingOnResult.ordering)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash uses the same two fields that equals compares, so equal instances share a hash.
        return Arrays.hashCode(new Object[]{this.function, this.ordering});
    }

    @Override
    public final String toString() {
        return this.ordering + ".onResultOf(" + this.function + ")";
    }
}
