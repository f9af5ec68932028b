package unnamed;

import kotlin.Unit;

public final class ThrowableIgnoringFunction implements Callback {
    @Override
    public final Object call(Object value) {
        // The value must be a Throwable or null; it is ignored and Unit.INSTANCE is always returned.
        final Throwable it = (Throwable) value;
        return Unit.INSTANCE;
    }
}
