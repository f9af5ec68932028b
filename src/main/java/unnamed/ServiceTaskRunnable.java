/*
 * Runnable that checks that the measurement runtime's component is initialized, then updates that
 * component with the Long read from MeasurementConfig.LONG_SETTING. The check must come first,
 * because the update goes to the same component.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzw;

public final class ServiceTaskRunnable implements Runnable {
    public final zzw service;

    public ServiceTaskRunnable(final zzw service) {
        this.service = service;
    }

    @Override
    public final void run() {
        MeasurementRuntime runtime = this.service.a;
        MeasurementRuntime.checkInitialized(runtime.component);
        runtime.component.update((Long) MeasurementConfig.LONG_SETTING.get(null));
    }
}
