/*
 * Callable that returns the owner's formHandler field as it is when call() runs, not when the
 * callable was built.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ValueCallable implements Callable {
    public final AppComponents owner;

    public ValueCallable(AppComponents owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        return this.owner.formHandler;
    }
}
