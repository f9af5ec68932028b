/*
 * Returns the ICU time zone for UTC.
 */
package unnamed;

import android.icu.util.TimeZone;

public final class TimeZones {
    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

}
