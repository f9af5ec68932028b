/*
 * Wraps a provider so its value is created at most once and then cached, using double-checked
 * locking on volatile fields. provider returns an existing DoubleCheck unchanged, which prevents
 * wrapping one twice.
 */
package unnamed;

public final class DoubleCheck<T> implements Provider<T> {
    /**
     * Sentinel meaning no value yet, so a provider that returns null still gets cached.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance;
    public volatile Provider<T> provider;

    public static <P extends Provider<T>, T> Provider<T> provider(P p) {
        if (p instanceof DoubleCheck) {
            return p;
        }
        DoubleCheck doubleCheck = new DoubleCheck<>();
        doubleCheck.instance = UNINITIALIZED;
        doubleCheck.provider = p;
        return doubleCheck;
    }

    // Creates the instance once; a recursive call returning another value is rejected.
    @Override
    public final T get() {
        T t = (T) this.instance;
        Object obj = UNINITIALIZED;
        if (t == obj) {
            synchronized (this) {
                t = (T) this.instance;
                if (t == obj) {
                    t = this.provider.get();
                    // Re-read after get, because a nested get during creation may already have
                    // stored a value.
                    Object obj2 = this.instance;
                    if (obj2 != obj && obj2 != t) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj2 + " & " + t + ". This is likely due to a circular dependency.");
                    }
                    this.instance = t;
                    // Dropping the provider after caching releases it; later calls return at the
                    // first, unlocked check.
                    this.provider = null;
                }
            }
        }
        return t;
    }
}
