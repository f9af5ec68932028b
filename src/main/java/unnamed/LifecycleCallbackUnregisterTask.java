/*
 * Unregisters one set of activity lifecycle callbacks from an application when run, which lets the
 * removal be handed to an executor or handler for later.
 */
package unnamed;

import android.app.Application;

public final class LifecycleCallbackUnregisterTask implements Runnable {
    public final ActivityLifecycleWatcher.Callbacks lifecycleCallbacks;
    public final Application application;

    public LifecycleCallbackUnregisterTask(
            final Application application, final ActivityLifecycleWatcher.Callbacks lifecycleCallbacks) {
        this.lifecycleCallbacks = lifecycleCallbacks;
        this.application = application;
    }

    @Override
    public void run() {
        // Both references are captured at construction, so the callbacks removed are the ones
        // given then, not whatever is registered at run time.
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
