/*
 * Static helper that sets the language on a platform TrackChangeEvent builder, passing the string
 * unchanged.
 */
package unnamed;

import android.media.metrics.TrackChangeEvent;

public final class TrackLanguageHelper {
    public static void setTrackLanguage(TrackChangeEvent.Builder builder, String str) {
        builder.setLanguage(str);
    }
}
