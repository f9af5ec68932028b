/*
 * Keeps a Context taken from the Application: the application itself when ContextChecks.isUsable
 * accepts it, otherwise its getApplicationContext().
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ApplicationContextHolder {
    public final Context context;

    public ApplicationContextHolder(Application application) {
        new Handler(Looper.getMainLooper());
        if (ContextChecks.isUsable(application)) {
            this.context = application;
        } else {
            this.context = application.getApplicationContext();
        }
    }
}
