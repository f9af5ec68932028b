/*
 * Loads one or more media segments into the chunk's output through an extractor, optionally
 * routing the bytes through Aes128CryptPrefixDashDataSource. setAESDecrypt stores the key, IV and
 * prefix length, and it must be called before load for them to apply. load initialises the
 * extractor only on its first pass and opens the rest of the range. It then runs the extractor
 * until the extractor finishes or cancelLoad sets the flag. It records how far it got in
 * nextLoadPosition, so a later load resumes from that point.
 */
package com.zentevia.asiaplayplayerkit.dash;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.source.chunk.BaseMediaChunk;
import com.google.android.exoplayer2.source.chunk.BaseMediaChunkOutput;
import com.google.android.exoplayer2.source.chunk.ChunkExtractorWrapper;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceUtil;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

/**
 * A {@link BaseMediaChunk} that can decrypt an AES-encrypted prefix of its video segments.
 */
public class DecryptContainerMediaChunk extends BaseMediaChunk {
    /**
     * Shared across instances; seek results are rejected after the read loop, so nothing the
     * extractor writes here is used.
     */
    private static final PositionHolder DUMMY_POSITION_HOLDER = new PositionHolder();
    /**
     * Number of segments this chunk spans; getNextChunkIndex uses it.
     */
    private final int chunkCount;
    private final long sampleOffsetUs;
    private final ChunkExtractorWrapper extractorWrapper;

    /**
     * Volatile because cancelLoad may run on another thread while load checks the flag between
     * extractor reads.
     */
    private volatile boolean loadCanceled;
    private boolean loadCompleted;
    /**
     * Byte offset from dataSpec.position that has already been consumed; 0 means the extractor has
     * not been initialised yet.
     */
    private long nextLoadPosition;
    //AES key, IV and encrypted prefix length used to decrypt the content
    private byte[] contentDashAesKey;
    public byte[] contentDashAesIv;
    public int contentEncryptContentLen;


    /**
     * @param dataSource        use custom DataSource
     * @param dataSpec
     * @param trackFormat
     * @param trackSelectionReason
     * @param trackSelectionData
     * @param startTimeUs
     * @param endTimeUs
     * @param chunkIndex
     * @param ClippedStartTimeUs
     * @param ClippedEndTimeUs
     * @param chunkCount
     * @param sampleOffsetUs
     * @param extractorWrapper
     */
    public DecryptContainerMediaChunk(DataSource dataSource, DataSpec dataSpec, Format trackFormat, int trackSelectionReason,
                                      Object trackSelectionData, long startTimeUs, long endTimeUs, long chunkIndex,
                                      long ClippedStartTimeUs, long ClippedEndTimeUs, int chunkCount,
                                      long sampleOffsetUs, ChunkExtractorWrapper extractorWrapper) {

        super(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData,
          startTimeUs, endTimeUs, chunkIndex, ClippedStartTimeUs, ClippedEndTimeUs);
        this.chunkCount = chunkCount;
        this.sampleOffsetUs = sampleOffsetUs;
        this.extractorWrapper = extractorWrapper;
    }

    @Override
    public final void cancelLoad() {
        loadCanceled = true;
    }

    @Override
    public long getNextChunkIndex() {
        // For example, chunkIndex 10 with chunkCount 3 gives 13.
        return chunkIndex + chunkCount;
    }

    @Override
    public boolean isLoadCompleted() {
        return loadCompleted;
    }

    @Override
    public final void load() throws IOException {
        /**
         * it will be 0 when initializing a piece of content
         */
        if (nextLoadPosition == 0) {
            // Configure the output and set it as the target for the extractor wrapper.
            BaseMediaChunkOutput output = getOutput();
            output.setSampleOffsetUs(sampleOffsetUs);
            // Clipping bounds are moved into the extractor's timeline by subtracting
            // sampleOffsetUs, so 5000000 minus 1000000 gives 4000000; TIME_UNSET stays unset.
            extractorWrapper.init(getTrackOutputProvider(output),
                    clippedStartTimeUs == C.TIME_UNSET ? C.TIME_UNSET : clippedStartTimeUs - sampleOffsetUs,
                    clippedEndTimeUs == C.TIME_UNSET ? C.TIME_UNSET : clippedEndTimeUs - sampleOffsetUs);
        }

        ExtractorInput input;
        try {
            // Create and open the input.
            DataSpec loadDataSpec = dataSpec.subrange(nextLoadPosition);

            // Only non-audio m4f segments carry the encrypted prefix.
            boolean isNeedDecrypt = contentDashAesKey != null && contentDashAesIv != null && contentEncryptContentLen > 0
                    && loadDataSpec.uri.getLastPathSegment().contains("m4f") && !loadDataSpec.uri.getPath().contains("audio");


            // Decryption needs all three settings plus a URI whose last segment contains m4f and
            // whose path lacks audio, so /v/seg1.m4f is decrypted but /audio/seg1.m4f is read as
            // is.
            if (isNeedDecrypt) {
                // The decrypting open reports an unknown length, so the extractor input reads
                // until end of input.
                Aes128CryptPrefixDashDataSource aes128DecryptDataSource = new Aes128CryptPrefixDashDataSource(dataSource, contentDashAesKey,
                        contentDashAesIv, contentEncryptContentLen);
                //load decrypted baseline
                input = new DefaultExtractorInput(aes128DecryptDataSource, loadDataSpec.position,
                        aes128DecryptDataSource.open(loadDataSpec));
            } else {
                input = new DefaultExtractorInput(dataSource, loadDataSpec.position,
                        dataSource.open(loadDataSpec));
            }

            Extractor extractor = extractorWrapper.extractor;
            int result = Extractor.RESULT_CONTINUE;
            try {
                // Stops on a cancel or on any result other than RESULT_CONTINUE, such as end of
                // input.
                while (result == Extractor.RESULT_CONTINUE && !loadCanceled) {
                    result = extractor.read(input,
                            DUMMY_POSITION_HOLDER);
                }
                // A seek request fails this check with IllegalStateException, since the chunk
                // cannot reposition its input.
                Assertions.checkState(result != Extractor.RESULT_SEEK);
            } finally {
                // Runs even when reading throws, so progress is kept: a dataSpec.position of 1000
                // and an input position of 1500 store 500 for the next subrange.
                nextLoadPosition = input.getPosition() - dataSpec.position;
            }
        } finally {
            // Closes the shared data source in both branches, because the decrypting wrapper reads
            // from it.
            DataSourceUtil.closeQuietly(dataSource);
        }
        loadCompleted = true;
    }

    /**
     * Sets the AES key, IV and encrypted prefix length used to decrypt video segments.
     */
    public void setAESDecrypt(byte[] encryptAesKey, byte[] encryptIV, int encryptContentLen) {
        this.contentDashAesKey = encryptAesKey;
        this.contentDashAesIv = encryptIV;
        this.contentEncryptContentLen = encryptContentLen;
    }

    /**
     * BaseMediaChunkOutput is itself a TrackOutputProvider, so it is returned unchanged;
     * overriding this method changes where extracted tracks are written.
     */
    public ChunkExtractorWrapper.TrackOutputProvider getTrackOutputProvider(BaseMediaChunkOutput output) {
        return output;
    }


}
