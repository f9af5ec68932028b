/*
 * Builds a new GsService on every get call from seven injected providers. The backend, state
 * store, policy, monitor and executor go to the constructor, while the startup and
 * connection-state providers are only called.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class GsServiceFactory implements Provider3 {
    public final Provider<GsBackend> backendProvider;
    public final StartupProvider startupProvider;
    public final ConnectionStateFactory connectionStateFactory;
    public final GsStateStoreProvider stateStoreProvider;
    public final GsPolicyProvider policyProvider;
    public final DependencyProvider dependencyProvider;
    public final ExecutorProvider executorProvider;

    public GsServiceFactory(Provider provider, StartupProvider startupProvider, ConnectionStateFactory connectionStateFactory, GsStateStoreProvider stateStoreProvider, GsPolicyProvider policyProvider, DependencyProvider dependencyProvider, ExecutorProvider executorProvider) {
        this.backendProvider = provider;
        this.startupProvider = startupProvider;
        this.connectionStateFactory = connectionStateFactory;
        this.stateStoreProvider = stateStoreProvider;
        this.policyProvider = policyProvider;
        this.dependencyProvider = dependencyProvider;
        this.executorProvider = executorProvider;
    }

    @Override // unnamed.Provider3
    public final Object get() {
        GsBackend backend = this.backendProvider.get();
        // These two results are discarded, but the calls still run on each get, after the backend
        // and before the other four providers.
        this.startupProvider.get();
        this.connectionStateFactory.get();
        // Each cast fails with ClassCastException if its provider returns another type.
        return new GsService(backend, (GsStateStore) this.stateStoreProvider.get(), (GsPolicy) this.policyProvider.get(), (GsMonitor) this.dependencyProvider.get(), (Executor) this.executorProvider.get());
    }
}
