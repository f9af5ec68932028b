/*
 * Buffered writer in front of a Sink: every write lands in the local buffer, and only the bytes
 * completeSegmentByteCount reports are pushed to the sink straight away, so small writes are
 * grouped. emit pushes everything buffered, flush also flushes the sink, and close pushes what is
 * left before closing the sink. All of them share the closed flag; after close, every write, emit
 * and flush method throws IllegalStateException.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import kotlin.jvm.internal.Intrinsics;

public final class RealBufferedSink implements BufferedSink {
    public final Sink sink;
    public final Buffer2 buffer;
    /**
     * Set by close even when close fails, and never cleared.
     */
    public boolean closed;

    public RealBufferedSink(Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        this.sink = sink;
        this.buffer = new Buffer2();
    }

    @Override
    public final Buffer2 buffer2() {
        return this.buffer;
    }

    @Override
    public final BufferedSink emit() throws IOException {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        Buffer2 buffer2 = this.buffer;
        long size = buffer2.size;
        // Unlike flush, emit leaves the sink itself unflushed.
        if (size > 0) {
            this.sink.write4(buffer2, size);
        }
        return this;
    }

    public final BufferedSink emitCompleteSegments() throws IOException {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        Buffer2 buffer2 = this.buffer;
        long completeSegmentByteCount = buffer2.completeSegmentByteCount();
        // Only the part the buffer counts as complete segments goes out, and a partly filled tail
        // stays buffered for later writes; with 0 complete bytes nothing is written.
        if (completeSegmentByteCount > 0) {
            this.sink.write4(buffer2, completeSegmentByteCount);
        }
        return this;
    }

    @Override
    public final void close() {
        Throwable error = null;
        Sink sink = this.sink;
        // A second close returns at once, with no write and no error.
        if (this.closed) {
            return;
        }
        try {
            Buffer2 buffer2 = this.buffer;
            long size = buffer2.size;
            if (size > 0) {
                sink.write4(buffer2, size);
            }
        } catch (Throwable e) {
            // A failed write is kept so the sink still gets closed; if closing fails too, the
            // first error is the one thrown.
            error = e;
        }
        try {
            sink.close();
        } catch (Throwable e) {
            if (error == null) {
                error = e;
            }
        }
        // Marked closed before rethrowing, so a failed close is not retried by a later call.
        this.closed = true;
        if (error != null) {
            throw sneakyThrow(error);
        }
    }

    @Override
    public final void flush() throws IOException {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        Buffer2 buffer2 = this.buffer;
        long size = buffer2.size;
        Sink sink = this.sink;
        if (size > 0) {
            sink.write4(buffer2, size);
        }
        // The sink is flushed even when nothing was buffered.
        sink.flush();
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    @Override
    public final Timeout timeout() {
        return this.sink.timeout();
    }

    @Override
    public final String toString() {
        return "buffer(" + this.sink + ')';
    }

    @Override
    public final int write(ByteBuffer byteBuffer) throws IOException {
        Intrinsics.checkNotNullParameter(byteBuffer, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Returns the byte count the buffer took from the ByteBuffer, not the count pushed to the
        // sink.
        int write = this.buffer.write(byteBuffer);
        emitCompleteSegments();
        return write;
    }

    @Override
    public final void write4(Buffer2 source, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.write4(source, byteCount);
        emitCompleteSegments();
    }

    @Override
    public final BufferedSink write2(int i, byte[] source) throws IOException {
        Intrinsics.checkNotNullParameter(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Writes the first i bytes of source, starting at index 0.
        this.buffer.write(source, 0, i);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink write3(ByteString2 byteString2) throws IOException {
        Intrinsics.checkNotNullParameter(byteString2, "byteString");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeByteString(byteString2);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeByte(int i) throws IOException {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeByte(i);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeDecimalLong(long value) throws IOException {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeDecimalLong(value);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeInt(int i) throws IOException {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeInt(i);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeLong(long value) throws IOException {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeLong(value);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeShort(int i) throws IOException {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeShort(i);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink write(byte[] source) throws IOException {
        Intrinsics.checkNotNullParameter(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.write(source);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeUtf8(String string) throws IOException {
        Intrinsics.checkNotNullParameter(string, "string");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeUtf8(string);
        emitCompleteSegments();
        return this;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast to T into a cast to Throwable that cannot fail, so checked errors
        // leave close unchanged, while the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
