/*
 * Task that initializes the holder's service, then passes the entry and target to handleEmpty when
 * entry.x.zza() returns null, or to handleResult otherwise.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzr;

public final class ServiceResultRunnable implements Runnable {
    public final zzah entry;
    public final zzr target;
    public final ServiceHolder holder;

    public ServiceResultRunnable(ServiceHolder serviceHolder, zzah entry, zzr target) {
        this.entry = entry;
        this.target = target;
        this.holder = serviceHolder;
    }

    @Override
    public final void run() {
        ServiceCore service;
        ServiceCore service2;
        service = this.holder.service;
        service2 = this.holder.service;
        // initialize runs before the check, so either handler sees an initialized service.
        service.initialize();
        zzah entry = this.entry;
        Object value = entry.x.zza();
        zzr target = this.target;
        if (value == null) {
            service2.handleEmpty(entry, target);
        } else {
            service2.handleResult(entry, target);
        }
    }
}
