/*
 * A Runnable that fills a shared AtomicReference with the measurement service's answer for the
 * given app metadata. It runs while holding that reference's monitor and notifies it, so a thread
 * waiting on the same object can pick up the value. With no connected service, or on a
 * RemoteException, it logs an error and leaves the reference unchanged.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzr;

import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesFetcher implements Runnable {
    public final zzr appMetadata;
    public final LiveTvOwner client;
    public final AtomicReference result;

    public UserPropertiesFetcher(LiveTvOwner liveTvOwner, AtomicReference atomicReference, zzr metadata) {
        this.client = liveTvOwner;
        this.result = atomicReference;
        this.appMetadata = metadata;
    }

    @Override
    public final void run() {
        // notify may only be called while holding this monitor, and the waiter must wait on the
        // same AtomicReference object.
        synchronized (this.result) {
            // Every path wakes the thread waiting on the result.
            try {
                LiveTvOwner liveTvOwner = this.client;
                IAppMeasurementService service = liveTvOwner.service;
                if (service != null) {
                    this.result.set(service.getSessionEvents(this.appMetadata, true));
                    // The owner is told the call completed after the value is stored and before
                    // the waiter is woken.
                    liveTvOwner.onServiceCallCompleted();
                    this.result.notify();
                    return;
                }
                AnalyticsService analytics = liveTvOwner.analytics;
                AnalyticsLogger logger = analytics.logger;
                AnalyticsService.ensureInitialized(logger);
                // The reference is not set on this path, so the waiter sees whatever value it held
                // before.
                logger.error.log("Failed to get all user properties; not connected to service");
                this.result.notify();
            } catch (RemoteException e) {
                AnalyticsService analytics2 = this.client.analytics;
                AnalyticsLogger logger2 = analytics2.logger;
                AnalyticsService.ensureInitialized(logger2);
                logger2.error.logWithValue("Failed to get all user properties; remote exception", e);
                this.result.notify();
            } catch (Throwable th) {
                this.result.notify();
                // Any other throwable wakes the waiter and is then rethrown.
                throw th;
            }
        }
    }
}
