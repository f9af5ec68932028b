/*
 * Callable that prepares the service holder's host and checks the host's worker and worker thread.
 * It then always throws IllegalStateException, so call never returns a value.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzbg;

import java.util.concurrent.Callable;

public final class ClientCallCallable implements Callable {
    public final ServiceHolder owner;

    public ClientCallCallable(ServiceHolder owner, zzbg params, String store) {
        this.owner = owner;
    }

    @Override
    public final Object call() throws Exception {
        ServiceHolder holder = this.owner;
        holder.host.prepare();
        WorkerThread worker = holder.host.worker;
        AnalyticsHost.checkComponent(worker);
        worker.checkOnWorkerThread();
        throw new IllegalStateException("Unexpected call on client side");
    }
}
