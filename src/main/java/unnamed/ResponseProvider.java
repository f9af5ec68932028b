/*
 * Singleton supplier whose get returns the value field of a LazyValue built from a
 * ResponseFactory, cast to Availability2.
 */
package unnamed;

public final class ResponseProvider implements Supplier2 {
    public static final ResponseProvider INSTANCE = new ResponseProvider();
    public final ProviderHolder.LazyValue provider = new ProviderHolder.LazyValue(new ResponseFactory());

    @Override
    public final Object get() {
        return (Availability2) this.provider.value;
    }
}
