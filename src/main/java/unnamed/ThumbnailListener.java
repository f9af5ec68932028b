/*
 * Receives a WebVTT thumbnail result for a CPPlayer2 and applies it only if the player is still on
 * the same load, matched by the generation number and video id captured when the request began.
 */
package unnamed;

import android.text.TextUtils;

import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.thumbnailvtt.ThumbnailWebVttLoader;
import com.zentevia.asiaplayplayerkit.thumbnailvtt.WebVttThumbnail;

public final class ThumbnailListener implements ThumbnailWebVttLoader.OnThumbnailListener {
    public final CPPlayer2 player;
    public final int generation;
    public final String videoId;

    public ThumbnailListener(CPPlayer2 player, int generation, String videoId) {
        this.player = player;
        this.generation = generation;
        this.videoId = videoId;
    }

    @Override // com.zentevia.asiaplayplayerkit.thumbnailvtt.ThumbnailWebVttLoader.OnThumbnailListener
    public void onThumbnail(WebVttThumbnail webVttThumbnail) {
        CPPlayer2 player = this.player;
        // Both must match: if the captured generation is 3 but the player is now at 4, or the
        // video id has changed, the result is dropped and logged as stale.
        if (this.generation == player.generation && TextUtils.equals(player.videoId, this.videoId)) {
            this.player.webVttThumbnail = webVttThumbnail;
        } else {
            PlayerLogger.d("CPPlayer2", "Thumbnail: ignore stale WebVTT callback");
        }
    }
}
