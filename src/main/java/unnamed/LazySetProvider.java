/*
 * Builds its set on the first get by calling each pending provider once. Later calls return an
 * unmodifiable view of the same concurrent set.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySetProvider<T> implements Provider2 {
    public volatile Set<Provider2<T>> pendingProviders;
    public volatile Set<T> instances;

    /**
     * pendingProviders must be non-null here. It is cleared afterwards so the provider references
     * are dropped.
     */
    public final synchronized void drainPending() {
        for (Provider2<T> provider : this.pendingProviders) {
            this.instances.add(provider.get());
        }
        this.pendingProviders = null;
    }

    @Override
    public final Object get() {
        // Double-checked: once instances is set, the volatile read skips the lock.
        if (this.instances == null) {
            synchronized (this) {
                if (this.instances == null) {
                    this.instances = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    drainPending();
                }
            }
        }
        return Collections.unmodifiableSet(this.instances);
    }

    public LazySetProvider() {
        throw null;
    }

    public LazySetProvider(int i) {
    }
}
