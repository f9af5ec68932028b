/*
 * Builds a ServiceComponent from a context by wiring providers and factories into a dependency
 * graph. build requires context to be set first and otherwise throws IllegalStateException. The
 * order of steps matters, because each factory takes providers that earlier steps have already
 * stored on the component. The context is held in a ConstantProvider. The executor, context-bound,
 * cached derived-value, store and tracker providers pass through CachedProviders.wrap. The tracker
 * provider at the end combines an event dispatch, an upload task and an initializer factory. All
 * three share the same executor, store and scheduler factory.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceComponentBuilder {
    public Context context;

    public final ServiceComponent build() {
        Context context = this.context;
        if (context == null) {
            // The message uses the canonical class name, reading "android.content.Context must be
            // set".
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        final ServiceComponent component = new ServiceComponent();
        component.executorProvider = CachedProviders.wrap(ExecutorFactory.Holder.INSTANCE);
        ConstantProvider instance = new ConstantProvider<>(context);
        component.contextProvider = instance;
        ContextWrapperFactory contextWrapperFactory = new ContextWrapperFactory(instance);
        component.contextBoundProvider = CachedProviders.wrap(new ContextBoundProvider(instance, contextWrapperFactory));
        // Read back from the component, so contextProvider must be assigned above before this line
        // runs.
        ConstantProvider constantProvider = component.contextProvider;
        // The same context feeds two ContextDerivedFactory instances that differ only by the
        // passed int; only the one built with 0 is wrapped.
        component.derivedValueProvider = new ContextDerivedFactory(constantProvider, 1);
        ValueProvider cachedDerivedProvider = component.cachedDerivedValueProvider = CachedProviders.wrap(new ContextDerivedFactory(constantProvider, 0));
        ContextDerivedFactory derivedFactory = component.derivedValueProvider;
        // The store is built from both the unwrapped and the wrapped derived-value factories,
        // which therefore must exist first.
        ValueProvider storeProvider = CachedProviders.wrap(new StoreFactory(derivedFactory, cachedDerivedProvider));
        component.storeProvider = storeProvider;
        TimeSourceFactory timeSourceFactory = new TimeSourceFactory();
        ConstantProvider constantProvider2 = component.contextProvider;
        // A new TimeSourceFactory is made on every build, and the scheduler factory joins it with
        // the context and the store.
        SchedulerFactory schedulerFactory = new SchedulerFactory(constantProvider2, storeProvider, timeSourceFactory);
        ValueProvider<Executor> executorProvider = component.executorProvider;
        ValueProvider contextBoundProvider = component.contextBoundProvider;
        // storeProvider is passed in more than one argument slot here and in the two factories
        // below, so they all share one store provider.
        EventDispatchFactory eventDispatchFactory = new EventDispatchFactory(executorProvider, contextBoundProvider, schedulerFactory, storeProvider, storeProvider);
        UploadTaskFactory uploadTaskFactory = new UploadTaskFactory(constantProvider2, contextBoundProvider, storeProvider, schedulerFactory, executorProvider, storeProvider, storeProvider);
        InitializerFactory initializerFactory = new InitializerFactory(executorProvider, storeProvider, schedulerFactory, storeProvider);
        component.trackerProvider = CachedProviders.wrap(new TrackerFactoryProvider(eventDispatchFactory, uploadTaskFactory, initializerFactory));
        return component;
    }
}
