package unnamed;

public final class ThrowableIgnoringFunction implements Callback {
    @Override
    public final Object call(Object value) {
        // The value must be a Throwable or null; it is ignored and g49.a is always returned.
        final Throwable it = (Throwable) value;
        return g49.a;
    }
}
