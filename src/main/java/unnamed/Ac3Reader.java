/*
 * Splits an AC-3 or E-AC-3 byte stream into sync frames and hands each frame to a track output.
 * onFormatChanged runs a three-state machine. State 0 scans for the two sync bytes, state 1
 * gathers a 128-byte header and parses it into a format, and state 2 copies the rest of the frame
 * and then writes the sample metadata. onTrackSelected must run before any input arrives, because
 * it creates the output that every later step writes to. onSeekCompleted sets the timestamp that
 * each finished frame advances, and onStreamEnded puts the machine back into searching.
 */
package unnamed;

import java.util.Objects;

public final class Ac3Reader implements PlayerEventSink {
    public androidx.media3.common.a format;
    public EncodingState output;
    public String trackId;
    public final String language;
    public final int roleFlags;
    public final String description;
    /**
     * The parser reads the collected header bits through headerScratch; headerBytes is built over
     * headerScratch's array and is the reader through which header bytes are written and later
     * forwarded.
     */
    public final BitReader headerScratch = new BitReader(128, new byte[128]);
    public final ByteArrayReader headerBytes = new ByteArrayReader(headerScratch.data);
    /**
     * 0 means searching for the sync word, 1 means collecting the 128 header bytes, and 2 means
     * copying the rest of the frame.
     */
    public int state = 0;
    /**
     * Bytes of the current frame handled so far, counting the two sync bytes and the header; it is
     * set to 2 when sync is found.
     */
    public int bytesRead = 0;
    /**
     * True when the last byte seen during the search was 0x0B, so a following 0x77 completes the
     * sync word.
     */
    public boolean sync = false;
    /**
     * Sentinel meaning no timestamp is known; a frame cannot be finished until onSeekCompleted
     * replaces it.
     */
    public long timeUs = -9223372036854775807L;
    /**
     * Duration and total byte size of the frame being copied, both taken from the last parsed
     * header.
     */
    public long frameDurationUs;
    public int frameSize;

    public Ac3Reader(String description) {
        // Leaves language null and roleFlags at 0.
        this(null, 0, description);
    }

    public Ac3Reader(String language, int roleFlags, String description) {
        this.language = language;
        this.roleFlags = roleFlags;
        this.description = description;
    }

    @Override // unnamed.PlayerEventSink
    public final void onFormatChanged(ByteArrayReader byteArrayReader) {
        // Calling getClass on a null output throws NullPointerException, so this fails at once if
        // onTrackSelected has not run.
        this.output.getClass();
        // The state and bytesRead fields survive between calls, so a frame may be split across any
        // number of input chunks.
        while (byteArrayReader.bytesLeft() > 0) {
            int currentState = this.state;
            boolean z = true;
            ByteArrayReader header = this.headerBytes;
            if (currentState == 0) {
                // Search for the 0x0B 0x77 sync word.
                while (byteArrayReader.bytesLeft() > 0) {
                    if (this.sync) {
                        int value = byteArrayReader.readUnsignedByte();
                        if (value == 119) {
                            this.sync = false;
                            this.state = 1;
                            byte[] headerData = header.data;
                            // The search has already consumed the sync bytes, so they are written
                            // back to keep the header and the emitted frame complete from its
                            // first byte.
                            headerData[0] = 11;
                            headerData[1] = 119;
                            this.bytesRead = 2;
                            break;
                        }
                        // A repeated 0x0B keeps sync set. For example, 0x0B 0x0B 0x77 still
                        // matches on the third byte.
                        this.sync = value == 11;
                    } else {
                        this.sync = byteArrayReader.readUnsignedByte() == 11;
                    }
                }
            } else {
                BitReader bitReader = this.headerScratch;
                if (currentState == 1) {
                    byte[] headerData = header.data;
                    // Copies only what is still missing from the 128 bytes. After sync, bytesRead
                    // is 2, so at most 126 bytes are taken, and a shorter chunk leaves the state
                    // at 1 until a later call fills the header.
                    int readLength = Math.min(byteArrayReader.bytesLeft(), 128 - this.bytesRead);
                    byteArrayReader.readBytes(headerData, this.bytesRead, readLength);
                    int total = this.bytesRead + readLength;
                    this.bytesRead = total;
                    if (total == 128) {
                        bitReader.setPosition(0);
                        // Peeks the 5-bit field at bit offset 40 and then restores the position. A
                        // value above 10 selects the E-AC-3 path, and any other value selects
                        // plain AC-3.
                        int positionBits = bitReader.getPosition();
                        bitReader.skipBits(40);
                        int isEac3 = bitReader.readBits(5) > 10 ? 1 : 0;
                        bitReader.setPosition(positionBits);
                        int frameSize;
                        int sampleRate;
                        int sampleCount;
                        int channelCount;
                        String mimeType;
                        int bitrate;
                        if (isEac3 != 0) {
                            // Steps over the 16 sync bits. The 2-bit stream type maps to 0, 1 or
                            // 2, and the remaining value 3 maps to -1.
                            bitReader.skipBits(16);
                            int streamTypeBits = bitReader.readBits(2);
                            int streamType;
                            if (streamTypeBits == 0) {
                                streamType = 0;
                            } else if (streamTypeBits == 1) {
                                streamType = 1;
                            } else if (streamTypeBits != 2) {
                                streamType = -1;
                            } else {
                                streamType = 2;
                            }
                            bitReader.skipBits(3);
                            // The 11-bit field counts 16-bit words minus one. For example, a field
                            // of 767 gives (767 + 1) * 2 = 1536 bytes.
                            frameSize = (bitReader.readBits(11) + 1) * 2;
                            int sampleRateCode = bitReader.readBits(2);
                            int blockCount;
                            int blockCountCode;
                            // Sample rate code 3 takes its rate from the half-rate table using the
                            // next 2 bits. The block count is then fixed at 6 and blockCountCode
                            // is forced to 3, so the later checks treat the frame as six-block.
                            if (sampleRateCode == 3) {
                                sampleRate = Ac3Tables.HALF_SAMPLE_RATES[bitReader.readBits(2)];
                                blockCountCode = 3;
                                blockCount = 6;
                            } else {
                                blockCountCode = bitReader.readBits(2);
                                blockCount = Ac3Tables.BLOCKS_PER_SYNCFRAME[blockCountCode];
                                sampleRate = Ac3Tables.SAMPLE_RATES[sampleRateCode];
                            }
                            sampleCount = blockCount * 256;
                            // Gives bits per second: frameSize * 8 bits over blockCount * 256
                            // samples. For example, 1536 bytes at 48000 Hz with 6 blocks gives
                            // 1536 * 48000 / 192 = 384000.
                            bitrate = frameSize * sampleRate / (blockCount * 32);
                            int channelMode = bitReader.readBits(3);
                            int lfeOn = bitReader.readBit() ? 1 : 0;
                            // Channels come from the channel-mode table, plus one when the LFE bit
                            // is set.
                            channelCount = Ac3Tables.CHANNEL_COUNTS[channelMode] + lfeOn;
                            // From here to the final flag, the code only walks past optional
                            // fields to reach the object-audio signalling at the end. Every skip
                            // must match the bitstream layout, or the last reads land on the wrong
                            // bits.
                            bitReader.skipBits(10);
                            if (bitReader.readBit()) {
                                bitReader.skipBits(8);
                            }
                            if (channelMode == 0) {
                                bitReader.skipBits(5);
                                if (bitReader.readBit()) {
                                    bitReader.skipBits(8);
                                }
                            }
                            if (streamType == 1 && bitReader.readBit()) {
                                bitReader.skipBits(16);
                            }
                            // This block of mixing fields is present only when its flag is set,
                            // and each sub-field depends on the channel mode, the LFE bit and the
                            // stream type.
                            if (bitReader.readBit()) {
                                if (channelMode > 2) {
                                    bitReader.skipBits(2);
                                }
                                if ((channelMode & 1) != 0 && channelMode > 2) {
                                    bitReader.skipBits(6);
                                }
                                if ((channelMode & 4) != 0) {
                                    bitReader.skipBits(6);
                                }
                                if (lfeOn != 0 && bitReader.readBit()) {
                                    bitReader.skipBits(5);
                                }
                                if (streamType == 0) {
                                    if (bitReader.readBit()) {
                                        bitReader.skipBits(6);
                                    }
                                    if (channelMode == 0 && bitReader.readBit()) {
                                        bitReader.skipBits(6);
                                    }
                                    if (bitReader.readBit()) {
                                        bitReader.skipBits(6);
                                    }
                                    int mixDataType = bitReader.readBits(2);
                                    if (mixDataType == 1) {
                                        bitReader.skipBits(5);
                                    } else if (mixDataType == 2) {
                                        bitReader.skipBits(12);
                                    } else if (mixDataType == 3) {
                                        // The 5-bit size is read before the optional fields inside
                                        // it, and then mixDataSize + 2 bytes are skipped. For
                                        // example, a size of 3 skips 40 bits, followed by a
                                        // realignment to a byte boundary.
                                        int mixDataSize = bitReader.readBits(5);
                                        if (bitReader.readBit()) {
                                            bitReader.skipBits(5);
                                            if (bitReader.readBit()) {
                                                bitReader.skipBits(4);
                                            }
                                            if (bitReader.readBit()) {
                                                bitReader.skipBits(4);
                                            }
                                            if (bitReader.readBit()) {
                                                bitReader.skipBits(4);
                                            }
                                            if (bitReader.readBit()) {
                                                bitReader.skipBits(4);
                                            }
                                            if (bitReader.readBit()) {
                                                bitReader.skipBits(4);
                                            }
                                            if (bitReader.readBit()) {
                                                bitReader.skipBits(4);
                                            }
                                            if (bitReader.readBit()) {
                                                bitReader.skipBits(4);
                                            }
                                            if (bitReader.readBit()) {
                                                if (bitReader.readBit()) {
                                                    bitReader.skipBits(4);
                                                }
                                                if (bitReader.readBit()) {
                                                    bitReader.skipBits(4);
                                                }
                                            }
                                        }
                                        if (bitReader.readBit()) {
                                            bitReader.skipBits(5);
                                            if (bitReader.readBit()) {
                                                bitReader.skipBits(7);
                                                if (bitReader.readBit()) {
                                                    bitReader.skipBits(8);
                                                }
                                            }
                                        }
                                        bitReader.skipBits((mixDataSize + 2) * 8);
                                        bitReader.byteAlign();
                                    }
                                    if (channelMode < 2) {
                                        if (bitReader.readBit()) {
                                            bitReader.skipBits(14);
                                        }
                                        if (channelMode == 0 && bitReader.readBit()) {
                                            bitReader.skipBits(14);
                                        }
                                    }
                                    // When blockCountCode is 0 the frame has one flag-guarded
                                    // field. Otherwise each block has its own flag, so the loop
                                    // reads up to blockCount flags.
                                    if (bitReader.readBit()) {
                                        if (blockCountCode == 0) {
                                            bitReader.skipBits(5);
                                        } else {
                                            for (int block = 0; block < blockCount; block++) {
                                                if (bitReader.readBit()) {
                                                    bitReader.skipBits(5);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (bitReader.readBit()) {
                                bitReader.skipBits(5);
                                if (channelMode == 2) {
                                    bitReader.skipBits(4);
                                }
                                if (channelMode >= 6) {
                                    bitReader.skipBits(2);
                                }
                                if (bitReader.readBit()) {
                                    bitReader.skipBits(8);
                                }
                                if (channelMode == 0 && bitReader.readBit()) {
                                    bitReader.skipBits(8);
                                }
                                if (sampleRateCode < 3) {
                                    bitReader.skipBit();
                                }
                            }
                            // Code 3 has already fixed the layout at six blocks, so this single
                            // bit is read only for stream type 0 frames with fewer blocks.
                            if (streamType == 0 && blockCountCode != 3) {
                                bitReader.skipBit();
                            }
                            if (streamType == 2 && (blockCountCode == 3 || bitReader.readBit())) {
                                bitReader.skipBits(6);
                            }
                            // The reads short-circuit. If the first flag is clear no more bits are
                            // read; otherwise the 6-bit and 8-bit fields must both equal 1 for the
                            // JOC MIME type.
                            if (bitReader.readBit() && bitReader.readBits(6) == 1 && bitReader.readBits(8) == 1) {
                                mimeType = "audio/eac3-joc";
                            } else {
                                mimeType = "audio/eac3";
                            }
                        } else {
                            // Skips 32 bits so the next read is the 2-bit sample rate code.
                            bitReader.skipBits(32);
                            int sampleRateCode = bitReader.readBits(2);
                            // Rate code 3 leaves the MIME type null and, further down, the sample
                            // rate at -1.
                            mimeType = sampleRateCode == 3 ? null : "audio/ac3";
                            int frameSizeCode = bitReader.readBits(6);
                            // The table is indexed by frameSizeCode / 2, so each pair of codes
                            // shares one bitrate entry, scaled by 1000.
                            bitrate = Ac3Tables.BITRATES[frameSizeCode / 2] * 1000;
                            frameSize = Ac3Tables.frameSizeBytes(sampleRateCode, frameSizeCode);
                            bitReader.skipBits(8);
                            int channelMode = bitReader.readBits(3);
                            // Whether these 2-bit fields exist depends on the channel mode, and
                            // they must be skipped for the LFE bit to be read at the right
                            // position.
                            if ((channelMode & 1) != 0 && channelMode != 1) {
                                bitReader.skipBits(2);
                            }
                            if ((channelMode & 4) != 0) {
                                bitReader.skipBits(2);
                            }
                            if (channelMode == 2) {
                                bitReader.skipBits(2);
                            }
                            sampleRate = sampleRateCode < 3 ? Ac3Tables.SAMPLE_RATES[sampleRateCode] : -1;
                            int lfeOn = bitReader.readBit() ? 1 : 0;
                            channelCount = Ac3Tables.CHANNEL_COUNTS[channelMode] + lfeOn;
                            // Plain AC-3 frames always carry 1536 samples.
                            sampleCount = 1536;
                        }
                        androidx.media3.common.a currentFormat = this.format;
                        // A new format is published only when the channel count, sample rate or
                        // MIME type differs from the stored format's values, so a bitrate change
                        // alone keeps the old format.
                        if (currentFormat == null || channelCount != currentFormat.F || sampleRate != currentFormat.G || !Objects.equals(mimeType, currentFormat.n)) {
                            androidx.media3.common.a.a_2 builder = new androidx.media3.common.a.a_2();
                            builder.a = this.trackId;
                            builder.l = MimeTypeUtils.normalize(this.description);
                            builder.m = MimeTypeUtils.normalize(mimeType);
                            builder.E = channelCount;
                            builder.F = sampleRate;
                            builder.d = this.language;
                            builder.f = this.roleFlags;
                            builder.i = bitrate;
                            // builder.h receives the bitrate only for plain AC-3; E-AC-3 formats
                            // leave it unset.
                            if ("audio/ac3".equals(mimeType)) {
                                builder.h = bitrate;
                            }
                            androidx.media3.common.a newFormat = new androidx.media3.common.a(builder);
                            this.format = newFormat;
                            this.output.format(newFormat);
                        }
                        this.frameSize = frameSize;
                        // Multiplying by 1000000L forces long arithmetic, and the stored format
                        // supplies the rate. For example, 1536 samples at 48000 Hz gives 32000 µs.
                        this.frameDurationUs = sampleCount * 1000000L / this.format.G;
                        // The header is rewound and sent as the first 128 bytes of the sample.
                        // bytesRead stays at 128, so state 2 copies only the remainder of
                        // frameSize.
                        header.setPosition(0);
                        this.output.sampleData(128, header);
                        this.state = 2;
                    }
                } else if (currentState == 2) {
                    int frameSize = this.frameSize;
                    // Never reads past the frame end, so any extra input stays in byteArrayReader
                    // for the next sync search.
                    int readLength = Math.min(byteArrayReader.bytesLeft(), frameSize - this.bytesRead);
                    this.output.sampleData(readLength, byteArrayReader);
                    int total = this.bytesRead + readLength;
                    this.bytesRead = total;
                    if (total == frameSize) {
                        // The timestamp must have been set by onSeekCompleted before a frame can
                        // be finished; the check receives false while it is still the sentinel.
                        if (this.timeUs == -9223372036854775807L) {
                            z = false;
                        }
                        AudioPacketHelper.checkStateNoMessage(z);
                        // The metadata describes the whole frame of frameSize bytes, starting at
                        // offset 0, stamped with the current time.
                        this.output.sampleMetadata(this.timeUs, 1, this.frameSize, 0, null);
                        this.timeUs += this.frameDurationUs;
                        // bytesRead is not cleared here, because the next sync match sets it to 2.
                        this.state = 0;
                    }
                } else {
                    continue;
                }
            }
        }
    }

    /**
     * Playback changes do not affect parsing, so this event is ignored.
     */
    @Override // unnamed.PlayerEventSink
    public final void onPlayingChanged(boolean z) {
    }

    @Override // unnamed.PlayerEventSink
    public final void onSeekCompleted(int i, long j) {
        // The value becomes the timestamp of the next finished frame, and the first argument is
        // not used.
        this.timeUs = j;
    }

    @Override // unnamed.PlayerEventSink
    public final void onStreamEnded() {
        // Any partly read frame is dropped and the timestamp returns to the sentinel, so a new
        // seek is needed before the next frame is finished.
        this.state = 0;
        this.bytesRead = 0;
        this.sync = false;
        this.timeUs = -9223372036854775807L;
    }

    @Override // unnamed.PlayerEventSink
    public final void onTrackSelected(ExtractorOutput extractorOutput, PayloadReader.TrackIds trackIds) {
        // A new id is generated first, then the format id is copied, and a track of type 1 is
        // requested under the generated track id.
        trackIds.generateNewId();
        trackIds.checkInitialized();
        this.trackId = trackIds.formatId;
        trackIds.checkInitialized();
        this.output = extractorOutput.track(trackIds.trackId, 1);
    }
}
