/*
 * Singleton supplier whose get returns the value field of a LazyValue built from a RequestFactory,
 * cast to Request.
 */
package unnamed;

public final class RequestProvider implements Supplier2 {
    public static final RequestProvider INSTANCE = new RequestProvider();
    public final ProviderHolder.LazyValue provider = new ProviderHolder.LazyValue(new RequestFactory());

    @Override
    public final Object get() {
        return (Request) this.provider.value;
    }
}
