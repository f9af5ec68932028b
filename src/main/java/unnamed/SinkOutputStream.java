/*
 * Adapts a buffered sink to java.io.OutputStream. Writes append to the sink's buffer and then call
 * its a method. flush and close delegate to the sink, and once the sink's x flag is set, writes
 * fail with IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import kotlin.jvm.internal.Intrinsics;

public final class SinkOutputStream extends OutputStream {
    public final va7 sink;

    public /* synthetic */ SinkOutputStream(va7 bufferedSink) {
        super();
        this.sink = bufferedSink;
    }

    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        this.sink.close();
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public final void flush() throws IOException {
        va7 bufferedSink = this.sink;
        // Flushing after x is set does nothing instead of throwing, unlike the two write methods.
        if (!bufferedSink.x) {
            bufferedSink.flush();
        }
    }

    @Override
    public final String toString() {
        return this.sink + ".outputStream()";
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        Intrinsics.checkNotNullParameter(bArr, "data");
        va7 bufferedSink = this.sink;
        if (!bufferedSink.x) {
            // Checks that data is non-null but leaves range checking of i and i2 to the buffer's
            // write.
            bufferedSink.w.write(bArr, i, i2);
            bufferedSink.a();
            return;
        }
        throw new IOException("closed");
    }

    @Override // java.io.OutputStream
    public final void write(int i) throws IOException {
        va7 bufferedSink = this.sink;
        if (!bufferedSink.x) {
            // Only the low 8 bits of the int are written, as OutputStream.write(int) specifies.
            bufferedSink.w.k0((byte) i);
            bufferedSink.a();
            return;
        }
        throw new IOException("closed");
    }
}
