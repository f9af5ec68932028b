/*
 * A decoder contract: input buffers are dequeued and queued, output buffers are dequeued, and
 * there are flush, release and an output start time.
 */
package unnamed;

import androidx.media3.decoder.DecoderException;

public interface Decoder<I, O, E extends DecoderException> {
    I dequeueInputBuffer() throws E;

    O dequeueOutputBuffer() throws E;

    void queueInputBuffer(InputBuffer inputBuffer) throws DecoderException;

    void release();

    void setOutputStartTimeUs(long outputStartTimeUs);

    void flush();
}
