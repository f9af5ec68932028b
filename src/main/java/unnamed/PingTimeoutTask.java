/*
 * Repeating keep-alive task for a web socket. Each run either sends a ping frame or, if the
 * previous ping still awaits its pong, fails the socket with a timeout. Every path returns the
 * fixed interval. The choice is made under the socket's lock.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketTimeoutException;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.WebSocket;

public final class PingTimeoutTask extends NamedItem {
    public final long interval;
    public final WebSocketImpl webSocket;

    public PingTimeoutTask(String str, WebSocketImpl webSocketImpl, long j) {
        super(str, true);
        this.webSocket = webSocketImpl;
        this.interval = j;
    }

    @Override // unnamed.NamedItem
    public final long computeValue() {
        int i;
        FrameWriter frameWriter;
        WebSocketImpl webSocketImpl = this.webSocket;
        // The lock covers the closed flag, writer, pong flag and ping count, so the decision and
        // the counter update happen together. Writing and failing happen after the lock is
        // released.
        synchronized (webSocketImpl) {
            if (webSocketImpl.closed) {
                return this.interval;
            }
            frameWriter = webSocketImpl.writer;
            if (frameWriter == null) {
                return this.interval;
            }
            // The ping count is captured only when a pong is still awaited; -1 means none is
            // outstanding.
            if (webSocketImpl.awaitingPong) {
                i = webSocketImpl.pingCount;
            } else {
                i = -1;
            }
            webSocketImpl.pingCount++;
            webSocketImpl.awaitingPong = true;
        }
        // A previous ping is still unanswered: fail instead of sending another one
        if (i != -1) {
            StringBuilder sb = new StringBuilder("sent ping but didn't receive pong within ");
            sb.append(webSocketImpl.pingIntervalMillis);
            sb.append("ms (after ");
            // The captured count includes the unanswered ping, so one is subtracted: a count of 3
            // reports 2 successful ping/pongs.
            webSocketImpl.failWebSocket(new SocketTimeoutException(AppCallbacks.appendIntAndString(sb, i - 1, " successful ping/pongs)")), null);
        } else {
            try {
                ByteString2 byteString2 = ByteString2.EMPTY;
                Intrinsics.checkNotNullParameter(byteString2, "payload");
                // Frame type 9 is the WebSocket ping opcode. A write error fails the socket
                // instead of propagating.
                frameWriter.writeFrame(9, byteString2);
            } catch (IOException e) {
                webSocketImpl.failWebSocket(e, null);
            }
        }
        return this.interval;
    }
}
