/*
 * Deferred launch of LiveTVPlayerActivity for one program, started from the stored activity
 * through ActivityStarter.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zentevia.asiaplay.activity.LiveTVPlayerActivity;

public final class StartLiveTvRunnable implements Runnable {
    public final Activity activity;
    public final Bundle extras;
    public final String programId;

    public StartLiveTvRunnable(Activity activity, Bundle extras, String programId) {
        this.activity = activity;
        this.extras = extras;
        this.programId = programId;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        // The caller's extras go in first, so the program id, the channel video type and the
        // premium watch type written after them override any keys of the same name in that bundle.
        Intent ex = new Intent(activity, LiveTVPlayerActivity.class).putExtras(this.extras).putExtra("extra_program_id", this.programId).putExtra("StrVideoType", "channel").putExtra("cast_resource_watch_type", WatchType.PREMIUM.getValue());
        ActivityStarter.launch(activity, ex);
    }
}
