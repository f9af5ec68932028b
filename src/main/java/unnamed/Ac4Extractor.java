/*
 * Detects and reads raw AC-4 audio. sniff peeks past any ID3 tags and accepts the input once four
 * back-to-back sync frames are found within 8192 bytes. setOutput creates the reader's tracks,
 * ends track registration and sets a fixed seek map. Each read passes up to 16384 bytes to the
 * reader. seek clears the started flag so that the next read restarts the reader's timestamp at
 * zero.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class Ac4Extractor implements StreamExtractor {
    public final Ac4Reader reader;
    public final ByteArrayReader buffer;
    public boolean started;

    public Ac4Extractor() {
        this.reader = new Ac4Reader(null, 0, "audio/ac4");
        this.buffer = new ByteArrayReader(16384);
    }

    /**
     * Returns the same instance, so any copy shares the reader, buffer and started flag.
     */
    @Override
    public StreamExtractor copy() {
        return this;
    }

    @Override
    public void release() {
        // no-op
    }

    @Override
    public void setOutput(ExtractorOutput extractorOutput) {
        this.reader.createTracks(extractorOutput, new PayloadReader.TrackOutputOptions(0, 1));
        extractorOutput.endTracks();
        extractorOutput.seekMap(new EncoderConfig.Base(-9223372036854775807L));
    }

    @Override
    public List getTracks() {
        // reading this field makes sure the list class is initialized
        com.google.common.collect.j.b ignored = com.google.common.collect.j.w;
        return com.google.common.collect.z.z;
    }

    @Override
    public void seek(long position, long timeUs) {
        this.started = false;
        this.reader.reset();
    }

    @Override
    public int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws IOException {
        int bytesRead = extractorInput.read(this.buffer.data, 0, 16384);
        if (bytesRead == -1) {
            return -1;
        }
        // Position and limit are reset on each call because the buffer is reused; a 100-byte read
        // leaves bytes 0 to 99 readable.
        this.buffer.setPosition(0);
        this.buffer.setLimit(bytesRead);
        
        if (!this.started) {
            this.reader.timeUs = 0L;
            this.started = true;
        }
        
        this.reader.consume(this.buffer);
        return 0;
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        ByteArrayReader reader = new ByteArrayReader(10);
        DefaultExtractorInput peekInput = (DefaultExtractorInput) input;
        int bytesRead = 0;
        int consecutiveFrames = 0;

        // skip any leading ID3 tags
        while (true) {
            peekInput.peekFully(reader.data, 0, 10, false);
            reader.setPosition(0);
            if (reader.readUnsignedInt24() != 0x494433) {
                break;
            }
            
            // Skips the 3 bytes after the marker, then reads the 4-byte synchsafe size, which
            // excludes the 10-byte header that was already peeked.
            reader.skipBytes(3);
            int tagSize = reader.readSynchSafeInt();
            bytesRead += tagSize + 10;
            peekInput.advanceBuffer(tagSize, false);
        }

        // Rewinds the peek position and moves past all tags, so frame matching starts at the first
        // byte after them.
        peekInput.bufferPosition = 0;
        peekInput.advanceBuffer(bytesRead, false);
        
        // look for four consecutive AC-4 sync frames within the search window
        int headerBytesRead = bytesRead;
        while (true) {
            peekInput.peekFully(reader.data, 0, 7, false);
            reader.setPosition(0);
            int syncWord = reader.readUnsignedShort();

            if (syncWord == 0xAC40 || syncWord == 0xAC41) {
                consecutiveFrames++;
                if (consecutiveFrames >= 4) {
                    return true;
                }

                int frameSize = -1;
                byte[] frameData = reader.data;
                if (frameData.length >= 7) {
                    // The 16-bit size in bytes 2 and 3 follows the sync word. A value of 0xFFFF
                    // means a 24-bit size in bytes 4 to 6 with a 7-byte header, and 0xAC41 adds 2
                    // more header bytes. Example: 0xAC40 with size bytes 0x01 0x00 gives 4 + 256 =
                    // 260.
                    int size = ((frameData[2] & 0xFF) << 8) | (frameData[3] & 0xFF);
                    int headerSize = 4;
                    if (size == 0xFFFF) {
                        size = ((frameData[4] & 0xFF) << 16) | ((frameData[5] & 0xFF) << 8) | (frameData[6] & 0xFF);
                        headerSize = 7;
                    }
                    if (syncWord == 0xAC41) {
                        headerSize += 2;
                    }
                    frameSize = headerSize + size;
                }

                if (frameSize == -1) {
                    return false;
                }
                
                peekInput.advanceBuffer(frameSize - 7, false);
            } else {
                // On a mismatch the peek restarts one byte after the previous candidate and the
                // frame count resets; scanning gives up after 8192 bytes past the tags.
                peekInput.bufferPosition = 0;
                headerBytesRead++;
                consecutiveFrames = 0;
                if (headerBytesRead - bytesRead >= 8192) {
                    return false;
                }
                peekInput.advanceBuffer(headerBytesRead, false);
            }
        }
    }
}
