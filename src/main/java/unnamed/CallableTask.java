/*
 * Holds a callable that must be non-null, together with the owner that created it; the owner is
 * stored without a null check.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class CallableTask extends AbstractTask {
    public final TaskOwner callerFrame;
    public final Callable callable;

    public CallableTask(TaskOwner taskOwner, Callable callable) {
        this.callerFrame = taskOwner;
        Objects.requireNonNull(callable);
        this.callable = callable;
    }
}
