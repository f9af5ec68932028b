/*
 * Stores a bundle as a URI string with a timestamp in the cab object's z storage, and tells
 * whether that timestamp is older than a limit read from measurement.y.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class EventLogger {
    public final cab appMeasurement;

    public EventLogger(cab appMeasurement) {
        this.appMeasurement = appMeasurement;
    }

    public final void logEvent(Bundle bundle, String str) {
        cab measurement = this.appMeasurement;
        cab.l(measurement.B);
        measurement.B.f();
        if (!measurement.f()) {
            String uriString = null;
            if (!bundle.isEmpty()) {
                // An empty name becomes "auto", so a bundle {a: "1"} with name "" is stored as
                // "auto?a=1".
                if (str.isEmpty()) {
                    str = "auto";
                }
                Uri.Builder builder = new Uri.Builder();
                builder.path(str);
                for (String key : bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key));
                }
                uriString = builder.build().toString();
            }
            // An empty bundle leaves uriString null, so neither the string nor the timestamp is
            // updated.
            if (!TextUtils.isEmpty(uriString)) {
                cab.j(measurement.z);
                measurement.z.R.b(uriString);
                r5b storedTimestamp = measurement.z.S;
                measurement.F.getClass();
                storedTimestamp.b(System.currentTimeMillis());
            }
        }
    }

    public final boolean isSessionExpired() {
        if (hasTimestamp()) {
            cab measurement = this.appMeasurement;
            measurement.F.getClass();
            long now = System.currentTimeMillis();
            cab.j(measurement.z);
            // Expired only when a timestamp exists and the elapsed milliseconds exceed the limit;
            // an age equal to the limit is not expired.
            if (now - measurement.z.S.a() > measurement.y.m(null, oya.k0)) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasTimestamp() {
        cab measurement = this.appMeasurement;
        cab.j(measurement.z);
        // A stored value of zero or below counts as no timestamp.
        return measurement.z.S.a() > 0;
    }
}
