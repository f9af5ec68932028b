package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ThrowableIgnoringFunction implements Function1 {
    @Override
    public final Object invoke(Object value) {
        // The value must be a Throwable or null; it is ignored and Unit.INSTANCE is always returned.
        final Throwable it = (Throwable) value;
        return Unit.INSTANCE;
    }
}
