// Stand-in for ExoPlayer 2's ChunkExtractorWrapper, which ExoPlayer 2.19.1 (the served version) no
// longer has: it wraps an Extractor for the chunks of one track and exposes it, so a chunk can feed
// its input to the extractor itself. The work is the served BundledChunkExtractor's.
package com.google.android.exoplayer2.source.chunk;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.ChunkIndex;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

public final class ChunkExtractorWrapper implements ChunkExtractor {
    public final Extractor extractor;
    private final BundledChunkExtractor bundled;

    /**
     * @param primaryTrackType            the C.TRACK_TYPE_* of the track the chunks carry
     * @param primaryTrackManifestFormat  that track's format as the manifest gives it
     */
    public ChunkExtractorWrapper(Extractor extractor, int primaryTrackType, Format primaryTrackManifestFormat) {
        this.extractor = extractor;
        this.bundled = new BundledChunkExtractor(extractor, primaryTrackType, primaryTrackManifestFormat);
    }

    /**
     * Binds the extractor's tracks to the provider's outputs (the first call) or seeks it back to
     * the start (later calls), for a chunk spanning startTimeUs to endTimeUs.
     */
    @Override
    public void init(@Nullable TrackOutputProvider trackOutputProvider, long startTimeUs, long endTimeUs) {
        bundled.init(trackOutputProvider, startTimeUs, endTimeUs);
    }

    @Override
    public boolean read(ExtractorInput input) throws IOException {
        return bundled.read(input);
    }

    @Nullable
    @Override
    public ChunkIndex getChunkIndex() {
        return bundled.getChunkIndex();
    }

    @Nullable
    @Override
    public Format[] getSampleFormats() {
        return bundled.getSampleFormats();
    }

    @Override
    public void release() {
        bundled.release();
    }
}
