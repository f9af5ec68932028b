/*
 * Contract for a media sample source that reports readiness, reads into decoder buffers, skips by
 * position and rethrows errors.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

import java.io.IOException;

public interface MediaSampleStream {
    boolean isReady();

    void maybeThrowError() throws IOException;

    int readData(SampleFormatHolder format, DecoderInputBuffer buffer, int readFlags);

    int skipData(long positionUs);
}
