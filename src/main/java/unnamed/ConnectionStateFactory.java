/*
 * Provider that builds a new AutoInitChecker on each get() call. It takes the client from the
 * store, seeds the checker's data-collection flag from the first dependency's isEnabled, and
 * registers an AutoInitListener for the checker. That listener goes through the registration
 * object from the executor provider. Each call makes a new registration.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConnectionStateFactory implements Provider3 {
    public final ServiceBundle config;
    public final SubscriberProvider executor;
    public final ContextProviderFactory store;

    public ConnectionStateFactory(ServiceBundle config, ContextProviderFactory store, SubscriberProvider subscriberProvider) {
        this.config = config;
        this.store = store;
        this.executor = subscriberProvider;
    }

    @Override
    public final Object get() {
        Client client = (Client) this.store.get();
        bk8 listenerRegistration = (bk8) this.executor.get();
        ComponentConfig dependency = this.config.firstDependency;
        AutoInitChecker autoInitChecker = new AutoInitChecker();
        autoInitChecker.firebaseComponent = client;
        boolean enabled = dependency.isEnabled();
        // The flag's starting value is read once, when get() runs.
        autoInitChecker.dataCollectionDefault = new AtomicBoolean(enabled);
        listenerRegistration.a(new AutoInitListener(autoInitChecker));
        return autoInitChecker;
    }
}
