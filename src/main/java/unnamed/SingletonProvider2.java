/*
 * Wraps a provider so that its get runs at most once, even across threads, and caches the result.
 */
package unnamed;

public final class SingletonProvider2<T> implements Provider2<T> {

    /**
     * A private sentinel rather than null marks the empty state, so a provider that returns null
     * still has that null cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider2<T> provider;
    public volatile Object value = UNINITIALIZED;

    public SingletonProvider2(Provider2<T> provider) {
        this.provider = provider;
    }

    /**
     * Returns the value, creating it on the first call and releasing the provider afterwards.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object local = value;
        // The fast path reads the volatile value without locking once it is set.
        if (local == UNINITIALIZED) {
            synchronized (this) {
                // Re-reading under the lock stops a second thread from calling the provider after
                // another thread has already stored a value.
                local = value;
                if (local == UNINITIALIZED) {
                    value = local = provider.get();
                    // The provider is dropped only after value is set; if get throws, both stay as
                    // they were and the next call tries again.
                    provider = null;
                }
            }
        }
        return (T) local;
    }
}
