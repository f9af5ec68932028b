/*
 * Supplies the shared random UUID generator; this supplier's own single instance lives in the
 * lazily loaded Holder class.
 */
package unnamed;

public final class SharedValueSupplier implements ValueConsumer {

    public static final class Holder {

        public static final SharedValueSupplier INSTANCE = new SharedValueSupplier();
    }

    @Override
    public final Object get() {
        return RandomUuidGenerator.INSTANCE;
    }
}
