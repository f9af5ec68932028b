/*
 * Runnable that sends a user property, or a request to clear one, through service.y. When that
 * connection is null, it logs "Discarding data" and stops. Otherwise it hands over the payload and
 * metadata, then calls service.t().
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzpk;
import com.google.android.gms.measurement.internal.zzr;

public final class UserPropertySetRunnable implements Runnable {
    public final zzr metadata;

    public final boolean clearProperty;

    public final zzpk eventPayload;

    public final ztb service;

    public UserPropertySetRunnable(ztb service, zzr metadata, boolean clearProperty, zzpk eventPayload) {
        this.metadata = metadata;
        this.clearProperty = clearProperty;
        this.eventPayload = eventPayload;
        this.service = service;
    }

    @Override
    public final void run() {
        final ztb service = this.service;
        final yza remoteService = service.y;
        if (remoteService == null) {
            final l3b logger = service.v.A;
            // cab.l is called on the logger before its A channel writes the discard message.
            cab.l(logger);
            logger.A.a("Discarding data. Failed to set user property");
            return;
        }
        // When clearProperty is true, null is passed instead of eventPayload. For example, true
        // sends (remoteService, null, metadata).
        service.y(remoteService, this.clearProperty ? null : this.eventPayload, this.metadata);
        // service.t() runs only after the handoff above, never on the discard path.
        service.t();
    }
}
