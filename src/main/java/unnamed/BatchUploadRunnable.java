/*
 * Asks the bound measurement service for upload batches while holding the monitor of the shared
 * AtomicReference. If the uploader has a service in y, the request and its zzon go out with an spb
 * callback built from the uploader and the same reference, and then uploader.t() runs. With no
 * service, or on a RemoteException, an error is logged instead.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzon;
import com.google.android.gms.measurement.internal.zzr;

import java.util.concurrent.atomic.AtomicReference;

public final class BatchUploadRunnable implements Runnable
{
    public final ztb uploader;
    public final zzon measurementRequest;
    public final AtomicReference batchReference;
    public final zzr request;
    
    public BatchUploadRunnable(final ztb uploader, final AtomicReference batchReference, final zzr request, final zzon measurementRequest) {
        this.uploader = uploader;
        this.batchReference = batchReference;
        this.request = request;
        this.measurementRequest = measurementRequest;
    }
    
    @Override
    public final void run() {
        final ztb uploader = this.uploader;
        final AtomicReference batchReference = this.batchReference;
        final zzr request = this.request;
        final zzon measurementRequest = this.measurementRequest;
        synchronized (batchReference) {
            final yza service;
            try {
                service = uploader.y;
                if (service != null) {
                    service.K0(request, measurementRequest, new spb(uploader, batchReference));
                    uploader.t();
                    return;
                }
                final l3b logger = uploader.v.A;
                cab.l(logger);
                logger.A.a("[sgtm] Failed to get upload batches; not connected to service");
            }
            catch (final RemoteException cause) {
                final l3b logger2 = uploader.v.A;
                cab.l(logger2);
                logger2.A.b("[sgtm] Failed to get upload batches; remote exception", cause);
                // notifyAll needs the reference's monitor to be held, which is why the whole
                // exchange runs inside the synchronized block on that same object.
                batchReference.notifyAll();
            }
        }
    }
}
