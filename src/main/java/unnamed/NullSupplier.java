/*
 * c07 implementation whose get() always returns null.
 */
package unnamed;

public final class NullSupplier implements c07 {
    @Override
    public final Object get() {
        return null;
    }
}
