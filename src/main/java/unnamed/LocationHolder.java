/*
 * Holds an application context, a location manager and a mutable snapshot of an enabled flag with
 * a millisecond timestamp. A public static field can hold one shared instance.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

public final class LocationHolder {

    public static LocationHolder instance;
    public final Context context;
    public final LocationManager locationManager;
    public final Snapshot state = new Snapshot();

    public static final class Snapshot {
        public boolean enabled;
        public long timestampMillis;
    }

    public LocationHolder(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }
}
