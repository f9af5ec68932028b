/*
 * Fetches the app instance id from a bound measurement service and passes it to a callback.
 * Consent for analytics storage is checked first. When consent is granted, a non-null id from the
 * service is written to both the instance store and the consent preference. When it is denied,
 * both are cleared to null. Whatever happens, including a missing service or a remote failure, the
 * finally block reports the id, or null, to the callback through the task reporter.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzr;

public final class AppInstanceIdRunnable implements Runnable {

    public final zzr measurement;
    public final ResultCallback12 callback;
    public final LiveTvOwner owner;

    public AppInstanceIdRunnable(LiveTvOwner owner, zzr measurement, ResultCallback12 callback) {
        this.measurement = measurement;
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ResultCallback12 callback = this.callback;
        LiveTvOwner liveTvOwner = this.owner;
        String str = null;
        try {
            AnalyticsService analyticsService = liveTvOwner.analyticsService;
            ConsentManager consentService = analyticsService.consentManager;
            AnalyticsLogger analyticsLogger = analyticsService.logger;
            AnalyticsService.checkInitialized(consentService);
            // Consent gates the remote call entirely; without it the service is never queried.
            if (consentService.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                IAppMeasurementService iAppMeasurementService = liveTvOwner.service;
                if (iAppMeasurementService == null) {
                    AnalyticsService.checkLoggerInitialized(analyticsLogger);
                    analyticsLogger.errorLog.log("Failed to get app instance id");
                } else {
                    // The id may come back null; then nothing is stored, but onServiceCallDone
                    // still runs.
                    str = iAppMeasurementService.getAppInstanceId(this.measurement);
                    if (str != null) {
                        AppInstanceStore appInstanceStore = analyticsService.appInstanceStore;
                        AnalyticsService.checkStoreInitialized(appInstanceStore);
                        appInstanceStore.appInstanceId.set(str);
                        AnalyticsService.checkInitialized(consentService);
                        consentService.appInstanceIdPreference.setValue(str);
                    }
                    // Reached only when the service existed and the call returned without
                    // throwing.
                    liveTvOwner.onServiceCallDone();
                }
            } else {
                AnalyticsService.checkLoggerInitialized(analyticsLogger);
                analyticsLogger.statusLog.log("Analytics storage consent denied; will not get app instance id");
                // Clearing both copies means no earlier id is left behind once consent is denied.
                AppInstanceStore appInstanceStore2 = analyticsService.appInstanceStore;
                AnalyticsService.checkStoreInitialized(appInstanceStore2);
                appInstanceStore2.appInstanceId.set(null);
                AnalyticsService.checkInitialized(consentService);
                consentService.appInstanceIdPreference.setValue(null);
            }
        } catch (RemoteException e) {
            AnalyticsLogger analyticsLogger2 = liveTvOwner.analyticsService.logger;
            AnalyticsService.checkLoggerInitialized(analyticsLogger2);
            analyticsLogger2.errorLog.logWithArgument("Failed to get app instance id", e);
        } finally {
            // The result is always delivered, also when the lookup failed
            TaskReporter taskReporter = liveTvOwner.analyticsService.taskReporter;
            AnalyticsService.checkInitialized(taskReporter);
            // str is still null on every path except a successful lookup, so the callback receives
            // null for denied consent, a missing service or a RemoteException.
            taskReporter.reportAppInstanceId(str, callback);
        }
    }
}
