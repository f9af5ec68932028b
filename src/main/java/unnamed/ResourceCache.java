/*
 * Tracks active resources by key through weak references. activate registers a resource under its
 * key. When the garbage collector clears a resource, its reference is put on the queue, and the
 * constructor starts a QueueCleaner for this cache on a single-thread executor. cleanup drops the
 * key's entry. For a cacheable entry that still holds a decoded resource, it wraps that resource
 * in a new ManagedResource and reports it to the listener as released.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ResourceCache {
    public final HashMap cache;
    public final ReferenceQueue<ManagedResource<?>> queue;
    public final ExecutorService executor;
    public ResourceListener listener;

    public static final class ResourceReference extends WeakReference<ManagedResource<?>> {
        public final boolean cacheable;
        public final ResourceKey key;
        public DecodedResource<?> resource;

        public ResourceReference(ResourceKey key, ManagedResource resource, ReferenceQueue queue) {
            super(resource, queue);
            ValidationUtil.checkNotNullWithMessage("Argument must not be null", key);
            this.key = key;
            boolean isCacheable = resource.cacheable;
            this.resource = null;
            this.cacheable = isCacheable;
        }
    }

    public ResourceCache() {
        ExecutorService service = Executors.newSingleThreadExecutor(new CacheThreadFactory());
        this.cache = new HashMap<>();
        this.queue = new ReferenceQueue<>();
        this.executor = service;
        this.executor.execute(new QueueCleaner(this));
    }

    public final synchronized void activate(ResourceKey key, ManagedResource<?> resource) {
        ResourceReference ref = new ResourceReference(key, resource, this.queue);
        // When a key is replaced, the old reference and its stored resource are cleared, so it no
        // longer points at the displaced resource.
        ResourceReference old = (ResourceReference) this.cache.put(key, ref);
        if (old != null) {
            old.resource = null;
            old.clear();
        }
    }

    public final void cleanup(ResourceReference ref) {
        DecodedResource c;
        // The entry is removed and checked under the lock, but the listener is called after the
        // lock is released, so listener code never runs while the cache is locked.
        synchronized (this) {
            this.cache.remove(ref.key);
            // Non-cacheable entries and entries with no stored resource are only removed.
            if (ref.cacheable && (c = ref.resource) != null) {
            } else {
                return;
            }
        }
        // listener must be set before a cacheable entry with a resource is cleaned up, or this
        // call throws NullPointerException.
        ManagedResource managed = new ManagedResource<>(c, true, false, ref.key, this.listener);
        this.listener.onResourceReleased(ref.key, managed);
    }
}
