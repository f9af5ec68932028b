/*
 * Sets one custom key and value on the crash reporter's user metadata when run, on whatever thread
 * executes it. An IllegalArgumentException from setKey is logged and dropped unless the app is
 * debuggable, in which case it propagates out of run.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public final class SetCustomKeyRunnable implements Runnable
{
    public final CrashReporterCore controller;
    public final String key;
    public final String value;
    
    public SetCustomKeyRunnable(final CrashReporterCore controller, final String key, final String value) {
        this.controller = controller;
        this.key = key;
        this.value = value;
    }
    
    @Override
    public final void run() {
        final String key = this.key;
        final String value = this.value;
        final CrashReporterController crashController = this.controller.crashController;
        try {
            crashController.userMetadata.customKeys.setKey(key, value);
        }
        catch (IllegalArgumentException ex) {
            // A null context counts as non-debuggable and also takes the logging path.
            final Context context = crashController.context;
            // Debuggable builds rethrow instead of ignoring the invalid key
            if (context == null || (context.getApplicationInfo().flags & 0x2) == 0x0) {
                Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", (Throwable)null);
                return;
            }
            throw ex;
        }
    }
}
