/*
 * Runnable that carries one of three small jobs, chosen by kind, and casts target and argument to
 * whatever that job needs. Kind 0 calls onAudioTrackReleased on the target's b field, passing the
 * argument. Kind 1 cancels every notification for the given context and then removes the launcher
 * badge for the MainActivity target. Any other kind hands the argument string to a StringCallback
 * target.
 */
package unnamed;

import android.content.Context;

import androidx.media3.exoplayer.audio.AudioSink;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.tool.BadgerNumberUtils;
import com.zentevia.asiaplay.helper.NotificationHelper;

public final class DispatchRunnable9 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The parameter order (target, kind, argument) differs from the field order, so callers must
     * pass the kind in the middle.
     */
    public DispatchRunnable9(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                androidx.media3.exoplayer.audio.b.a dispatcher = (androidx.media3.exoplayer.audio.b.a) obj2;
                AudioSink.a trackConfig = (AudioSink.a) obj;
                androidx.media3.exoplayer.audio.b listener = dispatcher.b;
                String str = AudioConstants.DESCRIPTION;
                listener.onAudioTrackReleased(trackConfig);
                break;
            case 1:
                MainActivity mainActivity = (MainActivity) obj2;
                Context context = (Context) obj;
                int i2 = MainActivity.defaultCode;
                mainActivity.getClass();
                // Any exception while getting the notification manager or cancelling is swallowed,
                // so the badge is still removed afterward.
                try {
                    NotificationHelper notificationHelper = NotificationHelper.INSTANCE;
                    Checks.checkParameterNotNull("context", context);
                    NotificationHelper.createChannelWrapper(context).notificationManager.cancelAll();
                } catch (Exception unused) {
                }
                BadgerNumberUtils.removeBadgeNumber(mainActivity);
                break;
            // Covers every kind other than 0 and 1, so a wrong kind ends in a ClassCastException
            // when the target is cast.
            default:
                ((StringCallback) obj2).accept((String) obj);
                break;
        }
    }
}
