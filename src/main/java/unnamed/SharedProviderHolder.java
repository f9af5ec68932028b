/*
 * Exposes one shared instance. Its get returns the value held by a LazyValue built around a
 * ConflictApiFlag, cast to ApiFlagSet.
 */
package unnamed;

public final class SharedProviderHolder implements Supplier2 {
    public static final SharedProviderHolder INSTANCE = new SharedProviderHolder();
    public final ProviderHolder.LazyValue provider;

    public SharedProviderHolder() {
        this.provider = new ProviderHolder.LazyValue<>(new ConflictApiFlag());
    }

    @Override
    public final Object get() {
        return (ApiFlagSet) this.provider.value;
    }
}
