/*
 * Passes the string straight to the platform media metrics TrackChangeEvent.Builder as its
 * language region.
 */
package unnamed;

import android.media.metrics.TrackChangeEvent;

public final class LanguageRegionSetter {
    public static void setLanguageRegion(TrackChangeEvent.Builder builder, String str) {
        builder.setLanguageRegion(str);
    }
}
