package unnamed;

import com.zentevia.asiaplay.activity.PlayerActivity;
import com.zentevia.vcms.model3.PlayLogError;
import kotlin.Unit;

/**
 * Passes each PlayLogError to the activity's UI thread rather than handling it on the calling
 * thread.
 */
public final class PlayLogErrorCallback implements Callback {
    public final PlayerActivity activity;

    public PlayLogErrorCallback(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // unnamed.Callback
    public final Object call(Object obj) {
        PlayLogError playLogError = (PlayLogError) obj;
        // A non-PlayLogError argument fails the cast before anything is posted.
        this.activity.runOnUiThread(new PlayLogErrorRunnable(this.activity, playLogError));
        return Unit.INSTANCE;
    }
}
