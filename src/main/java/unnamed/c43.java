/*
 * A closeable writer interface whose methods take stream ids, settings, error codes with debug
 * bytes, window size increments, two int payloads with an ack flag, and header lists. Every write
 * may throw IOException, while i1 returns an int and declares no exception.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

public interface c43 extends Closeable {

    void D(jv7 settings) throws IOException;

    void F(boolean outFinished, int streamId, Buffer2 source, int byteCount) throws IOException;

    void N(jv7 settings) throws IOException;

    void O(be2 errorCode, byte[] debugData) throws IOException;

    void T(int streamId, be2 errorCode) throws IOException;

    void W() throws IOException;

    void flush() throws IOException;

    void i0(int streamId, long windowSizeIncrement) throws IOException;

    int i1();

    void n0(int payload1, int payload2, boolean ack) throws IOException;

    void x0(int streamId, List headers, boolean outFinished) throws IOException;
}
