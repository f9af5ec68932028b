/*
 * Schedules an idle timeout message on the owner's main looper, through a handler built with a
 * ConnectionMessageHandler that wraps this controller.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

public final class IdleTimeoutController {
    public final MainThreadHandler handler;
    public final ConnectionSupervisor owner;

    public IdleTimeoutController(ConnectionSupervisor owner) {
        this.owner = owner;
        MainThreadHandler handler = new MainThreadHandler(owner.context.getMainLooper(), new ConnectionMessageHandler(this));
        Looper.getMainLooper();
        this.handler = handler;
    }

    // Re-arms the 30 minute idle timeout message.
    public final void resetTimeout() {
        // Removing pending what-1 messages for TOKEN first keeps at most one timeout queued, so
        // each call pushes the deadline a full delay later.
        this.handler.removeMessages(1, ConnectionSupervisor.TOKEN);
        Message message = this.handler.obtainMessage(1, ConnectionSupervisor.TOKEN);
        this.handler.sendMessageDelayed(message, 1800000L);
    }
}
