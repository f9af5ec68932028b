/*
 * Runnable that prepares the analytics host, gets the trigger URIs for the given extras and app
 * info, and sends them to the callback, logging a RemoteException under the app id.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzr;

import java.util.List;

public final class TriggerUriDispatcher implements Runnable {
    public final ServiceHolder service;
    public final zzr appInfo;
    public final Bundle extras;
    public final ResultCallback13 callback;
    public final String appId;

    public TriggerUriDispatcher(ServiceHolder service, zzr appInfo, Bundle extras, ResultCallback13 callback, String appId) {
        this.service = service;
        this.appInfo = appInfo;
        this.extras = extras;
        this.callback = callback;
        this.appId = appId;
    }

    @Override
    public final void run() {
        ResultCallback13 callback = this.callback;
        AnalyticsHost host = service.host;
        host.prepare();
        List list = host.getTriggerUris(extras, appInfo);
        // Only delivery to the callback is guarded; an exception from prepare or getTriggerUris
        // propagates out of run.
        try {
            callback.onResultList(list);
        } catch (RemoteException e) {
            host.getLog().error.log(appId, e, "Failed to return trigger URIs for app");
        }
    }
}
