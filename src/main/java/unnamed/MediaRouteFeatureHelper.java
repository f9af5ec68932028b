/*
 * Marks a media route builder as supporting remote video playback.
 */
package unnamed;

import android.media.MediaRoute2Info;

public final class MediaRouteFeatureHelper {
    public static void addRemoteVideoPlayback(MediaRoute2Info.Builder builder) {
        builder.addFeature("android.media.route.feature.REMOTE_VIDEO_PLAYBACK");
    }
}
