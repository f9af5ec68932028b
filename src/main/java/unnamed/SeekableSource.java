/*
 * Contract for a source that opens from an input, reports a seek map and can jump to a position.
 */
package unnamed;

import java.io.IOException;

public interface SeekableSource {
    long open(SourceInput sourceInput) throws IOException;

    EncoderConfig getSeekMap();

    void seekTo(long position);
}
