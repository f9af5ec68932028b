package unnamed;

public final class ValueUnwrapper implements Callback {
    @Override
    public final Object invoke(Object obj) {
        // Expects a GpBillingProductItem and returns its describe() result. Other types fail the
        // cast.
        GpBillingProductItem item = (GpBillingProductItem) obj;
        NullChecks.checkParameterNotNull("it", item);
        return item.describe();
    }
}
