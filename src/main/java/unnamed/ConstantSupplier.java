package unnamed;

import kotlin.Unit;

/**
 * Supplier that always returns the one shared Unit.INSTANCE value.
 */
public final class ConstantSupplier implements Supplier {
    @Override
    public final Object get() {
        return Unit.INSTANCE;
    }
}
