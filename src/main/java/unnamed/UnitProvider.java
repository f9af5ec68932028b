package unnamed;

import kotlin.Unit;

/**
 * Returns the shared Unit instance on every call and holds no state.
 */
public final class UnitProvider implements Supplier {
    @Override
    public final Object get() {
        return Unit.INSTANCE;
    }
}
