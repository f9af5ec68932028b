/*
 * Shared no-op callback that casts its argument to Throwable, discards it and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class IgnoreErrorHandler implements Function1{

    public static final IgnoreErrorHandler INSTANCE = new IgnoreErrorHandler();

    @Override
    public final Object invoke(Object obj1) {
        Throwable error = (Throwable) obj1;
        return Unit.INSTANCE;
    }
}
