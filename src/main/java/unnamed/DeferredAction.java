/*
 * Supplier whose get runs one of two actions chosen by type. Type 0 builds a new EventSender for a
 * ChannelPlayerFragment target, and any other type triggers a forward/rewind step on a
 * MediaUIController target.
 */
package unnamed;

import android.os.Message;

import com.zentevia.asiaplay.fragment.livetv.ChannelPlayerFragment;
import com.zentevia.asiaplayplayerkit.uicontroller.MediaUIController;
import kotlin.Unit;

public final class DeferredAction implements Supplier {
    /**
     * Must match the class of target; a mismatched pair fails with ClassCastException in get.
     */
    public final int type;
    public final Object target;

    public DeferredAction(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object get() {
        int i = this.type;
        Object iControlRewindForward = this.target;
        switch (i) {
            case 0:
                ChannelPlayerFragment channelPlayerFragment = (ChannelPlayerFragment) iControlRewindForward;
                return new EventSender(channelPlayerFragment.getEventSource(), new ChannelEventForwarder(channelPlayerFragment));
            default:
                MediaUIController mediaUIController = (MediaUIController) iControlRewindForward;

                // The message is obtained with what 1 and obj TRUE but is passed straight to
                // processForwardRewind on the calling thread, not queued.
                Message message = mediaUIController.handler.obtainMessage(1);
                message.obj = Boolean.TRUE;
                mediaUIController.processForwardRewind(message);
                return Unit.INSTANCE;

        }
    }

}
