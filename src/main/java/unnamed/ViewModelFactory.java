/*
 * Supplies an o5c through one LazyValue built around a new q5c when the factory is constructed.
 */
package unnamed;

public final class ViewModelFactory implements Supplier2<o5c> {

    public static final ViewModelFactory instance = new ViewModelFactory();
    public final ProviderHolder.LazyValue delegate;

    public ViewModelFactory() {
        q5c factory = new q5c();
        ProviderHolder.LazyValue provider = new ProviderHolder.LazyValue<>(factory);
        delegate = provider;
    }

    @Override
    public final o5c get() {
        // Reads the delegate's v field and casts it; any other stored type throws
        // ClassCastException.
        return (o5c)delegate.v;
    }
}
