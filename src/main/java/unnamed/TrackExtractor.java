/*
 * Interface for a media extractor that sniffs input, exposes track groups and formats, is prepared
 * for a start and end position in microseconds, and is then released.
 */
package unnamed;

import java.io.IOException;

public interface TrackExtractor {

  interface Callback {}

  boolean sniff(StreamExtractorInput input) throws IOException;

  TrackGroupArray getTrackGroups();

  androidx.media3.common.a[] getFormats();

  void prepare(Callback callback, long startPositionUs, long endPositionUs);

  void release();
}
