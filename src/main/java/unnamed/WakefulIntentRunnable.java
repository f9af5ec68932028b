/*
 * Runs after a service start request and, when the service reports that it has finished the given
 * start id, logs this and completes the wakeful intent.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;

public final class WakefulIntentRunnable implements Runnable {
    public final ServiceHost owner;
    public final int startId;
    public final AnalyticsLogger logger;
    public final Intent intent;

    public WakefulIntentRunnable(ServiceHost owner, int startId, AnalyticsLogger logger, Intent intent) {
        this.owner = owner;
        this.startId = startId;
        this.logger = logger;
        this.intent = intent;
    }

    @Override
    public final void run() {
        Service host = owner.service;
        // The hosting service must implement WakefulCallback, or this cast throws.
        WakefulCallback callback = (WakefulCallback) host;
        int startId = this.startId;
        if (callback.finishStartId(startId)) {
            logger.debugLog.logValue("Local AppMeasurementService processed last upload request. StartId", startId);
            AnalyticsLogger runtimeLogger = MeasurementRuntime.getInstance(host, null, null).logger;
            // The runtime logger is checked for initialization before its first use.
            MeasurementRuntime.ensureInitialized(runtimeLogger);
            runtimeLogger.debugLog.log("Completed wakeful intent.");
            callback.completeWakefulIntent(intent);
        }
    }
}
