/*
 * Detects and feeds a raw ADTS audio stream to an AdtsReader, which does the frame parsing. sniff
 * first skips any leading ID3 tags by their header sizes, then looks for a run of back-to-back
 * ADTS frames. read hands the input to the reader in chunks of up to 2048 bytes. seek resets the
 * reader and stores a time offset that the next read copies into it. setOutput must run before
 * read, because read dereferences output.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class AdtsExtractor implements StreamExtractor {
    public final AdtsReader adtsReader;
    public final ByteArrayReader frameBuffer;
    public ExtractorOutput output;
    public boolean outputInitialized;
    public boolean firstFrameWritten = false;
    /**
     * Stays -1 until sniff sets it, once, to the total size of the ID3 tags before the audio;
     * later sniffs do not change it.
     */
    public long firstFramePosition = -1;
    public long timestampOffset = 0;
    public final ByteArrayReader id3Buffer = new ByteArrayReader(10);
    /**
     * Built over id3Buffer's own array, so bytes peeked into id3Buffer.data are the bits that
     * readBits sees.
     */
    public final BitReader bitReader;

    public AdtsExtractor(int flags) {
        this.adtsReader = new AdtsReader(null, 0, "audio/mp4a-latm", true);
        this.frameBuffer = new ByteArrayReader(2048);
        this.bitReader = new BitReader(id3Buffer.data.length, id3Buffer.data);
    }

    @Override
    public final StreamExtractor copy() {
        // Returns this same instance, so every "copy" shares the reader, buffers and offsets.
        return this;
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) throws IOException {
        // Running size of all ID3 tags seen so far, each counted as its 10-byte header plus its
        // stated length.
        int totalBytesRead = 0;
        while (true) {
            ByteArrayReader byteArrayReader = this.id3Buffer;
            extractorInput.peekFully(byteArrayReader.data, 0, 10);
            byteArrayReader.setPosition(0);
            // 4801587 is the "ID3" tag header
            if (byteArrayReader.readUnsignedInt24() != 4801587) {
                // Resets and re-advances the peek so it sits just past the ID3 tags, where frame
                // scanning starts.
                extractorInput.resetPeekPosition();
                extractorInput.advancePeek(totalBytesRead);
                if (this.firstFramePosition == -1) {
                    this.firstFramePosition = totalBytesRead;
                }
                // skippedBytes is the offset where the current search attempt begins, so a failed
                // attempt can restart one byte later.
                int skippedBytes = totalBytesRead;
                int numFrames = 0;
                int totalBytesRead2 = 0;
                do {
                    ByteArrayReader byteArrayReader2 = this.id3Buffer;
                    BufferedExtractorInput bufferedInput = (BufferedExtractorInput) extractorInput;
                    bufferedInput.peekFully(byteArrayReader2.data, 0, 2, false);
                    byteArrayReader2.setPosition(0);
                    // ADTS sync word
                    if ((byteArrayReader2.readUnsignedShort() & 65526) == 65520) {
                        // Needs a run of at least four sync words and more than 188 bytes of
                        // frames: with 100-byte frames, the fourth sync word finds numFrames 4 and
                        // totalBytesRead2 300, so sniff returns true.
                        if (++numFrames >= 4 && totalBytesRead2 > 188) {
                            return true;
                        }
                        // The frame size comes from the 13 bits starting at bit 14 of these four
                        // peeked bytes.
                        bufferedInput.peekFully(byteArrayReader2.data, 0, 4, false);
                        BitReader bitReader = this.bitReader;
                        bitReader.seekToBit(14);
                        int frameSize = bitReader.readBits(13);
                        // Sizes of 6 or less are treated as a false match and restart the search;
                        // otherwise, since 2 + 4 bytes of the frame were already peeked, advancing
                        // frameSize - 6 lands on the next frame's start.
                        if (frameSize > 6) {
                            bufferedInput.advanceBuffer(frameSize - 6, false);
                            totalBytesRead2 += frameSize;
                            continue;
                        }
                        // Rewinds the buffered peek and moves one byte further than the last
                        // attempt's start, then the run counters reset below.
                        skippedBytes++;
                        bufferedInput.bufferPosition = 0;
                        bufferedInput.advanceBuffer(skippedBytes, false);
                    } else {
                        skippedBytes++;
                        bufferedInput.bufferPosition = 0;
                        bufferedInput.advanceBuffer(skippedBytes, false);
                    }
                    numFrames = 0;
                    totalBytesRead2 = 0;
                } while (skippedBytes - totalBytesRead < 8192);
                return false;
            }
            // Skips the rest of the fixed header up to the size field; a tag size of 1000 adds
            // 1010 to totalBytesRead and the loop checks for another tag after it.
            byteArrayReader.skipBytes(3);
            int length = byteArrayReader.readSyncSafeInt();
            totalBytesRead += length + 10;
            extractorInput.advancePeek(length);
        }
    }

    @Override
    public final void setOutput(ExtractorOutput output) {
        this.output = output;
        // Declares the reader's single track set, then endTracks signals that no further tracks
        // will follow.
        PayloadReader.TrackIdGenerator idGenerator = new PayloadReader.TrackIdGenerator(0, 1);
        this.adtsReader.createTracks(output, idGenerator);
        output.endTracks();
    }

    @Override
    public final void release() {
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Clearing firstFrameWritten makes the next read push timeUs into the reader before it
        // consumes any bytes.
        this.firstFrameWritten = false;
        this.adtsReader.reset();
        this.timestampOffset = timeUs;
    }

    @Override
    public final List getTracks() {
        com.google.common.collect.j.b emptyIterator = com.google.common.collect.j.w;
        return com.google.common.collect.z.z;
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        // Throws NullPointerException if setOutput has not been called.
        this.output.getClass();
        input.getLength();
        ByteArrayReader byteArrayReader = this.frameBuffer;
        int bytesRead = input.read(byteArrayReader.data, 0, 2048);
        boolean endOfInput = bytesRead == -1;
        if (!this.outputInitialized) {
            // Sends the seek map once, on the first read, even when that read already hits the end
            // of input.
            this.output.seekMap(new EncoderConfig.Base(-9223372036854775807L));
            this.outputInitialized = true;
        }
        if (endOfInput) {
            // Returns -1 at end of input and 0 after each consumed chunk, so the caller keeps
            // calling read.
            return -1;
        }
        byteArrayReader.setPosition(0);
        byteArrayReader.setLimit(bytesRead);
        if (!this.firstFrameWritten) {
            this.adtsReader.timestampOffset = this.timestampOffset;
            this.firstFrameWritten = true;
        }
        this.adtsReader.consume(byteArrayReader);
        return 0;
    }
}
