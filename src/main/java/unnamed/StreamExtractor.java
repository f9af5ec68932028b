/*
 * Declares the operations an extractor provides over yl2 input: sniff, read with a seek-position
 * holder, seek, track listing, copy, output binding and release.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public interface StreamExtractor {
    void release();

    int read(yl2 input, er6 seekPosition) throws IOException;

    boolean sniff(yl2 input) throws IOException;

    List<x68> getTracks();

    void seek(long position, long timeUs);

    StreamExtractor copy();

    void setOutput(zl2 output);
}
