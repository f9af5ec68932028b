package unnamed;

public final class CachedSupplier implements Supplier2 {
    /**
     * Shared single instance.
     */
    public static final CachedSupplier INSTANCE = new CachedSupplier();
    public final ProviderHolder.LazyValue holder;

    public CachedSupplier() {
        MeasurementIntegrationFlag flag = new MeasurementIntegrationFlag();
        this.holder = new ProviderHolder.LazyValue<>(flag);
    }

    @Override // unnamed.Supplier2
    public final Object get() {
        // The held value is cast to Validatable3. A value of another type throws
        // ClassCastException; null passes.
        return (Validatable3) holder.value;
    }
}
