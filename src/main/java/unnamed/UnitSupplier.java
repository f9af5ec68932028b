package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Always returns the same Unit.INSTANCE value and has no side effects.
 */
public final class UnitSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
