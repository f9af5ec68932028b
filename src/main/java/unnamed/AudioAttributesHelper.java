/*
 * Sets the content-spatialized flag to false on a caller's AudioAttributes.Builder, changing the
 * builder in place.
 */
package unnamed;

import android.media.AudioAttributes;

public final class AudioAttributesHelper {
    public static void disableSpatialization(AudioAttributes.Builder builder) {
        builder.setIsContentSpatialized(false);
    }
}
