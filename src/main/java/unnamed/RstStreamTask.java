/*
 * Cancels one HTTP/2 stream. It writes a reset with ErrorCode.CANCEL for its stream id and then
 * removes the stream from the connection's stream map. It returns -1 whether or not the write
 * succeeds.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class RstStreamTask extends NamedItem {
    public final Http2Connection connection;
    public final List headers;
    public final int streamId;

    public RstStreamTask(String name, Http2Connection connection, int streamId, List headers, boolean finished) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.headers = headers;
    }

    @Override
    public final long computeValue() {
        NamedTaskSettings taskRunner = this.connection.lock;
        taskRunner.getClass();
        try {
            Http2Writer http2Writer = this.connection.writer;
            int streamId = this.streamId;
            ErrorCode errorCode = ErrorCode.CANCEL;
            http2Writer.rstStream(streamId, errorCode);
            Http2Connection http2Connection = this.connection;
            // The removal happens while holding the connection's monitor.
            synchronized (http2Connection) {
                http2Connection.streams.remove(this.streamId);
            }
            return -1L;
        } catch (IOException e) {
            // On an IOException the stream stays in the map and no error propagates.
            return -1L;
        }
    }
}
