/*
 * Turns cast player state strings into updates on the owning CastActivity. PLAYING and PAUSED set
 * its playing flag, and every state except BUFFERING dismisses its loading dialog. The state is
 * then stored on the activity, which lets the next call detect a change into PLAYING.
 */
package unnamed;

import android.text.TextUtils;

import com.zentevia.asiaplay.activity.CastActivity;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.dialog.ProgressReminder;

public final class CastStateListener implements CastPlayerStateListener {

    public final CastActivity activity;

    public CastStateListener(CastActivity castActivity) {
        this.activity = castActivity;
    }

    @Override // unnamed.CastPlayerStateListener
    public final void onStateChanged(String str) {
        int logLevel = CPLog.LOG_LEVEL;
        CastActivity castActivity = this.activity;
        if (!TextUtils.equals("IDLE", str)) {
            if (TextUtils.equals("PLAYING", str)) {
                // onPlaybackStarted runs only on a change into PLAYING from another state, and is
                // skipped once while suppressPlaybackStart is set. A PLAYING or PAUSED update
                // clears that flag afterwards.
                if (!TextUtils.equals(castActivity.castState, "PLAYING") && !castActivity.suppressPlaybackStart) {
                    castActivity.onPlaybackStarted();
                }
                castActivity.setPlayingState(true);
                castActivity.suppressPlaybackStart = false;
            } else if (TextUtils.equals("PAUSED", str)) {
                castActivity.setPlayingState(false);
                castActivity.suppressPlaybackStart = false;
            } else {
                TextUtils.equals("BUFFERING", str);
            }
        }
        // IDLE also reaches this check, so it dismisses the loading dialog as well.
        if (!TextUtils.equals("BUFFERING", str)) {
            ProgressReminder loadingDialog = castActivity.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
        // Stored last so the PLAYING check above compares against the previous state, not the new
        // one.
        castActivity.castState = str;
    }
}
