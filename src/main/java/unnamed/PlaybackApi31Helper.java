/*
 * Static helpers for API 31 platform builders: one records dropped video frames on playback
 * metrics, the other turns on seamless resize for picture-in-picture.
 */
package unnamed;

import android.app.PictureInPictureParams;
import android.media.metrics.PlaybackMetrics;

public final class PlaybackApi31Helper {
    public static void setDroppedFrames(PlaybackMetrics.Builder builder, int droppedVideoFrames) {
        builder.setVideoFramesDropped(droppedVideoFrames);
    }

    public static PictureInPictureParams.Builder enableSeamlessResize(PictureInPictureParams.Builder builder) {
        return builder.setSeamlessResizeEnabled(true);
    }
}
