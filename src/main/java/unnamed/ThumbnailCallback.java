package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.thumbnailvtt.ImageLoader;
import com.zentevia.asiaplayplayerkit.thumbnailvtt.ThumbnailCue;

/**
 * The player's thumbnail download callback: once the image of the cue being shown has loaded, the
 * thumbnail is drawn again on the main thread. Images of other cues only fill the cache.
 */
public final class ThumbnailCallback implements ImageLoader.DownloadResultCallback {
    public final CPPlayer2 player;

    public ThumbnailCallback(CPPlayer2 player) {
        this.player = player;
    }

    @Override
    public void onImageDownloaded(String key, Bitmap bitmap) {
        if (bitmap == null) return;
        player.mainHandler.post(() -> {
            ThumbnailCue cue = player.currentThumbnailCue;
            if (!player.released && cue != null && TextUtils.equals(cue.imageUrl, key) && player.pendingThumbnailMillis >= 0) {
                player.refreshThumbnail(player.pendingThumbnailMillis);
            }
        });
    }
}
