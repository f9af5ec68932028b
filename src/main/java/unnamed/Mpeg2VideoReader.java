/*
 * Splits an MPEG-2 video stream into samples for a single output track. onTrackSelected must run
 * first to set formatId and output. Each chunk given to onFormatChanged is written to output whole
 * and then scanned for start codes. The start codes drive three things: collecting the sequence
 * header into csd until the format can be set, feeding the optional caption parser, and emitting
 * sample metadata when a new unit opens. Sample bounds and times live in totalBytes,
 * previousStart, presentationTimeUs and pendingTimeUs. onStreamEnded clears that state, and
 * onPlayingChanged flushes the last sample.
 */
package unnamed;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;

public final class Mpeg2VideoReader implements PlayerEventSink {
    /**
     * Indexed by the low nibble of header byte 7 minus one. For example, nibble 3 gives index 2,
     * which is 25.0 frames per second, so frameDurationUs becomes 40000.
     */
    public static final double[] FRAME_RATES = {23.976023976023978, 24.0, 25.0, 29.97002997002997, 30.0, 50.0, 59.94005994005994,
            60.0};
    public String formatId;
    public EncodingState output;
    /**
     * Counts every payload byte written to output since the last onStreamEnded; sample sizes are
     * measured against it.
     */
    public long totalBytes;
    public boolean hasSequenceHeader;
    public boolean formatConfigured;
    public long frameDurationUs;
    /**
     * Holds the value of totalBytes at the start of the current sample.
     */
    public long previousStart;
    public boolean hasGroupStart;
    public boolean wasPictureStart;
    public final CaptionReader captionReader;
    public final String language;
    /**
     * Passed to StartCodeUtil.findStartCode on every call so that a start code split across two
     * chunks can still be found; it is cleared in onStreamEnded.
     */
    public final boolean[] prefixFlags;
    public final CsdBuffer csd;
    public final NalBuffer ccParser;
    public final ByteArrayReader captionBuffer;
    /**
     * Time supplied by onSeekCompleted, which takes precedence over the extrapolated time for the
     * next sample. -9223372036854775807 marks it as unset here and in presentationTimeUs.
     */
    public long pendingTimeUs;
    public long presentationTimeUs;

    public Mpeg2VideoReader(CaptionReader captionReader, String language) {
        this.captionReader = captionReader;
        this.language = language;
        this.prefixFlags = new boolean[4];
        CsdBuffer buffer = new CsdBuffer();
        buffer.data = new byte[128];
        this.csd = buffer;
        if (captionReader != null) {
            // The caption side exists only when a CaptionReader is given, and every later use
            // checks ccParser for null. ccParser is built with 178, the same value that later
            // starts it.
            this.ccParser = new NalBuffer(178);
            this.captionBuffer = new ByteArrayReader();
        } else {
            this.ccParser = null;
            this.captionBuffer = null;
        }
        this.pendingTimeUs = -9223372036854775807L;
        this.presentationTimeUs = -9223372036854775807L;
    }

    @Override
    public final void onFormatChanged(ByteArrayReader byteArrayReader) {
        // This throws if output is still null, so onTrackSelected must have run before any data
        // arrives.
        this.output.getClass();
        int offset = byteArrayReader.position;
        int limit = byteArrayReader.limit;
        byte[] data = byteArrayReader.data;
        // The whole chunk goes to output before scanning, so the scan only decides where samples
        // begin inside data already written.
        this.totalBytes += (long) byteArrayReader.bytesLeft();
        this.output.writeData(byteArrayReader.bytesLeft(), byteArrayReader);
        while (true) {
            int startCodeOffset = StartCodeUtil.findStartCode(data, offset, limit, this.prefixFlags);
            CsdBuffer csd = this.csd;
            NalBuffer ccParser = this.ccParser;
            // No further start code in this chunk, so the rest is handed to the header buffer and
            // the caption parser. They keep it until a later start code closes the unit.
            if (startCodeOffset == limit) {
                if (!this.formatConfigured) {
                    csd.appendData(data, offset, limit);
                }
                if (ccParser != null) {
                    ccParser.append(data, offset, limit);
                }
                return;
            }
            byte[] currentData = byteArrayReader.data;
            int nextOffset = startCodeOffset + 3;
            // The byte after the three-byte prefix identifies the unit that begins here.
            int startCodeValue = currentData[nextOffset] & 0xff;
            int lengthToStartCode = startCodeOffset - offset;
            if (!this.formatConfigured) {
                if (lengthToStartCode > 0) {
                    csd.appendData(data, offset, startCodeOffset);
                }
                // A negative distance means the start code began in the previous chunk. That many
                // of its bytes were already appended to csd and are taken off its length.
                int bytesAlreadyPassed = lengthToStartCode < 0 ? -lengthToStartCode : 0;
                if (csd.isFilling) {
                    int csdLength = csd.length -= bytesAlreadyPassed;
                    // Collection ends at the next start code after the header, with one exception.
                    // If value 181 follows right after the header, its position is stored in
                    // startCodeIndex and that unit is collected as well. Any start code after it
                    // ends collection.
                    if (csd.startCodeIndex != 0 || startCodeValue != 181) {
                        // The sequence header is complete: derive the output format from it.
                        csd.isFilling = false;
                        String formatId = this.formatId;
                        formatId.getClass();
                        byte[] csdData = Arrays.copyOf(csd.data, csd.length);
                        int firstByte = csdData[4] & 0xff;
                        byte secondByte = csdData[5];
                        int thirdByte = csdData[6] & 0xff;
                        // Width is 12 bits taken from byte 4 and the high nibble of byte 5. Height
                        // is 12 bits taken from the low nibble of byte 5 and byte 6. For example,
                        // bytes 0x2D, 0x02, 0x40 give 720 by 576.
                        int width = (secondByte & 0xff) >> 4 | firstByte << 4;
                        int height = thirdByte | (secondByte & 0xf) << 8;
                        int aspectRatioCode = (csdData[7] & 0xf0) >> 4;
                        float pixelWidthHeightRatio;
                        // Codes 2 to 4 scale pixels so the stored size gets that display shape.
                        // For 720 by 576 and code 2 the ratio is 2304 / 2160, about 1.067. Any
                        // other code keeps 1.
                        if (aspectRatioCode == 2) {
                            pixelWidthHeightRatio = (float) (height * 4) / (width * 3);
                        } else if (aspectRatioCode == 3) {
                            pixelWidthHeightRatio = (float) (height * 16) / (width * 9);
                        } else if (aspectRatioCode == 4) {
                            pixelWidthHeightRatio = (float) (height * 121) / (width * 100);
                        } else {
                            pixelWidthHeightRatio = 1.0F;
                        }
                        androidx.media3.common.a.a_2 builder = new androidx.media3.common.a.a_2();
                        builder.a = formatId;
                        builder.l = MimeTypeUtil.normalize(this.language);
                        builder.m = MimeTypeUtil.normalize("video/mpeg2");
                        builder.t = width;
                        builder.u = height;
                        builder.z_2 = pixelWidthHeightRatio;
                        builder.p = Collections.singletonList(csdData);
                        androidx.media3.common.a format = new androidx.media3.common.a(builder);
                        int frameRateCode = (csdData[7] & 0xf) - 1;
                        long frameDurationUs;
                        if (frameRateCode >= 0 && frameRateCode < 8) {
                            double frameRate = FRAME_RATES[frameRateCode];
                            // Reads byte 9 counted from the stored extension start. When its
                            // numerator bits n and denominator bits d differ, the rate is
                            // multiplied by (n + 1) / (d + 1). For example, n 1 and d 0 turn 25
                            // into 50 frames per second, a 20000 microsecond duration.
                            byte extension = csdData[csd.startCodeIndex + 9];
                            int extensionNumerator = (extension & 0x60) >> 5;
                            int extensionDenominator = extension & 0x1f;
                            if (extensionNumerator != extensionDenominator) {
                                extensionDenominator++;
                                frameRate = (extensionNumerator + 1.0) / extensionDenominator * frameRate;
                            }
                            frameDurationUs = (long) (1E06 / frameRate);
                        } else {
                            // A rate code out of range leaves the frame duration at 0, so
                            // extrapolated times stop advancing.
                            frameDurationUs = 0L;
                        }
                        Pair pair = Pair.create(format, frameDurationUs);
                        this.output.setFormat((androidx.media3.common.a) pair.first);
                        this.frameDurationUs = (Long) pair.second;
                        this.formatConfigured = true;
                    } else {
                        // The header is not complete yet. The position of this start code in csd
                        // is recorded and its prefix is appended so the following bytes land after
                        // it.
                        csd.startCodeIndex = csdLength;
                        csd.appendData(CsdBuffer.START_CODE, 0, 3);
                    }
                } else {
                    // Collection starts only at start code 179; appendData ignores every call
                    // while isFilling is false.
                    if (startCodeValue == 179) {
                        csd.isFilling = true;
                    }
                    csd.appendData(CsdBuffer.START_CODE, 0, 3);
                }
            }
            if (ccParser != null) {
                int bytesAlreadyPassed;
                if (lengthToStartCode > 0) {
                    ccParser.append(data, offset, startCodeOffset);
                    bytesAlreadyPassed = 0;
                } else {
                    bytesAlreadyPassed = -lengthToStartCode;
                }
                // bytesAlreadyPassed tells finish how many bytes it has already taken that belong
                // to this start code. When finish returns true, the unescaped unit goes to
                // captionReader stamped with the current presentationTimeUs.
                if (ccParser.finish(bytesAlreadyPassed)) {
                    byte[] nalData = ccParser.data;
                    int unescapedLength = StartCodeUtil.unescape(ccParser.length, nalData);
                    String unusedLabel = PlatformUtil.label;
                    byte[] parsedData = ccParser.data;
                    ByteArrayReader captionBuffer = this.captionBuffer;
                    captionBuffer.reset(unescapedLength, parsedData);
                    this.captionReader.consume(this.presentationTimeUs, captionBuffer);
                }
                if (startCodeValue == 178 && byteArrayReader.data[startCodeOffset + 2] == 1) {
                    ccParser.start(startCodeValue);
                }
            }
            // Value 184 only sets the flag that becomes flags 1 on the next sample's metadata.
            // Values 0 and 179 may close the current sample and open a new one.
            if (startCodeValue != 0 && startCodeValue != 179) {
                if (startCodeValue == 184) {
                    this.hasGroupStart = true;
                }
            } else {
                // These are the bytes from this start code to the end of the chunk: already
                // written, but part of the next sample.
                int bytesWrittenPastStartCode = limit - startCodeOffset;
                if (this.wasPictureStart && this.formatConfigured) {
                    long presentationTimeUs = this.presentationTimeUs;
                    if (presentationTimeUs != -9223372036854775807L) {
                        int flags = this.hasGroupStart ? 1 : 0;
                        // For example, totalBytes 5000, previousStart 1000 and 300 trailing bytes
                        // give a 3700-byte sample, with 300 passed as the trailing count.
                        // previousStart then becomes 4700.
                        int size = (int) (this.totalBytes - this.previousStart) - bytesWrittenPastStartCode;
                        this.output.writeSampleMetadata(presentationTimeUs, flags, size, bytesWrittenPastStartCode, null);
                    }
                }
                // A new sample opens at the first unit after a reset, or after a picture. A
                // picture that follows a 179 header stays in the same sample as that header.
                if (!this.hasSequenceHeader || this.wasPictureStart) {
                    this.previousStart = this.totalBytes - bytesWrittenPastStartCode;
                    long pendingTimeUs = this.pendingTimeUs;
                    // Without a pending seek time, the next time is extrapolated: 80000 + 40000
                    // gives 120000. With no known time it stays unset.
                    if (pendingTimeUs == -9223372036854775807L) {
                        long presentationTimeUs = this.presentationTimeUs;
                        if (presentationTimeUs != -9223372036854775807L) {
                            pendingTimeUs = presentationTimeUs + this.frameDurationUs;
                        } else {
                            pendingTimeUs = -9223372036854775807L;
                        }
                    }
                    this.presentationTimeUs = pendingTimeUs;
                    this.hasGroupStart = false;
                    this.pendingTimeUs = -9223372036854775807L;
                    this.hasSequenceHeader = true;
                }
                this.wasPictureStart = startCodeValue == 0;
            }
            offset = nextOffset;
        }
    }

    @Override
    public final void onStreamEnded() {
        // Clears the scan, header and caption state and the byte and time counters.
        // formatConfigured and frameDurationUs are kept, so the format is not set a second time.
        StartCodeUtil.clearPrefixFlags(this.prefixFlags);
        CsdBuffer csd = this.csd;
        csd.isFilling = false;
        csd.length = 0;
        csd.startCodeIndex = 0;
        NalBuffer ccParser = this.ccParser;
        if (ccParser != null) {
            ccParser.reset();
        }
        this.totalBytes = 0L;
        this.hasSequenceHeader = false;
        this.pendingTimeUs = -9223372036854775807L;
        this.presentationTimeUs = -9223372036854775807L;
    }

    @Override
    public final void onPlayingChanged(boolean bl) {
        this.output.getClass();
        // When the flag is true, everything since previousStart is written as a final sample, with
        // no trailing bytes.
        if (bl) {
            int flags = this.hasGroupStart ? 1 : 0;
            int size = (int) (this.totalBytes - this.previousStart);
            this.output.writeSampleMetadata(this.presentationTimeUs, flags, size, 0, null);
        }
    }

    @Override
    public final void onSeekCompleted(int n, long timeUs) {
        // Only stores the time; it is used when the next sample opens.
        this.pendingTimeUs = timeUs;
    }

    @Override
    public final void onTrackSelected(zl2 extractorOutput, PayloadReaders.TrackIds trackIds) {
        // Takes the format id and track id from trackIds and obtains output for that track. The
        // caption reader, if present, sets up its own tracks from the same objects.
        trackIds.advance();
        trackIds.checkInitialized();
        this.formatId = trackIds.formatId;
        trackIds.checkInitialized();
        this.output = extractorOutput.j(trackIds.trackId, 2);
        CaptionReader captionReader = this.captionReader;
        if (captionReader != null) {
            captionReader.createTracks(extractorOutput, trackIds);
        }
    }

    /** Collects the sequence header bytes from which the output format is built. */
    public static final class CsdBuffer {
        public static final byte[] START_CODE = {0, 0, 1};
        public boolean isFilling;
        public int length;
        public int startCodeIndex;
        public byte[] data;

        /**
         * Copies bytes from offset up to limit only while isFilling is true. When space runs out,
         * the array grows to twice the needed length: 128 bytes holding 120, plus 20 new bytes,
         * grows to 280.
         */
        public final void appendData(byte[] newData, int offset, int limit) {
            if (!this.isFilling) {
                return;
            }
            int readLength = limit - offset;
            byte[] data = this.data;
            int capacity = data.length;
            int required = this.length + readLength;
            if (capacity < required) {
                this.data = Arrays.copyOf(data, required * 2);
            }
            System.arraycopy(newData, offset, this.data, this.length, readLength);
            this.length += readLength;
        }
    }
}
