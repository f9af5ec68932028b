/*
 * Provider that builds the DisplayMetrics of the application's default display.
 */
package unnamed;

import android.app.Application;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class DisplayMetricsFactory implements b07 {
    public final Resources2 module;
    public final b07<Application> applicationProvider;

    public DisplayMetricsFactory(Resources2 module, b07<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final DisplayMetrics get() {
        Application application = this.applicationProvider.get();
        // Dereferences module only so that a null module fails here with NullPointerException;
        // nothing else uses it.
        this.module.getClass();
        // A new object on each call, holding metrics as they are at that moment; nothing is
        // cached.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) application.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }
}
