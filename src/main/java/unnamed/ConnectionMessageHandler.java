/*
 * Handler callback that acts only on messages whose what is 1 and whose payload equals the
 * connection's timeout token. It flushes the connection and resets the controller's timeout if the
 * connection is no longer active. It returns true for every message, so the handler's own
 * handleMessage never runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class ConnectionMessageHandler implements Handler.Callback {
    public final IdleTimeoutController controller;

    public ConnectionMessageHandler(IdleTimeoutController idleTimeoutController) {
        this.controller = idleTimeoutController;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        Connection connection = this.controller.owner;
        if (message.what == 1 && Connection.TIMEOUT_TOKEN.equals(message.obj)) {
            connection.flush();
            if (!connection.isActive()) {
                this.controller.resetTimeout();
            }
        }
        return true;
    }
}
