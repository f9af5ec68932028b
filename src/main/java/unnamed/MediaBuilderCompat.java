/*
 * Thin wrappers around platform builder setters. Both setSeamlessResizeEnabled and
 * TrackChangeEvent are Android 12 (API 31) APIs, so callers must check the SDK level first.
 */
package unnamed;

import android.app.PictureInPictureParams;
import android.media.metrics.TrackChangeEvent;

public final class MediaBuilderCompat {
    public static void enableSeamlessResize(PictureInPictureParams.Builder builder) {
        builder.setSeamlessResizeEnabled(true);
    }

    public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float f) {
        builder.setVideoFrameRate(f);
    }
}
