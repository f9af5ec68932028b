/*
 * A shared singleton supplier. Its get returns the value held by a ProviderHolder.LazyValue built
 * over a MeasurementFlags3, cast to DeviceParamsHolder.
 */
package unnamed;

public final class LazyTelemetryHolder implements Supplier2 {
    public final static LazyTelemetryHolder instance = new LazyTelemetryHolder();
    public final ProviderHolder.LazyValue lazyValue;

    @Override
    public final Object get() {
        return (DeviceParamsHolder) this.lazyValue.value;
    }
    public LazyTelemetryHolder() {
        MeasurementFlags3 deviceParamsSupplier = new MeasurementFlags3();
        this.lazyValue = new ProviderHolder.LazyValue(deviceParamsSupplier);
    }
}
