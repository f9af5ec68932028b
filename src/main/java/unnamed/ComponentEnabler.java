/*
 * Turns an app component on or off through PackageManager, skipping the write when the current
 * setting already matches. Either outcome is logged under TAG, which Logger2.f builds from a fixed
 * string.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public final class ComponentEnabler {
    public static final String TAG = Logger2.f("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class<?> klass, boolean enabled) {
        try {
            String name = klass.getName();
            // Only COMPONENT_ENABLED_STATE_ENABLED counts as enabled in the check below. A
            // component at DEFAULT that is asked to disable is therefore skipped and keeps its
            // manifest setting.
            int state = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, name));
            // Nothing to do when the component is already in the requested state
            if (enabled == (state != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                    && state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED)) {
                Logger2.d().a(TAG, "Skipping component enablement for ".concat(klass.getName()));
                return;
            }
            // DONT_KILL_APP keeps the app process running after the change.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, klass.getName()),
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            Logger2.d().a(TAG, klass.getName() + " " + (enabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            // Failures are swallowed and callers get no signal; the exception is logged only when
            // the logger's c value is at most Log.DEBUG.
            Logger2 logger = Logger2.d();
            String message = klass.getName() + " could not be " + (enabled ? "enabled" : "disabled");
            if (((Logger2.a) logger).c <= Log.DEBUG) {
                Log.d(TAG, message, e);
            }
        }
    }
}
