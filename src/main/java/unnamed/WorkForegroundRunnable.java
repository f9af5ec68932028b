/*
 * Applies a foreground update for one work item and settles future with the result. It looks up
 * the work spec by id and refuses a null spec or one whose b.d() is true. It then gives the id and
 * data to the updater's foreground updater and starts a service with an intent built from the
 * context, the spec and the data.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class WorkForegroundRunnable implements Runnable {
    public final Context context;
    public final gz2 inputData;
    public final hv7 future;
    public final UUID workId;
    public final wl9 updater;

    public WorkForegroundRunnable(wl9 updater, hv7 future, UUID uuid, gz2 inputData, Context context) {
        this.updater = updater;
        this.future = future;
        this.workId = uuid;
        this.inputData = inputData;
        this.context = context;
    }

    @Override
    public final void run() {
        String string;
        try {
            // Skip the foreground update when the future was already cancelled
            if (!(this.future.v instanceof r0.b)) {
                string = this.workId.toString();
                an9 workSpec = updater.c.t(string);
                if (workSpec == null || workSpec.b.d()) {
                    // Thrown inside the try, so it fails the future below instead of reaching the
                    // caller of run.
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }

                jz2 foregroundUpdater = updater.b;
                gz2 data = this.inputData;
                ((sv6)foregroundUpdater).i(string, data);
                Intent intent = vn8.c(this.context, w9b.a(workSpec), this.inputData);
                this.context.startService(intent);
            }
            // Completes with null both after the service is started and when the update was
            // skipped.
            this.future.j(null);
        } catch (Throwable th) {
            this.future.k(th);
        }
    }
}
