/*
 * Runnable that does one of three jobs chosen by kind, with first and second holding that job's
 * inputs as plain Objects that run casts. The three-argument constructor supplies kinds 0 and 1.
 * The two-argument constructor fixes kind 2, which stores a looked-up value into an
 * AtomicReference and notifies that reference's monitor.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzr;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchRunnable5 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The argument order is (second, kind, first), not field order; swapping them makes the casts
     * in run fail.
     */
    public DispatchRunnable5(Object second, int kind, Object first) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppComponent appComponent = (AppComponent) this.first;
                appComponent.c();
                boolean wasScheduled = false;
                // When this check passes, the runnable hands itself to the scheduler's o method
                // and stops, leaving task untouched.
                if (AnalyticsTracker.c()) {
                    appComponent.getTaskScheduler().o(this);
                    return;
                }
                o5a task = (o5a) this.second;
                if (task.c != 0) {
                    wasScheduled = true;
                }
                // c is read, then cleared to 0, and a() runs only if c had been nonzero: c = 500
                // leads to a(), while c = 0 returns without calling it.
                task.c = 0L;
                if (wasScheduled) {
                    task.a();
                    return;
                }
                return;
            case 1:
                ServiceHolder serviceHolder = (ServiceHolder) this.second;
                serviceHolder.g.A();
                AnalyticsHost analyticsHost = serviceHolder.g;
                analyticsHost.b().f();
                analyticsHost.k0();
                zzr metadata = (zzr) this.first;
                as6.e(metadata.v);
                analyticsHost.l0(metadata);
                analyticsHost.m0(metadata);
                return;
            default:
                // Every kind other than 0 and 1 lands here. The lookup runs under the reference's
                // monitor and notify sits in finally, so threads waiting on that monitor are woken
                // even if the lookup throws.
                synchronized (((AtomicReference) this.first)) {
                    try {
                        ((AtomicReference) this.first).set(((AppInstanceStore) this.second).v.y.o(((AppInstanceStore) this.second).v.q().l(), oya.f0));
                    } finally {
                        ((AtomicReference) this.first).notify();
                    }
                }
                return;
        }
    }

    public DispatchRunnable5(AppInstanceStore appInstanceStore, AtomicReference atomicReference) {
        this.kind = 2;
        this.first = atomicReference;
        // Fails at construction rather than later inside run.
        Objects.requireNonNull(appInstanceStore);
        this.second = appInstanceStore;
    }
}
