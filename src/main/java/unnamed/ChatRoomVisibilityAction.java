/*
 * Shows or hides the chat room's fading view and overlay when called with a boolean. It fades both
 * views together, and reads only fadingView's visibility to decide whether to act.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.livetv.ChannelChatRoomFragment;
import kotlin.Unit;

public final class ChatRoomVisibilityAction extends FunctionReference implements Callback {
    public ChatRoomVisibilityAction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    // Fades the two chat views in or out, only when their current visibility has to change.
    @Override
    public final Object invoke(Object obj) {
        // True asks for the views to be shown, false for them to be hidden.
        boolean z = (Boolean) obj;
        ChannelChatRoomFragment fragment = (ChannelChatRoomFragment) this.receiver;
        String tag = ChannelChatRoomFragment.TAG;
        int logLevel = CPLog.logLevel;
        Iterable iterable = gx0.n(new View[]{fragment.getBinding().fadingView, fragment.getBinding().fadingOverlay});
        // 8 is View.GONE. Fading in starts only from GONE, so a repeated true call while the views
        // are already showing does nothing.
        if (z && fragment.getBinding().fadingView.getVisibility() == 8) {
            // The duration comes from an integer resource and is taken as milliseconds by the
            // animator.
            long duration = fragment.getResources().getInteger(com.zentevia.asiaplay.R.integer.anim_transition_duration);
            for (View view : (Iterable<View>) iterable) {
                view.animate().alpha(1.0F).setDuration(duration).withStartAction(new ViewStartRunnable(view, 1)).withEndAction(new FadeInEndRunnable(view))
                        .start();
            }
        } else if (!z && fragment.getBinding().fadingView.getVisibility() == 0) {
            long duration = fragment.getResources().getInteger(com.zentevia.asiaplay.R.integer.anim_transition_duration);
            for (View view : (Iterable<View>) iterable) {
                view.animate().alpha(0.0F).setDuration(duration).withEndAction(new ViewEndRunnable(view, 0)).start();
            }
        }
        // Returns Unit so the reference works as a Kotlin function.
        return Unit.INSTANCE;
    }
}
