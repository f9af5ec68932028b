package unnamed;

import java.util.List;

public final class ValueSupplier implements ValueSupplier2 {
    public static final ValueSupplier INSTANCE = new ValueSupplier();
    @Override
    public final Object get() {
        // Reads the registry so that it is initialized before the value is fetched.
        List flags = FlagRegistry.FLAGS;
        // The supplier's value must be a FlagValues, or the cast throws.
        return ((FlagValues) FlagSupplierHolder.INSTANCE.supplier.value).get();
    }
}
