/*
 * When run, passes the activity info, screen name and screen class, together with the timestamp
 * field inherited from ServiceTask, to the measurement service held by the dispatcher.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzdf;

import java.util.Objects;

public final class SetCurrentScreenTask extends ServiceTask {
    public final String screenClass;
    public final zzdf activityInfo;
    public final String screenName;
    public final AnalyticsEventDispatcher measurement;

    public SetCurrentScreenTask(AnalyticsEventDispatcher measurement2, zzdf activityInfo2, String name, String screenClass2) {
        super(measurement2, true);
        this.activityInfo = activityInfo2;
        this.screenName = name;
        this.screenClass = screenClass2;
        Objects.requireNonNull(measurement2);
        this.measurement = measurement2;
    }

    @Override
    public final void run() throws RemoteException {
        MeasurementService measurementService = this.measurement.measurementService;
        // The service is read from the dispatcher when run is called, not at construction, and
        // Preconditions.h is called on it before use.
        Preconditions.h(measurementService);

        measurementService.setCurrentScreenByScionActivityInfo(this.activityInfo, this.screenName, this.screenClass, timestamp);
    }
}
