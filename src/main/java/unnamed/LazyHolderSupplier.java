/*
 * Shared supplier whose get returns a StateQuery taken from a ProviderHolder.LazyValue built over
 * a new StateQueryImpl. preload reads the same value from INSTANCE and discards it.
 */
package unnamed;

public final class LazyHolderSupplier implements ValueSupplier {
    public static final LazyHolderSupplier INSTANCE = new LazyHolderSupplier();
    public final ProviderHolder.LazyValue value;

    public LazyHolderSupplier() {
        StateQueryImpl stateQueryImpl = new StateQueryImpl();
        this.value = new ProviderHolder.LazyValue<>(stateQueryImpl);
    }

    public static void preload() {
        StateQuery stateQuery = (StateQuery) INSTANCE.value.value;
    }

    @Override
    public final Object get() {
        return (StateQuery) this.value.value;
    }
}
