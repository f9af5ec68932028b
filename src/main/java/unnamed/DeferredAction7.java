/*
 * Runs one deferred UI action on target when run() executes, and code picks which action; target
 * must be of the type that code expects.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zentevia.asiaplay.activity.LiveTVPlayerActivity;
import com.zentevia.asiaplay.fragment.livetv.ChannelChatRoomFragment;

public final class DeferredAction7 implements Runnable {
    public final int code;
    public final Object target;

    public DeferredAction7(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.code;
        Object value = this.target;
        switch (action) {
            case 0:
                // Code 0 hides the target View; 8 is View.GONE, so the View also stops taking
                // layout space.
                String key = ChannelChatRoomFragment.INDEX_KEY;
                ((View) value).setVisibility(8);
                break;
            case 1:
                // Code 1 calls r() on the activity and then refreshes its picture-in-picture
                // parameters.
                LiveTVPlayerActivity liveTVPlayerActivity = (LiveTVPlayerActivity) value;
                liveTVPlayerActivity.r();
                liveTVPlayerActivity.updatePictureInPictureParams();
                break;
            default:
                // Any other code treats target as a Context for the profileinstaller call, which
                // runs on a DirectExecutor.
                androidx.profileinstaller.c.b((Context) value, new DirectExecutor(), androidx.profileinstaller.c.a, false);
                break;
        }
    }
}
