/*
 * Lets the keyboard's send action on the chat input take the same path as tapping the send image.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zentevia.asiaplay.fragment.livetv.ChannelChatRoomFragment;

public final class ChatEditorActionListener implements TextView.OnEditorActionListener {
    public final ChannelChatRoomFragment fragment;

    public ChatEditorActionListener(ChannelChatRoomFragment channelChatRoomFragment) {
        this.fragment = channelChatRoomFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the send action is handled. Returning true marks it consumed, while false for any
        // other action leaves the editor's default handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            this.fragment.getBinding().imgSend.performClick();
            return true;
        }
        return false;
    }
}
