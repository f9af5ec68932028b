/*
 * Presents an h62 as a Future<Object> whose only effect lies in cancel, which calls the owner's
 * d() and then reports false. Both get variants return null at once without waiting, and
 * isCancelled and isDone always report false.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class FutureAdapter implements Future<Object> {
    public final h62 owner;

    public FutureAdapter(h62 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        this.owner.d();
        return false;
    }

    @Override
    public final Object get() {
        return null;
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) {
        return null;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final boolean isDone() {
        return false;
    }
}
