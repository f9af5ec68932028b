/*
 * Wraps a provider so its value is created once and then shared. The of method avoids wrapping an
 * already scoped provider, and get caches the first result and drops the delegate.
 */
package unnamed;

public final class ScopedProvider<T> implements b07<T>, cj4<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile b07<T> provider;
    /**
     * Volatile so a thread that skips the lock still sees a fully published instance; the
     * UNINITIALIZED marker lets a null result be cached too.
     */
    public volatile Object instance = UNINITIALIZED;

    public ScopedProvider(b07<T> provider) {
        this.provider = provider;
    }

    public static b07 of(BindingFactory provider) {
        if ((Object) provider instanceof ScopedProvider) {
            return provider;
        } else {
            return new ScopedProvider<>(provider);
        }
    }

    // Double-checked locking: the delegate is called once and then released.
    @Override
    public final T get() {
        Object initializedObject = instance;
        if (initializedObject == UNINITIALIZED) {
            synchronized (this) {
                initializedObject = instance;
                if (initializedObject == UNINITIALIZED) {
                    initializedObject = provider.get();
                    Object currentObject = instance;
                    // A recursive get on the same thread during provider.get may already have
                    // stored a value; the same object is accepted, while a different one is an
                    // error.
                    if (currentObject != UNINITIALIZED && currentObject != initializedObject) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning "
                                + "different results: " + currentObject + " & " + initializedObject + ". "
                                + "This is likely due to a circular dependency.");
                    }
                    instance = initializedObject;
                    // Dropping the delegate lets it be collected, since it is never called again.
                    provider = null;
                }
            }
        }
        return (T) initializedObject;
    }
}
