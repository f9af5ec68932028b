/*
 * Runnable that starts the given activity for a result, passing the program id, video type, a
 * premium watch type and the play token as intent extras captured at construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.zentevia.asiaplay.cloud.model.MyPlay;
import com.zentevia.streaming.castkit.CastResourceWatchType;

public final class LaunchActivityTask implements Runnable {
    public final Activity activity;
    public final Class targetClass;
    public final String programId;
    public final String videoType;
    public final MyPlay playToken;
    public final String launchPosition;

    public LaunchActivityTask(Activity activity, Class targetClass, String programId, String videoType, MyPlay playToken, String launchPosition) {
        this.activity = activity;
        this.targetClass = targetClass;
        this.programId = programId;
        this.videoType = videoType;
        this.playToken = playToken;
        this.launchPosition = launchPosition;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The watch type is always sent as premium, whatever program is launched.
        Intent intent = new Intent(this.activity, this.targetClass).putExtra("extra_program_id", this.programId).putExtra("StrVideoType", this.videoType).putExtra("cast_resource_watch_type", CastResourceWatchType.PREMIUM.getValue()).putExtra("extra_play_token", this.playToken);
        // The launch position extra is added only when one was given, so the receiver finds it
        // absent rather than null.
        if (this.launchPosition != null) {
            intent.putExtra("extra_launch_position", this.launchPosition);
        }
        // Request code 1234 lets the activity's result handler tell this launch apart from others.
        this.activity.startActivityForResult(intent, 1234);
    }
}
