/*
 * Supplier whose get always throws IllegalStateException and never produces a value.
 */
package unnamed;

import java.util.function.Supplier;

public final class ThrowingProvider implements Supplier {
    @Override
    public Object get() {
        throw new IllegalStateException();
    }
}
