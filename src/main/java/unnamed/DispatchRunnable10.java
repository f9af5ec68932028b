/*
 * Runs one of five fixed actions chosen by kind, applying receiver to argument; the constructor
 * captures all three so the action can be posted and run later. Receiver and argument are cast to
 * the types the chosen case expects, so a mismatch fails with ClassCastException only when run is
 * called.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.zentevia.asiaplay.activity.PlayerActivity;
import com.zentevia.asiaplay.player.SubtitleAudioPickerFragment;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import com.zentevia.asiaplay.event.VodPlayerPageUserExitEvent;

public final class DispatchRunnable10 implements Runnable
{
    /**
     * Selects the case: 0 to 3 pick a specific action, and every other value falls to the default.
     */
    public final int kind;
    
    public final Object receiver;
    
    public final Object argument;
    
    public DispatchRunnable10(final Object receiver, final int kind, final Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            // Starts the argument animation on the receiver view.
            case 0: {
                ((ImageView) receiver).startAnimation((Animation) argument);
                return;
            }
            case 1: {
                final androidx.fragment.app.i controller = (androidx.fragment.app.b) receiver;
                final androidx.fragment.app.i.c operation = (androidx.fragment.app.i.c) argument;
                // A null receiver or operation fails here, before the call is made.
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullParameter(operation, "$operation");
                controller.a(operation);
                return;
            }
            case 2: {
                final PlayerActivity playerActivity = (PlayerActivity) receiver;
                final PlayerExitInfo exitInfo = (PlayerExitInfo) argument;
                // The exit event carries the activity's playback-error flag as read at run time,
                // not at construction.
                EventBus.getDefault().post(new VodPlayerPageUserExitEvent(exitInfo, playerActivity.hasPlaybackError));
                return;
            }
            case 3: {
                final SubtitleAudioPickerFragment subtitleAudioPickerFragment = (SubtitleAudioPickerFragment) receiver;
                final PendingAction action = (PendingAction) argument;
                // The action is skipped when the fragment's binding is null or no action was
                // given.
                if (subtitleAudioPickerFragment.binding != null && action != null) {
                    action.perform();
                }
                return;
            }
            // Passes the video size to onVideoSizeChanged on the receiver's b field.
            default: {
                final androidx.media3.exoplayer.video.g.a listener = (androidx.media3.exoplayer.video.g.a) receiver;
                final ie9 videoSize = (ie9) argument;
                final androidx.media3.exoplayer.video.g videoSink = listener.b;
                videoSink.onVideoSizeChanged(videoSize);
                return;
            }
        }
    }
}
