/*
 * Relays visibility and progress callbacks to a CastActivity. Showing finishes the activity, and
 * hiding dismisses its loading dialog and refreshes the player UI. State changes send throttled
 * positions to the activity's progress handler as message 4097. The throttle state is the
 * activity's pendingSeekMs field, which persists across calls.
 */
package unnamed;

import android.os.Message;

import com.zentevia.asiaplay.activity.CastActivity;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;

public final class CastActivityCallbacks implements VisibilityListener {
    public final CastActivity activity;

    public CastActivityCallbacks(CastActivity castActivity) {
        this.activity = castActivity;
    }

    @Override
    public final void onShow() {
        int logLevel = CPLog.LOG_LEVEL;
        this.activity.finish();
    }

    @Override
    public final void onHide() {
        int logLevel = CPLog.LOG_LEVEL;
        CastActivity castActivity = this.activity;
        AccountDialogHolder accountDialogHolder = castActivity.loadingDialog;
        if (accountDialogHolder != null) {
            accountDialogHolder.dismiss();
        }
        castActivity.refreshPlayerUi();
    }

    @Override
    public final void onStateChanged(int position) {
        int logLevel = CPLog.LOG_LEVEL;
        CastActivity castActivity = this.activity;
        // Position updates are dropped entirely during live playback.
        if (castActivity.isLivePlayback()) {
            return;
        }
        long delta = position - castActivity.pendingSeekMs;
        // ignore updates that arrive within 500 ms after the last accepted position
        if (castActivity.pendingSeekMs <= 0 || delta < 0 || delta > 500) {
            castActivity.pendingSeekMs = position;
            Message message = castActivity.progressHandler.obtainMessage(4097, position, 0);
            // The obtained message is not queued yet, so clearing pending 4097 messages leaves
            // only this newest position waiting on the handler.
            castActivity.progressHandler.removeMessages(4097);
            castActivity.progressHandler.sendMessage(message);
        }
    }
}
