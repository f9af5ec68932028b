/*
 * Task posted on save-instance-state that asks the measurement service to save state for the
 * activity. The result is delivered into the bundle receiver that the lifecycle dispatcher waits
 * on for at most 50 ms.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzdf;

public final class SaveInstanceStateTask extends ServiceTask {
    public final Activity activity;
    public final BlockingBundleReceiver bundleReceiver;
    public final ActivityLifecycleDispatcher dispatcher;

    public SaveInstanceStateTask(ActivityLifecycleDispatcher activityLifecycleDispatcher, Activity activity, BlockingBundleReceiver blockingBundleReceiver) {
        super(activityLifecycleDispatcher.owner, true);
        this.dispatcher = activityLifecycleDispatcher;
        this.activity = activity;
        this.bundleReceiver = blockingBundleReceiver;
    }

    @Override // unnamed.ServiceTask
    public final void execute() throws RemoteException {
        // The service is read when the task executes rather than when it is posted, and it must be
        // non-null by then or the check below throws.
        MeasurementService measurementService = this.dispatcher.owner.service;
        Preconditions.checkNotNull(measurementService);
        measurementService.onActivitySaveInstanceStateByScionActivityInfo(zzdf.x1(this.activity), this.bundleReceiver, this.timestamp);
    }
}
