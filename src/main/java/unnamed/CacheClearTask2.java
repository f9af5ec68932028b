/*
 * Runs one of two deferred calls, chosen by kind. Kind 0 asks the media cache provider to clear
 * its cache for the player, with the context, if that player owns it. Any other kind passes a
 * video size to a video sink listener.
 */
package unnamed;

import android.content.Context;

import androidx.media3.exoplayer.video.VideoSink;

import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.prewarm.PlayerMediaCacheProvider;

public final class CacheClearTask2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public CacheClearTask2(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Target and arg are cast according to kind, so a constructor pairing that doesn't match
        // the kind throws ClassCastException only when run() executes.
        switch (this.kind) {
            case 0: {
                CPPlayer2 player = (CPPlayer2) this.target;
                Context context = (Context) this.arg;
                PlayerMediaCacheProvider.INSTANCE.clearCacheIfOwner(player, context);
                break;
            }
            default: {
                ((VideoSink.a) this.target).onVideoSizeChanged((VideoSize) this.arg);
                break;
            }
        }
    }
}
