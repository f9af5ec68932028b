/*
 * Callable that, when called, wraps the task and listener in a vi1 and submits it to the owner's
 * v, returning submit's result without waiting for it.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class SubmitCallable implements Callable {
    public final p02 owner;
    public final Callable task;
    public final q02$a listener;

    public SubmitCallable(p02 owner, Callable task, q02$a listener) {
        this.owner = owner;
        this.task = task;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        return this.owner.v.submit(new vi1(this.task, 1, this.listener));
    }
}
