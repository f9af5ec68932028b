/*
 * Sink contract for writing input streams, with readiness, listener and finishing.
 */
package unnamed;

import java.io.InputStream;

public interface StreamSink {
    void flush();

    boolean isReady();

    void setListener(OutputTarget target);

    void writeFrom(InputStream input);

    void finish();

    void request();
}
