/*
 * Wraps a StreamExtractor as a chunk extractor whose track outputs are proxies that prepare can
 * redirect. The extractor calls track to get one TrackOutputProxy per track id. Each proxy
 * forwards formats, sample data and metadata to a delegate from the callback. It uses a discarding
 * output instead when there is no callback, or once a sample reaches the proxy's end time. prepare
 * must run first to attach this holder as the extractor's output. endTracks then records every
 * track's format, and after that no new track may be added.
 */
package unnamed;

import android.util.SparseArray;

import androidx.media3.common.Format;

import java.io.IOException;

public final class TrackOutputHolder implements ExtractorOutput, TrackExtractor {
    /**
     * One position holder is shared by all instances; sniff hands it to read but never reads it
     * back.
     */
    public static final PositionHolder positionHolder = new PositionHolder();

    public final StreamExtractor extractor;
    public final SparseArray<TrackOutputProxy> tracks;

    public final int trackType;
    public final Format format;
    public final TranslationYUpdater defaults;

    public boolean initialized;
    public BaseTimeSource timeSource;
    public TrackExtractor.Callback callback;
    public long durationUs;
    /**
     * Null until endTracks runs; track checks it to refuse tracks added afterward.
     */
    public Format[] formats;

    public interface SharedDefaults {
        TranslationYUpdater DEFAULT = new TranslationYUpdater();
    }

    public TrackOutputHolder(StreamExtractor extractor, int trackType, Format format) {
        this.extractor = extractor;
        this.trackType = trackType;
        this.format = format;
        tracks = new SparseArray<>();
        defaults = SharedDefaults.DEFAULT;
    }

    public static final class TrackOutputProxy implements EncodingState {

        public final int trackId;
        public final Format manifestFormat;
        public final DiscardingTrackOutput discardingOutput;
        public EncodingState delegate;
        public long sampleOffsetUs;
        public Format format;
        public final SharedDefaults defaults;

        public TrackOutputProxy(int id, int type, Format format, TranslationYUpdater defaults) {
            // trackId stores the type argument, not id, so the callback is later asked for an
            // output by type; id is only the key in the tracks array.
            this.trackId = type;
            this.manifestFormat = format;
            this.discardingOutput = new DiscardingTrackOutput();
            this.defaults = defaults;
        }

        @Override
        public void setFormat(Format f) {
            ((TranslationYUpdater) defaults).getClass();
            Format manifest = manifestFormat;
            if (manifest != null) {
                // A manifest format is present only when this track's type matched the holder's
                // trackType, and e combines it with each incoming format before the result is
                // stored.
                f = f.e(manifest);
            }
            this.format = f;
            EncodingState output = delegate;
            String label = AudioConstants.DEFAULT_LABEL;
            // delegate must already be set; track sets it at creation and prepare resets it.
            output.setFormat(f);
        }

        @Override
        public void setOffset(long offset) {}

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, EncodingState.CryptoData cryptoData) {
            long endUs = sampleOffsetUs;
            // -9223372036854775807 marks no end time. With an end time of 5000000, a sample at
            // 5000000 switches the delegate to the discarding output, and it stays there until
            // prepare sets a new one.
            if (endUs != -9223372036854775807L && endUs <= timeUs) {
                delegate = discardingOutput;
            }
            EncodingState output = delegate;
            String label = AudioConstants.DEFAULT_LABEL;
            output.sampleMetadata(timeUs, flags, size, offset, cryptoData);
        }

        @Override
        public void writeSampleData(ByteArrayReader data, int length, int flags) {
            EncodingState output = delegate;
            String label = AudioConstants.DEFAULT_LABEL;
            // Sample bytes go to the delegate's appendBytes, and the flags are not passed on.
            output.appendBytes(length, data);
        }

        @Override
        public void appendBytes(int length, ByteArrayReader chunk) {
            SampleDataHelper.append(this, chunk, length);
        }

        @Override
        public int readFromSource(DataReader input, int length, boolean allowEndOfInput) throws IOException {
            EncodingState output = delegate;
            String label = AudioConstants.DEFAULT_LABEL;
            return output.readOrThrow(input, length, allowEndOfInput);
        }

        /**
         * readFromSource declares IOException, and this wrapper rethrows it unchecked, so it
         * passes through a method that does not declare it.
         */
        @Override
        public int readOrThrow(DataReader input, int length, boolean allowEndOfInput) {
            try {
                return readFromSource(input, length, allowEndOfInput);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final class PendingTrack {

        public boolean dirty;

        public ChunkOutput trackOutput;
    }

    @Override
    public void endTracks() {
        SparseArray<TrackOutputProxy> sparseArray = tracks;
        Format[] formatArray = new Format[sparseArray.size()];
        for (int i = 0; i < sparseArray.size(); i++) {
            Format trackFormat = sparseArray.valueAt(i).format;
            // Every track must have a format by now; a null one throws NullPointerException
            // through getClass.
            trackFormat.getClass();
            formatArray[i] = trackFormat;
        }
        formats = formatArray;
    }

    @Override
    public SeekMap getSeekMap() {
        BaseTimeSource source = timeSource;
        // A seek map comes only from a time source that is itself a SeekMap or a ResultSource that
        // builds one; any other source, or none, gives null.
        if (source instanceof SeekMap) {
            return (SeekMap) source;
        }
        if (source instanceof ResultSource) {
            return ((ResultSource) source).createResult();
        }
        return null;
    }

    @Override
    public boolean sniff(StreamExtractorInput input) throws IOException {
        int ret = extractor.read(input, positionHolder);
        // A read result of 1 fails this state check; sniff succeeds only when read returns 0.
        Preconditions.checkStateNoMessage(ret != 1);
        return ret == 0;
    }

    @Override
    public void prepare(TrackExtractor.Callback callback, long startUs, long endUs) {
        this.callback = callback;
        durationUs = endUs;
        // The first call only attaches this holder as output and seeks when a start time is given;
        // tracks created later take the callback and end time in track.
        if (!initialized) {
            extractor.setOutput(this);
            if (startUs != -9223372036854775807L) {
                extractor.seek(0L, startUs);
            }
            initialized = true;
            return;
        }
        // Later calls always seek, to startUs or to 0 when it is unset. They then rebind each
        // existing track: to the discarding output when there is no callback, otherwise to the
        // callback's output for the track type, with endUs as cutoff and any known format
        // replayed.
        long seekUs = 0L;
        StreamExtractor streamExtractor = this.extractor;
        if (startUs != -9223372036854775807L) {
            seekUs = startUs;
        }
        streamExtractor.seek(0L, seekUs);
        for (int i = 0; i < tracks.size(); i++) {
            TrackOutputProxy proxy = tracks.valueAt(i);
            if (callback == null) {
                proxy.delegate = proxy.discardingOutput;
            } else {
                proxy.sampleOffsetUs = endUs;
                proxy.delegate = ((TrackOutputProvider) callback).track(proxy.trackId);
                Format format2 = proxy.format;
                if (format2 != null) {
                    proxy.delegate.setFormat(format2);
                }
            }
        }
    }

    @Override
    public Format[] getFormats() {
        return formats;
    }

    @Override
    public EncodingState track(int i, int i2) {
        TrackOutputProxy pendingTrackOutputAvc = tracks.get(i);
        if (pendingTrackOutputAvc == null) {
            // New track ids are refused once endTracks has built the formats array.
            Preconditions.checkStateNoMessage(formats == null);
            // Only a track whose type equals trackType gets the holder's format as its manifest
            // format.
            pendingTrackOutputAvc = new TrackOutputProxy(i, i2, i2 == trackType ? format : null, defaults);
            TrackExtractor.Callback listener = this.callback;
            long durationUs2 = durationUs;
            if (listener == null) {
                pendingTrackOutputAvc.delegate = pendingTrackOutputAvc.discardingOutput;
            } else {
                pendingTrackOutputAvc.sampleOffsetUs = durationUs2;
                pendingTrackOutputAvc.delegate = ((TrackOutputProvider) listener).track(i2);
                Format format2 = pendingTrackOutputAvc.format;
                if (format2 != null) {
                    pendingTrackOutputAvc.delegate.setFormat(format2);
                }
            }
            tracks.put(i, pendingTrackOutputAvc);
        }
        return pendingTrackOutputAvc;
    }

    @Override
    public void release() {
        extractor.release();
    }

    @Override
    public void setSeekMap(BaseTimeSource source) {
        timeSource = source;
    }
}
