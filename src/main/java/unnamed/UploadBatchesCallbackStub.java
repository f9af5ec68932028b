/*
 * Binder callback that hands upload batches to a waiting thread. On delivery it logs the count and
 * stores the batches in the shared AtomicReference. It then wakes every thread waiting on that
 * reference's monitor.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzop;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchesCallbackStub extends BinderStub {

    
    public final AtomicReference result;
    public final LiveTvOwner owner;

    
    public UploadBatchesCallbackStub(LiveTvOwner liveTvOwner, AtomicReference atomicReference) {
        super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
        this.owner = liveTvOwner;
        this.result = atomicReference;
    }

    @Override
    public final void onUploadBatches(zzop batches) {
        AtomicReference atomicReference = this.result;
        // notifyAll needs this monitor held, and holding it makes the store and the wake-up one
        // step for waiters.
        synchronized (atomicReference) {
            MeasurementLogger logger = this.owner.host.logger;
            AnalyticsService.ensureReady(logger);
            logger.verbose.log("[sgtm] Got upload batches from service. count", Integer.valueOf(batches.v.size()));
            atomicReference.set(batches);
            atomicReference.notifyAll();
        }
    }
}
