/*
 * Kotlin function callback that receives a play-log error and passes it to the player activity by
 * posting a PlayLogErrorRunnable through runOnUiThread. This lets callers on any thread report an
 * error while the handling runs on the UI thread.
 */
package unnamed;

import com.zentevia.asiaplay.activity.PlayerActivity;
import com.zentevia.vcms.model3.PlayLogError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlayLogErrorCallback implements Function1<PlayLogError, Unit> {
    public final PlayerActivity activity;

    public PlayLogErrorCallback(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final Unit invoke(PlayLogError playLogError) {
        this.activity.runOnUiThread(new PlayLogErrorRunnable(this.activity, playLogError));
        // Unit is returned because Function1 requires a value; when called off the UI thread, the
        // error handling may run after this returns.
        return Unit.INSTANCE;
    }
}
