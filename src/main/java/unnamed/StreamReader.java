/*
 * Base state for a page-based stream reader. It holds the output, seek source, page header, setup
 * data and granule counters. Reading granule positions and parsing setup pages is left to
 * subclasses.
 */
package unnamed;

import java.io.IOException;

public abstract class StreamReader {
    public EncodingState trackOutput;
    public ExtractorOutput input;
    public long lastPosition;
    public boolean seekable;
    public SeekableSource seekMap;
    public long payloadStartPosition;
    public boolean headersRead;
    public int state;
    public final PageHeader pageHeader = new PageHeader();
    public SetupData setupData = new SetupData();
    public long totalGranules;
    public long targetGranule;
    public int pageCount;

    public abstract long readGranulePosition(ByteArrayReader byteArrayReader);

    public abstract boolean readSetupPage(ByteArrayReader byteArrayReader, long j, SetupData setupData) throws IOException;

    public static final class SetupData {
        public androidx.media3.common.a format;
        public SetupMetadata.Entry metadata;
    }

    public void setTotalGranules(long j) {
        this.totalGranules = j;
    }

    /**
     * A full reset discards setup data and payload start and returns to state 0, so setup is
     * parsed again. A partial reset keeps them and moves to state 1. Both clear the last position
     * to -1 and the granule total to 0.
     */
    public void reset(boolean z) {
        if (z) {
            this.setupData = new SetupData();
            this.payloadStartPosition = 0L;
            this.state = 0;
        } else {
            this.state = 1;
        }
        this.lastPosition = -1L;
        this.totalGranules = 0L;
    }

    /**
     * Seek source for input that cannot seek: its map is built from a fixed sentinel value, open
     * returns -1, and seekTo does nothing.
     */
    public static final class UnseekableSeekMap implements SeekableSource {
        @Override
        public final EncoderConfig getSeekMap() {
            return new EncoderConfig.Base(-9223372036854775807L);
        }

        @Override
        public final long open(ExtractorInput input) {
            return -1L;
        }

        @Override
        public final void seekTo(long j) {
        }
    }
}
