/*
 * Forwards each Android activity lifecycle callback to the owning analytics dispatcher. It does so
 * by posting a task object that carries the activity, plus the bundle where the callback has one,
 * so the work runs wherever the owner executes posted tasks rather than inline. Only
 * save-instance-state waits for a result: it blocks for up to 50 ms on a bundle filled by the
 * posted task and merges that bundle into the outgoing state.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * Every posted task is built with this dispatcher, and SaveInstanceStateTask reads the
     * measurement service through this field.
     */
    public final AnalyticsEventDispatcher owner;

    public ActivityLifecycleDispatcher(AnalyticsEventDispatcher analyticsEventDispatcher) {
        this.owner = analyticsEventDispatcher;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        this.owner.post(new ActivityCreatedTask(this, bundle, activity));
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        this.owner.post(new ActivityDestroyedTask(this, activity));
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        this.owner.post(new ActivityPauseCallback(this, activity));
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        this.owner.post(new ActivityResumedTask(this, activity));
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // The receiver is shared with the posted task, which delivers its bundle into it from
        // wherever the owner runs the task.
        BlockingBundleReceiver blockingBundleReceiver = new BlockingBundleReceiver();
        this.owner.post(new SaveInstanceStateTask(this, activity, blockingBundleReceiver));
        // This thread waits at most 50 ms; a null result leaves the outgoing bundle unchanged.
        Bundle bundleAwaitBundle = blockingBundleReceiver.awaitBundle(50L);
        if (bundleAwaitBundle != null) {
            bundle.putAll(bundleAwaitBundle);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        this.owner.post(new ActivityStartedNotifier(this, activity));
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        this.owner.post(new ActivityStoppedTask(this, activity));
    }
}
