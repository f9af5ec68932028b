/*
 * Atomic reference whose null state means disposed; dispose clears it and runs the old value as a
 * Runnable.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicDisposable<T> extends AtomicReference<T> implements Disposable2 {
    private static final long serialVersionUID = 6537757548749041217L;

    public final boolean isDisposed() {
        return get() == null;
    }

    @Override
    public final void dispose() {
        T resource;
        // getAndSet lets only one racing caller get the non-null value, so the resource runs at
        // most once.
        if (get() != null && (resource = getAndSet(null)) != null) {
            ((Runnable) resource).run();
        }
    }

    public AtomicDisposable(T resource) {
        super(resource);
    }
}
