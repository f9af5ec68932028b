package unnamed;

/**
 * Supplier whose get always throws IllegalStateException, never returning.
 */
public final class ThrowingProvider implements Supplier2 {
    @Override
    public Object get() {
        throw new IllegalStateException();
    }
}
