/*
 * Runs as a named task against one stream: it writes a cancel reset through the connection's frame
 * writer and then drops that stream id from the connection's stream map.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * Task that resets a stream with {@link ErrorCode#CANCEL} and removes it from the connection.
 */
public final class CancelStreamTask extends NamedItem {
  public final Http2Connection connection;
  public final int streamId;
  public final List headers;

  public CancelStreamTask(
      String name,
      Http2Connection connection,
      int streamId,
      List headers) {
    super(name, true);
    this.connection = connection;
    this.streamId = streamId;
    this.headers = headers;
  }

  @Override public long computeValue() {
    connection.settingsLock.getClass();
    try {
      connection.frameWriter.rstStream(streamId, ErrorCode.CANCEL);
      // Removal holds the connection's monitor, so it is serialized with any other code that
      // synchronizes on the connection before touching the stream map.
      synchronized (connection) {
        // This is reached only if the reset write did not throw; on IOException the catch below
        // skips removal and the failure goes unreported.
        connection.streams.remove(streamId);
      }
    } catch (IOException e) {
    }
    // Returns -1 on both paths, whether or not the write succeeded.
    return -1L;
  }
}
