/*
 * Wraps one initialization step as a Callable so it can be submitted to an executor. call passes
 * the stored Context to the manager's initializer and returns null once that call completes; an
 * exception thrown by the initializer propagates to the caller.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class InitTask implements Callable {
    public final InitManager manager;
    public final Context context;

    public InitTask(InitManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        this.manager.initializer.initialize(this.context);
        return null;
    }
}
