/*
 * Runnable with two modes chosen by the constructor. Kind 0 fills an AtomicReference with a value
 * read from the target's service and then notifies waiters on it. Kind 1 sends a zzr payload to
 * the owner's remote service. Both constructors reject a null target, and payload holds either the
 * reference or the data.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzr;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentRunnable implements Runnable {
    public final iza target;
    public final Object payload;
    /**
     * 0 for the AtomicReference constructor and 1 for the zzr one; run treats any value other than
     * 0 as the send path.
     */
    public final int kind;

    public ConsentRunnable(nmb target, AtomicReference atomicReference) {
        this.kind = 0;
        this.payload = atomicReference;
        Objects.requireNonNull(target);
        this.target = target;
    }

    public ConsentRunnable(ztb target, zzr data) {
        this.kind = 1;
        this.payload = data;
        Objects.requireNonNull(target);
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // The notify in finally runs while the reference's monitor is held, as
                // Object.notify requires, and it runs even if the read throws, so a thread waiting
                // on the reference is woken either way.
                synchronized ((AtomicReference) this.payload) {
                    try {
                        AtomicReference atomicReference = (AtomicReference) this.payload;
                        cab service = ((nmb) this.target).v;
                        atomicReference.set(service.y.l(service.q().l(), oya.c0));
                    } finally {
                        ((AtomicReference) this.payload).notify();
                    }
                }
                return;
            default:
                ztb owner = (ztb) this.target;
                yza remoteService = owner.y;
                cab service2 = owner.v;
                // Without a remote service the send is dropped with a logged message and no
                // exception.
                if (remoteService == null) {
                    l3b logger = service2.A;
                    cab.l(logger);
                    logger.A.a("Failed to send consent settings to service");
                    return;
                }
                try {
                    remoteService.q2((zzr) this.payload);
                    // t() runs only after a successful send.
                    owner.t();
                    return;
                } catch (RemoteException e) {
                    l3b logger2 = service2.A;
                    cab.l(logger2);
                    logger2.A.b("Failed to send consent settings to the service", e);
                    return;
                }
        }
    }
}
