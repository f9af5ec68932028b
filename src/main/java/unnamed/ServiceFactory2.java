/*
 * Builds a ServiceImpl on each get call. The service component comes from the constant factory,
 * while the store, client, dispatcher and element context are fetched from their providers.
 */
package unnamed;

public final class ServiceFactory2 implements ValueConsumer {
    public final ConstantFactory factory;
    public final Provider<ServiceStore> storeProvider;
    public final Provider<ServiceClient> clientProvider;
    public final Provider<ServiceDispatcher> dispatcherProvider;
    public final Provider<ElementContext> elementContextProvider;

    public ServiceFactory2(
            ConstantFactory factory, Provider storeProvider, Provider clientProvider, Provider dispatcherProvider, Provider
            elementContextProvider
    ) {
        this.factory = factory;
        this.storeProvider = storeProvider;
        this.clientProvider = clientProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.elementContextProvider = elementContextProvider;
    }

    @Override
    public Object get() {
        // The cast throws ClassCastException if the factory holds some other type.
        ServiceComponent component = (ServiceComponent) this.factory.value;
        // The providers are queried in this fixed order on every call; their own scoping decides
        // whether instances are shared between results.
        ServiceStore store = this.storeProvider.get();
        ServiceClient client = this.clientProvider.get();
        ServiceDispatcher dispatcher = this.dispatcherProvider.get();
        ElementContext elementContext = this.elementContextProvider.get();
        return new ServiceImpl(component, store, client, dispatcher, elementContext);
    }
}
