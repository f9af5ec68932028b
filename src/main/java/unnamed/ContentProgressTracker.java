package unnamed;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.zentevia.asiaplayplayerkit.ima.ExoPlayerMainVideoPlayBackController;

/**
 * Tells the ad loader where the content is, so mid-rolls start on time: the content position and
 * duration in milliseconds, or not ready while the content has no duration.
 */
public final class ContentProgressTracker implements ContentProgressProvider {
    public final ExoPlayerMainVideoPlayBackController controller;

    public ContentProgressTracker(ExoPlayerMainVideoPlayBackController controller) {
        this.controller = controller;
    }

    @Override
    public VideoProgressUpdate getContentProgress() {
        long durationSecond = controller.getContentDurationSecond();
        if (durationSecond <= 0) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }
        return new VideoProgressUpdate(controller.getCurrentContentTime() * 1000, durationSecond * 1000);
    }
}
