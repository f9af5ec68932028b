/*
 * Supplies a scheduled executor for blocking work by wrapping a cached thread pool, built with a
 * "Firebase Blocking" named thread factory, in a DelegatingScheduledExecutor together with
 * ExecutorsRegistrar.d.get().
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class BlockingExecutorProvider implements Provider2 {
    @Override // unnamed.Provider2
    public final Object get() {
        LazyValue<ScheduledExecutorService> lazyExecutor = ExecutorsRegistrar.a;
        // Each get call builds a new thread pool, because nothing here caches the result.
        return new DelegatingScheduledExecutor(Executors.newCachedThreadPool(new NamedThreadFactory2("Firebase Blocking", 11, null)), ExecutorsRegistrar.d.get());
    }
}
