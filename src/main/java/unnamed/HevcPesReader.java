/*
 * Input arrives through a(). Each chunk is first handed whole to trackOutput and then scanned for
 * start codes. Bytes between start codes go to feedNalData, and each new start code triggers
 * handleParameterSets for the unit that just ended and then outputSample for the unit that begins.
 * SampleState follows the open NAL unit and the sample being built, and a sample's metadata is
 * emitted once a later NAL unit shows that a new sample has begun. f() must run first; e() sets
 * the time for the units that follow, c() clears the scan state and d(true) closes the last
 * sample.
 */
package unnamed;

import java.util.Collections;

/* Reads an HEVC elementary stream, building the track format from its parameter sets and queueing its SEI messages. */
public final class HevcPesReader implements ua2 {
    public final ur7 timestampAdjuster;
    public String trackId;
    public px8 trackOutput;
    public SampleState sampleReader;
    public boolean hasOutputFormat;
    /**
     * Passed to yr5.b on every scan and cleared only by yr5.a in c(), so their values carry over
     * between calls to a().
     */
    public final boolean[] prefixFlags;
    /**
     * Keyed by HEVC NAL unit type: 32 VPS, 33 SPS, 34 PPS, 39 prefix SEI and 40 suffix SEI.
     * outputSample calls d(nalType) at each NAL start, feedNalData passes bytes through a(...) and
     * handleParameterSets calls b(...) when the unit ends.
     */
    public final xr5 vpsBuffer;
    public final xr5 spsBuffer;
    public final xr5 ppsBuffer;
    public final xr5 prefixSeiBuffer;
    public final xr5 suffixSeiBuffer;
    /**
     * Running total of the bytes passed in; each NAL unit's absolute position is worked back from
     * it.
     */
    public long totalBytesRead;
    public long pesTimeUs;
    /**
     * A single reader shared by both SEI buffers; L(...) points it at a buffer's bytes before each
     * use.
     */
    public final q86 seiScratch;

    public HevcPesReader(ur7 timestampAdjuster) {
        this.timestampAdjuster = timestampAdjuster;
        this.prefixFlags = new boolean[3];
        this.vpsBuffer = new xr5(32);
        this.spsBuffer = new xr5(33);
        this.ppsBuffer = new xr5(34);
        this.prefixSeiBuffer = new xr5(39);
        this.suffixSeiBuffer = new xr5(40);
        this.pesTimeUs = -9223372036854775807L; // C.TIME_UNSET
        this.seiScratch = new q86();
    }

    @Override
    public final void a(q86 q) {
        // Throws NullPointerException if f() has not yet set trackOutput.
        this.trackOutput.getClass();
        String str = z99.a_4;

        while (q.a() > 0) {
            int offset = q.b;
            int limit = q.c;
            byte[] data = q.a;
            this.totalBytesRead += q.a();

            // Pass all of the data to the output before scanning it for NAL units.
            this.trackOutput.e(q.a(), q);

            int nalOffset;
            int prefixLength;
            for (; offset < limit; offset = nalOffset + prefixLength) {
                nalOffset = yr5.b(data, offset, limit, this.prefixFlags);
                // No further start code, so the remaining bytes belong to the NAL unit still open.
                // Its end is handled when a later chunk or d(true) supplies the next start.
                if (nalOffset == limit) {
                    feedNalData(data, offset, limit);
                    return;
                }

                // This is the start of the next NAL unit.
                int nalType = (data[nalOffset + 3] & 0x7E) >> 1;
                // nalType above takes bits 1–6 of the byte after the three-byte start code, so
                // 0x40 gives 32 (VPS) and 0x26 gives 19. The loop then resumes after the 3- or
                // 4-byte prefix.
                prefixLength = 3;
                if (nalOffset > 0 && data[nalOffset - 1] == 0) {
                    // The start code is preceded by a zero byte, making it four bytes long.
                    --nalOffset;
                    prefixLength = 4;
                }
                // This is negative when the start code began before offset, meaning an earlier
                // call already delivered part of it. Math.max(0, -lengthToNalStart) then hands
                // that byte count to handleParameterSets as its offset.
                int lengthToNalStart = nalOffset - offset;

                // Bytes before the NAL unit are the data belonging to the previous NAL.
                if (lengthToNalStart > 0) {
                    feedNalData(data, offset, nalOffset);
                }

                int lengthToEndOfUnit = limit - nalOffset;
                // The position is the stream position of the new start code. With 1000 bytes read
                // in total and 200 from nalOffset to limit, it is 800.
                long pesOffset = totalBytesRead - lengthToEndOfUnit;
                // handleParameterSets must run first, because it reads the ending unit's position,
                // time and keyframe flag, which outputSample then overwrites for the new unit.
                handleParameterSets(lengthToEndOfUnit, Math.max(0, -lengthToNalStart), pesOffset, pesTimeUs);
                outputSample(lengthToEndOfUnit, nalType, pesOffset, pesTimeUs);
            }
        }
    }

    /**
     * Closes the NAL unit that just ended. It finishes or starts a sample, completes the
     * parameter-set buffers and builds the format once, then forwards any completed SEI.
     * lengthToNalUnit is the number of bytes already handed to trackOutput from the new start
     * onward.
     */
    public final void handleParameterSets(int lengthToNalUnit, int offset, long position, long pesUs) {
        se7 repackager = this.timestampAdjuster.c;
        SampleState outputSample = this.sampleReader;
        boolean formatNotificationSent = this.hasOutputFormat;

        // A slice that ends a run of prefix units only sets the keyframe flag, because the sample
        // was already started when the first prefix unit of that run ended.
        if (outputSample.readingPrefix && outputSample.isFirstSlice) {
            // The prefix NAL units are followed by the first slice; carry over its keyframe flag.
            outputSample.sampleIsKeyframe = outputSample.nalUnitHasKeyframeData;
            outputSample.readingPrefix = false;
        } else if (outputSample.isFirstPrefixNalUnit || outputSample.isFirstSlice) {
            // This is the start of a new sample (in decoding order), so output the previous sample.
            if (formatNotificationSent && outputSample.readingSample) {
                // This counts the bytes handed to trackOutput after the ending unit's start. If
                // 200 bytes lie past the new start and the previous unit began 150 bytes before
                // it, the count is 350.
                int nalUnitBytesRead = lengthToNalUnit + (int) (position - outputSample.nalUnitPosition);
                outputSample.outputFrame(nalUnitBytesRead);
            }
            // The unit that just ended becomes the first unit of the new sample, with its
            // position, time and keyframe flag.
            outputSample.samplePosition = outputSample.nalUnitPosition;
            outputSample.sampleTimeUs = outputSample.nalUnitTimeUs;
            outputSample.sampleIsKeyframe = outputSample.nalUnitHasKeyframeData;
            outputSample.readingSample = true;
        }

        // Output the format.
        if (!this.hasOutputFormat) {
            xr5 vps = this.vpsBuffer;
            vps.b(offset);
            xr5 sps = this.spsBuffer;
            sps.b(offset);
            xr5 pps = this.ppsBuffer;
            pps.b(offset);
            // The format is built only after all three buffers report c. Its init data is their
            // bytes joined in the order VPS, SPS, PPS.
            if (vps.c && sps.c && pps.c) {
                String sampleMimeType = this.trackId;
                int init_data_size = vps.e + sps.e + pps.e;
                byte[] init_data = new byte[init_data_size];
                System.arraycopy(vps.d, 0, init_data, 0, vps.e);
                System.arraycopy(sps.d, 0, init_data, vps.e, sps.e);
                System.arraycopy(pps.d, 0, init_data, vps.e + sps.e, pps.e);
                yr5.h seq = yr5.i(sps.d, 3, sps.e, null);
                yr5.c color = seq.b;
                String codecSuffix = color != null ? rw0.a(color.a, color.b, color.c, color.d, color.e, color.f) : null;
                androidx.media3.common.a.a_2 formatBuilder = new androidx.media3.common.a.a_2();
                formatBuilder.a = sampleMimeType;
                // The container and sample MIME types are fixed; the other fields come from seq,
                // parsed from the SPS buffer starting at index 3.
                formatBuilder.l = vk5.p("video/mp2t");
                formatBuilder.m = vk5.p("video/hevc");
                formatBuilder.j_2 = codecSuffix;
                formatBuilder.t = seq.e;
                formatBuilder.u = seq.f;
                formatBuilder.v = seq.g;
                formatBuilder.w = seq.h;
                formatBuilder.C = new ox0(seq.k, seq.l, seq.m, seq.c + 8, seq.d + 8, null);
                formatBuilder.z_2 = seq.i;
                formatBuilder.o = seq.j;
                formatBuilder.D = seq.a + 1;
                formatBuilder.p = Collections.singletonList(init_data);
                androidx.media3.common.a format = new androidx.media3.common.a(formatBuilder);
                this.trackOutput.g(format);
                yqb.s(format.p != -1);
                repackager.c(format.p);
                // c() never clears this flag, so once a format exists the parameter-set buffers
                // are no longer fed or closed, even after a reset.
                this.hasOutputFormat = true;
            }
        }

        // Queue any completed SEI messages.
        xr5 prefixSeiReader = this.prefixSeiBuffer;
        // b(offset) reports whether a complete message is ready. Prefix SEI is forwarded before
        // suffix SEI, each time through the same scratch reader, moved on 5 bytes and passed to
        // repackager.a with pesUs.
        boolean readable = prefixSeiReader.b(offset);
        q86 scratch = this.seiScratch;
        if (readable) {
            byte[] prefixSeiData = prefixSeiReader.d;
            scratch.L(yr5.m(prefixSeiReader.e, prefixSeiData), prefixSeiReader.d);
            scratch.O(5);
            repackager.a(pesUs, scratch);
        }
        xr5 suffixSeiReader = suffixSeiBuffer;
        if (suffixSeiReader.b(offset)) {
            byte[] suffixSeiData = suffixSeiReader.d;
            scratch.L(yr5.m(suffixSeiReader.e, suffixSeiData), suffixSeiReader.d);
            scratch.O(5);
            repackager.a(pesUs, scratch);
        }
    }

    /**
     * Leaves hasOutputFormat, trackOutput and the sample positions as they are. Only the counters,
     * start-code flags, buffers, SEI consumer and SampleState flags are reset.
     */
    @Override
    public final void c() {
        // Reset the reader state.
        this.totalBytesRead = 0L;
        this.pesTimeUs = -9223372036854775807L; //C.TIME_UNSET
        yr5.a(this.prefixFlags);
        this.vpsBuffer.c();
        this.spsBuffer.c();
        this.ppsBuffer.c();
        this.prefixSeiBuffer.c();
        this.suffixSeiBuffer.c();
        se7 repackager = this.timestampAdjuster.c;
        repackager.b(0);
        SampleState outputSample = this.sampleReader;
        // sampleReader stays null until f() runs, so a reset before that skips this step.
        if (outputSample != null)
        {
            outputSample.lookingForFirstSliceFlag = false;
            outputSample.isFirstSlice = false;
            outputSample.isFirstPrefixNalUnit = false;
            outputSample.readingSample = false;
            outputSample.readingPrefix = false;
        }
    }

    @Override
    public final void d(boolean endOfInput) {
        this.trackOutput.getClass();
        String str = z99.a_4;

        if (endOfInput) {
            se7 repackager = this.timestampAdjuster.c;
            repackager.b(0);
            // Both calls use totalBytesRead as the position, so the last sample runs to the end of
            // the data. Type 48 is at least 32 and not 40, so an open sample that is not in a
            // prefix is output with count 0 and closed; 48 matches no prefix, keyframe or slice
            // type.
            handleParameterSets(0,
                    0,
                    this.totalBytesRead,
                    this.pesTimeUs);
            outputSample(0,
                    48,
                    this.totalBytesRead,
                    this.pesTimeUs);
        }
    }

    @Override
    public final void e(int playbackState, long pesT) {
        // The time applies to NAL units that start later; a unit already open keeps the time taken
        // at its start.
        this.pesTimeUs = pesT;
    }

    @Override
    public final void f(zl2 trackOutput, b19.c dispatcher) {
        dispatcher.a();
        dispatcher.b();
        this.trackId = dispatcher.e;
        dispatcher.b();
        // This must run before a() or d(), because it creates trackOutput and the SampleState
        // bound to it.
        this.trackOutput = trackOutput.j(dispatcher.d, 2);
        this.sampleReader = new SampleState(this.trackOutput);
        this.timestampAdjuster.a(trackOutput, dispatcher);
    }

    /** Feeds NAL unit data to the sample reader and to the parameter set and SEI buffers. */
    public final void feedNalData(byte[] data, int offset, int limit) {
        // Look for the first slice flag in the slice header.
        SampleState outputSample = this.sampleReader;
        // The flag sits two bytes into the unit, counted from just after the start code. If the
        // first chunk holds 1 byte, 2 − 0 lands past limit and 1 is stored; the next chunk at
        // offset 0 then reads data[0 + 2 − 1].
        if (outputSample.lookingForFirstSliceFlag) {
            int offsetAfterStartCode = outputSample.nalUnitBytesRead;
            int headerOffset = offset + 2 - offsetAfterStartCode;
            if (headerOffset < limit) {
                boolean isFirstSlice = (data[headerOffset] & 0x80) != 0;
                outputSample.isFirstSlice = isFirstSlice;
                outputSample.lookingForFirstSliceFlag = false;
            } else {
                outputSample.nalUnitBytesRead = limit - offset + offsetAfterStartCode;
            }
        }

        // The parameter sets are collected only until the format is built, while the SEI buffers
        // below get every byte.
        if (!this.hasOutputFormat) {
            this.vpsBuffer.a(data, offset, limit);
            this.spsBuffer.a(data, offset, limit);
            this.ppsBuffer.a(data, offset, limit);
        }

        this.prefixSeiBuffer.a(data, offset, limit);
        this.suffixSeiBuffer.a(data, offset, limit);
    }

    /**
     * Opens a new NAL unit. It resets the per-unit fields, ends the current sample if this type
     * ends it, and starts the buffers for the type.
     */
    public final void outputSample(int lengthToNalUnit, int nalType, long position, long pesTimeUs) {
        SampleState outputSample = this.sampleReader;
        boolean formatNotificationSent = this.hasOutputFormat;
        outputSample.isFirstSlice = false;
        outputSample.isFirstPrefixNalUnit = false;
        outputSample.nalUnitTimeUs = pesTimeUs;
        outputSample.nalUnitBytesRead = 0;
        outputSample.nalUnitPosition = position;

        // Types from 32 up, except 40 (suffix SEI), end a sample that is open and not in a prefix
        // run, using the bytes already written from the new start.
        if (nalType >= 32 && nalType != 40) {
            if (!outputSample.readingPrefix && outputSample.readingSample) {
                if (formatNotificationSent) {
                    outputSample.outputFrame(lengthToNalUnit);
                }
                outputSample.readingSample = false;
            }

            // Types 32–35 and 39 start or continue a prefix run. isFirstPrefixNalUnit is true only
            // for the first unit of the run.
            if (nalType <= 35 || nalType == 39) {
                outputSample.isFirstPrefixNalUnit = !outputSample.readingPrefix;
                outputSample.readingPrefix = true;
            }
        }

        // Types 16–21 are the HEVC IRAP types. Both IRAP and types 0–9 look for the first-slice
        // flag: type 1 searches without a keyframe, type 19 searches and is a keyframe, and type
        // 22 does neither.
        boolean isIrapNalType = nalType >= 16 && nalType <= 21;
        outputSample.nalUnitHasKeyframeData = isIrapNalType;
        outputSample.lookingForFirstSliceFlag = isIrapNalType || nalType <= 9;

        if (!this.hasOutputFormat) {
            this.vpsBuffer.d(nalType);
            this.spsBuffer.d(nalType);
            this.ppsBuffer.d(nalType);
        }

        this.prefixSeiBuffer.d(nalType);
        this.suffixSeiBuffer.d(nalType);
    }

    /**
     * Holds the open NAL unit's position, time, keyframe flag and first-slice search state, next
     * to the position, time and keyframe flag of the sample being built.
     */
    public static final class SampleState {
        public final px8 output;
        public long nalUnitPosition;
        public boolean nalUnitHasKeyframeData;
        public int nalUnitBytesRead;
        public long nalUnitTimeUs;
        public boolean lookingForFirstSliceFlag;
        public boolean isFirstSlice;
        public boolean isFirstPrefixNalUnit;
        public boolean readingSample;
        public boolean readingPrefix;
        public long samplePosition;
        public long sampleTimeUs;
        public boolean sampleIsKeyframe;

        public SampleState(px8 output) {
            this.output = output;
        }

        public final void outputFrame(int nalUnitBytesRead) {
            long startTime = this.sampleTimeUs;
            // Nothing is emitted without a known start time, or when the sample would span zero
            // bytes because the NAL position equals the sample position.
            if (startTime == -9223372036854775807L) { // C.TIME_UNSET
                return;
            }
            if (this.nalUnitPosition == this.samplePosition) {
                return;
            }

            // For example, samplePosition 500 and nalUnitPosition 820 give 320. The flag argument
            // is 1 for a keyframe and 0 otherwise.
            int startOffset = (int) (this.nalUnitPosition - this.samplePosition);
            this.output.a(startTime, this.sampleIsKeyframe ? 1 : 0, startOffset, nalUnitBytesRead, null);
        }
    }
}
