/*
 * Sink that writes buffered bytes to an OutputStream. d1 drains byteCount bytes from the head
 * segments of source, checking the timeout before each write. Each segment is unlinked and
 * recycled once it is emptied. close, flush and timeout pass straight through to the stream or the
 * timeout object.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import kotlin.jvm.internal.Intrinsics;

public final class m46 implements u58 {

    public final OutputStream out;

    public final av8 timeoutPolicy;

    public m46(OutputStream out, av8 timeout) {
        this.out = out;
        this.timeoutPolicy = timeout;
    }

    @Override
    public final void close() throws IOException {
        this.out.close();
    }

    @Override
    public final void d1(f70 source, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(source, "source");
        g.b(source.w, 0L, byteCount);
        while (byteCount > 0) {
            this.timeoutPolicy.f();
            pr7 segment = source.v;
            Intrinsics.checkNotNull(segment);
            // Each write copies at most what the head segment holds. Example: a segment with b=0
            // and c=8192, with byteCount 10000, writes 8192 bytes and empties that segment. The
            // next pass then writes 1808 bytes from the following segment.
            int toCopy = (int) Math.min(byteCount, segment.c - segment.b);
            this.out.write(segment.a, segment.b, toCopy);
            int newPos = segment.b + toCopy;
            segment.b = newPos;
            long copiedCount = toCopy;
            byteCount -= copiedCount;
            // Lowering source.w on every pass keeps the buffer's size equal to the bytes still in
            // its segments, even if a later write throws.
            source.w -= copiedCount;
            // Only a fully read segment is unlinked, moving v to the next one, and handed to
            // sr7.a. A partly read segment stays at the head with its advanced b.
            if (newPos == segment.c) {
                source.v = segment.a();
                sr7.a(segment);
            }
        }
    }

    @Override
    public final void flush() throws IOException {
        this.out.flush();
    }

    public final String toString() {
        return "sink(" + this.out + ')';
    }

    @Override
    public final av8 timeout() {
        return this.timeoutPolicy;
    }
}
