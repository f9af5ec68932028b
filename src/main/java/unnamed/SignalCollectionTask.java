/*
 * Runnable that collects signals for a context via wy9.c and hands them to the callback's b. A
 * RuntimeException instead builds an ox9 error with the runtime-exception code, logs it inside an
 * ny9 event through jua, and fails the callback with that exception.
 */
package unnamed;

import android.content.Context;

public final class SignalCollectionTask implements Runnable {
    public final zp8 callback;
    public final Context context;

    public SignalCollectionTask(zp8 callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void run() {
        zp8 callback = this.callback;
        Context context = this.context;
        try {
            callback.b(wy9.c(context));
        } catch (RuntimeException e) {
            jua logger = jua.a(context);
            moa errorBuilder = ox9.n();
            ngc errorCode = ngc.SIGNAL_COLLECTION_ERROR_RUNTIME_EXCEPTION;
            errorBuilder.c();
            ox9.p((ox9) errorBuilder.w, errorCode);
            ox9 error = (ox9) errorBuilder.a();
            moa eventBuilder = wy9.b(logger.b);
            eventBuilder.c();
            ny9.q((ny9) eventBuilder.w, error);
            logger.c((ny9) eventBuilder.a());
            // Only RuntimeException is caught; any other throwable escapes run and neither
            // callback method is called.
            callback.a(e);
        }
    }
}
