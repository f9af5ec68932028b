/*
 * Sends the owner's consent settings request to its remote measurement service and then runs the
 * owner's post-call step. Both a missing service and a RemoteException are logged as errors and do
 * not propagate.
 */
package unnamed;

import android.os.RemoteException;

public final class DmaConsentUploader implements Runnable
{
    public final LiveTvOwner owner;

    public DmaConsentUploader(final LiveTvOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final LiveTvOwner owner = this.owner;
        final AnalyticsService service = owner.service;
        final IAppMeasurementService remoteService = owner.remoteService;
        // Without a bound service, the request is never built. The error is logged only after the
        // logger is initialized.
        if (remoteService == null) {
            final EventLogger logger = service.logger;
            AnalyticsService.ensureInitialized(logger);
            logger.errors.log("Failed to send Dma consent settings to service");
            return;
        }
        try {
            remoteService.sendConsentSettings(owner.buildRequest(false));
            // Runs only when sendConsentSettings returns without throwing.
            owner.afterServiceCall();
        }
        catch (RemoteException ex) {
            final EventLogger logger = service.logger;
            AnalyticsService.ensureInitialized(logger);
            logger.errors.logWithValue("Failed to send Dma consent settings to the service", ex);
        }
    }
}
