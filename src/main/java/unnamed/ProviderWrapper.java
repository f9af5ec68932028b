/*
 * Provider that, on each get(), takes a Client from the delegate factory and wraps it in a new
 * SettingsRepository2.
 */
package unnamed;

public final class ProviderWrapper implements Provider3 {
    public final ContextProviderFactory delegate;

    public ProviderWrapper(ServiceBundle serviceBundle, ContextProviderFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        Client client = (Client) delegate.get();
        return new SettingsRepository2(client);
    }
}
