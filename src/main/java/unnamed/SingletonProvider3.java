/*
 * Supplier whose shared INSTANCE holds a ProviderHolder.LazyValue built from a ServiceFactory.
 */
package unnamed;

public final class SingletonProvider3 implements Supplier2 {
    public static final SingletonProvider3 INSTANCE = new SingletonProvider3();
    public final ProviderHolder.LazyValue holder;

    public SingletonProvider3() {
        ServiceFactory init = new ServiceFactory();
        this.holder = new ProviderHolder.LazyValue<>(init);
    }

    @Override // unnamed.Supplier2
    public final Object get() {
        // Casts the held value, so a value that is not a ResourceProvider throws
        // ClassCastException.
        return (ResourceProvider) this.holder.value;
    }
}
