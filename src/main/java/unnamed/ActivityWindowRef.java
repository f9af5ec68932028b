/*
 * Holds a weak reference to an activity together with a brightness value and an override flag, and
 * looks up that activity's window when asked.
 */
package unnamed;

import android.app.Activity;
import android.view.Window;

import java.lang.ref.WeakReference;

public final class ActivityWindowRef {
    public WeakReference<Activity> activityRef;
    public float brightness;
    public boolean hasOverride;

    /**
     * Returns null when no reference was set or the activity has been garbage collected, so
     * callers must handle a missing window.
     */
    public final Window findWindow() {
        Activity activity;
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference != null && (activity = weakReference.get()) != null) {
            return activity.getWindow();
        }
        return null;
    }
}
