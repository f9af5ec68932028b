/*
 * A stub sample stream that always reports itself ready, returns zero from j, does nothing in a,
 * and on each read only sets the buffer's flags, leaving the format holder untouched.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

public final class EndOfStreamSampleStream implements bm7 {
    @Override
    public final int j(long position) {
        return 0;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void a() {
    }

    // Every read reports the end of the stream.
    @Override
    public final int m(a03 formatHolder, DecoderInputBuffer decoderInputBuffer, int readFlags) {
        decoderInputBuffer.flags = 4;
        return -4;
    }
}
