/*
 * Forwards an activity pause to the measurement service as a task built on the owner's event
 * queue. The constructor only binds the activity and its dispatcher, so the service must be
 * attached to that queue by the time onPause runs.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzdf;

public final class ActivityPauseCallback extends ServiceTask {

    public final Activity activity;
    public final ActivityLifecycleDispatcher owner;

    public ActivityPauseCallback(ActivityLifecycleDispatcher appActivityLifecycleObserver,
                                 Activity activity) {
        super(appActivityLifecycleObserver.eventQueue, true);
        this.activity = activity;
        this.owner = appActivityLifecycleObserver;
    }

    @Override
    public final void onPause() throws RemoteException {
        // Read when the task runs rather than in the constructor, so whichever service is attached
        // at that moment receives the call.
        MeasurementService service = this.owner.eventQueue.service;
        Checks.checkNotNull(service);
        service.onActivityPausedByScionActivityInfo(zzdf.x1(this.activity),
                data);
    }
}
