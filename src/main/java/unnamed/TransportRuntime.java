/*
 * Process-wide entry point for a transport layer. initialize builds a dependency component once
 * from the application context, and getInstance takes the runtime from that component, throwing
 * until initialize has succeeded. Each runtime keeps two clocks, a scheduler and a store, and its
 * constructor submits one task to the holder's executor. newJob builds a job bound to the backend
 * name "cct", carrying the factory's encodings and extras.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class TransportRuntime {
    public final Clock uptimeClock;
    public final Clock wallClock;
    public final Scheduler scheduler;
    public final ItemsProvider store;

    /**
     * Volatile so that the double-checked locking in initialize publishes the built component
     * fully constructed to other threads.
     */
    public static volatile TransportComponent component;

    public TransportRuntime(
            Clock uptimeClock,
            Clock wallClock,
            Scheduler scheduler,
            ItemsProvider store,
            ExecutorHolder executorHolder) {
        this.uptimeClock = uptimeClock;
        this.wallClock = wallClock;
        this.scheduler = scheduler;
        this.store = store;

        // Each construction submits one new task to the holder's executor.
        executorHolder.executor.execute(new SinglePageText(executorHolder, 3));
    }

    public static TransportRuntime getInstance() {
        // Reading the field once into a local makes the null check and the use see the same
        // component.
        TransportComponent localComponent = component;
        if (localComponent == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return localComponent.runtimeProvider.get();
    }

    public static void initialize(Context applicationContext) {
        // Once the component is set, later calls skip the lock and any context they pass is
        // ignored.
        if (component == null) {
            synchronized (TransportRuntime.class) {
                if (component == null) {
                    ServiceComponentBuilder builder = new ServiceComponentBuilder();
                    // A null context throws before the component is assigned, leaving it null so a
                    // later call can try again.
                    Objects.requireNonNull(applicationContext);
                    builder.context = applicationContext;
                    component = builder.build();
                }
            }
        }
    }

    public TransportJob newJob(ExtrasHolder transportFactory) {
        Set encodings;
        if (transportFactory == null) {
            encodings = Collections.singleton(new ExtraItem("proto"));
        } else {
            // The factory's items are exposed to the job only through a read-only view.
            encodings =
                    Collections.unmodifiableSet(transportFactory.getItems());
        }

        TransportContextImpl.Builder builder = TransportContext.builder();
        Objects.requireNonNull(transportFactory);
        // Every job context gets the backend name "cct" together with the factory's extras.
        builder.backendName = "cct";
        builder.extras = transportFactory.getExtras();
        TransportContextImpl transportContext = builder.build();
        return new TransportJob(encodings, transportContext, this);
    }
}
