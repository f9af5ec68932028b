/*
 * Media3 renderer that reads metadata samples from its stream, decodes them, and delivers each
 * decoded timeline to a MetadataOutput once playback reaches its time. render reads one sample at
 * a time into the shared inputBuffer whenever nothing is pending. It flattens nested decodable
 * entries through extractMetadata and holds the result in pendingMetadata until due. Delivery goes
 * through a Handler on the given looper or, without one, straight to the output. toRendererTime
 * requires streamOffsetUs, which onStreamChanged sets and onDisabled clears.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class MetadataRenderer extends androidx.media3.exoplayer.a implements Handler.Callback {
    public final MetadataDecoderFactory decoderFactory;
    public boolean inputStreamEnded;
    public final TimedInputBuffer inputBuffer;
    public final Handler handler;

    public boolean outputStreamEnded;
    public final MetadataOutput output;
    /**
     * Holds at most one decoded timeline, in renderer time, awaiting delivery; while it is
     * non-null, render reads no further samples.
     */
    public EntryTimeline pendingMetadata;
    public MetadataDecoder decoder;

    /**
     * -9223372036854775807L serves as the unset marker here; toRendererTime refuses to convert
     * while the offset holds it.
     */
    public long streamOffsetUs;
    public long subsampleOffsetUs;

    public MetadataRenderer(MetadataOutput output, Looper looper) {
        super(5);
        output.getClass();
        this.output = output;
        Handler handlerToUse;
        // With no looper the handler stays null and render calls the output directly on the
        // rendering thread.
        if (looper == null) {
            handlerToUse = null;
        } else {
            String audioConstant = AudioConstants.LABEL;
            handlerToUse = new Handler(looper, this);
        }
        this.handler = handlerToUse;
        decoderFactory = MetadataDecoderFactory.DEFAULT;
        inputBuffer = new TimedInputBuffer(1);
        streamOffsetUs = -9223372036854775807L;
    }

    /**
     * Copies entries that have no format, or a format the factory does not support, into
     * arrayList. Decodable entries have their raw bytes decoded and are recursed into, so nested
     * metadata ends up flattened in order.
     */
    public final void extractMetadata(EntryTimeline entryTimeline, ArrayList<EntryTimeline.Entry> arrayList) {
        int i = 0;
        while (true) {
            EntryTimeline.Entry[] entryArr = entryTimeline.entries;
            if (i < entryArr.length) {
                androidx.media3.common.a format = entryArr[i].getFormat();
                if (format == null || !decoderFactory.supportsFormat(format)) {
                    arrayList.add(entryArr[i]);
                } else {
                    MetadataDecoder decoderForMetadata = decoderFactory.createDecoder(format);
                    byte[] bArr = entryArr[i].getData();
                    bArr.getClass();
                    TimedInputBuffer decoderInputBuffer = inputBuffer;
                    // The shared inputBuffer is cleared, sized to the payload, filled and flipped
                    // so the decoder reads exactly these bytes.
                    decoderInputBuffer.clear();
                    decoderInputBuffer.ensureCapacity(bArr.length);
                    ByteBuffer data = decoderInputBuffer.data;
                    String audioConstant = AudioConstants.LABEL;
                    data.put(bArr);
                    decoderInputBuffer.flip();
                    EntryTimeline decode = decoderForMetadata.decode(decoderInputBuffer);
                    if (decode != null) {
                        extractMetadata(decode, arrayList);
                    }
                }
                i++;
            } else {
                return;
            }
        }
    }

    public final long toRendererTime(long j) {
        Preconditions.checkStateNoMessage(j != -9223372036854775807L);
        Preconditions.checkStateNoMessage(streamOffsetUs != -9223372036854775807L);
        // E.g. stream time 5000 with offset 1000 gives renderer time 4000.
        return j - streamOffsetUs;
    }

    @Override
    public String getName() {
        return "MetadataRenderer";
    }

    @Override
    public boolean handleMessage(Message message) {
        // Only message 1, posted by render, is expected; any other message throws.
        if (message.what != 1) {
            throw new IllegalStateException();
        }
        EntryTimeline entries = (EntryTimeline) message.obj;
        output.onMetadata(entries);
        return true;
    }

    @Override
    public boolean isEnded() {
        return outputStreamEnded;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void onDisabled() {
        pendingMetadata = null;
        decoder = null;
        streamOffsetUs = -9223372036854775807L;
    }

    @Override
    public void onPositionReset(long j, boolean z, boolean z2) {
        pendingMetadata = null;
        inputStreamEnded = false;
        outputStreamEnded = false;
    }

    @Override
    public void onStreamChanged(androidx.media3.common.a[] formats, long j, long j2, androidx.media3.exoplayer.source.h.b mediaPeriodId) {
        androidx.media3.common.a inputFormat = formats[0];
        decoder = decoderFactory.createDecoder(inputFormat);
        EntryTimeline entryTimeline = pendingMetadata;
        if (entryTimeline != null) {
            long j3 = entryTimeline.presentationTimeUs;
            // Rebases pending metadata to keep its stream position under the new offset: old
            // offset 1000, time 500 and new offset 1200 give 1000 + 500 - 1200 = 300.
            long j4 = (streamOffsetUs + j3) - j2;
            if (j3 != j4) {
                entryTimeline = new EntryTimeline(j4, entryTimeline.entries);
            }
            pendingMetadata = entryTimeline;
        }
        streamOffsetUs = j2;
    }

    @Override
    public void render(long j, long j2) {
        boolean z = true;
        while (z) {
            // A sample is read only when input has not ended and nothing is waiting, so decoding
            // never runs ahead of delivery.
            if (!inputStreamEnded && pendingMetadata == null) {
                TimedInputBuffer decoderInputBuffer = inputBuffer;
                decoderInputBuffer.clear();
                StreamFormatHolder formatHolder = getFormatHolder();
                int readSource = readSource(formatHolder, decoderInputBuffer, 0);
                // -4 means the buffer was filled; flag 4 marks end of input, and samples timed
                // before the last reset position are dropped undecoded.
                if (readSource == -4) {
                    if (decoderInputBuffer.hasFlag(4)) {
                        inputStreamEnded = true;
                    } else if (decoderInputBuffer.timeUs >= getLastResetPositionUs()) {
                        decoderInputBuffer.timestampUs = subsampleOffsetUs;
                        decoderInputBuffer.flip();
                        MetadataDecoder decoder = this.decoder;
                        String audioConstant = AudioConstants.LABEL;
                        EntryTimeline decode = decoder.decode(decoderInputBuffer);
                        if (decode != null) {
                            ArrayList<EntryTimeline.Entry> arrayList = new ArrayList<>(decode.entries.length);
                            extractMetadata(decode, arrayList);
                            if (!arrayList.isEmpty()) {
                                pendingMetadata = new EntryTimeline(toRendererTime(decoderInputBuffer.timeUs), (EntryTimeline.Entry[]) arrayList.toArray(new EntryTimeline.Entry[0]));
                            }
                        }
                    }
                } else if (readSource == -5) {
                    // -5 delivers a format, whose s is kept as subsampleOffsetUs for later
                    // buffers.
                    androidx.media3.common.a format = formatHolder.format;
                    format.getClass();
                    subsampleOffsetUs = format.s;
                }
            }
            EntryTimeline entryTimeline = pendingMetadata;
            // Stops when nothing is pending or the pending timeline lies after the current
            // position; after each delivery it loops to read the next sample.
            if (entryTimeline == null || entryTimeline.presentationTimeUs > toRendererTime(j)) {
                z = false;
            } else {
                EntryTimeline entryTimeline2 = pendingMetadata;
                Handler handler = this.handler;
                if (handler != null) {
                    handler.obtainMessage(1, entryTimeline2).sendToTarget();
                } else {
                    output.onMetadata(entryTimeline2);
                }
                pendingMetadata = null;
                z = true;
            }
            // Output ends only once input has ended and the last pending timeline was delivered.
            if (inputStreamEnded && pendingMetadata == null) {
                outputStreamEnded = true;
            }
        }
    }

    @Override
    public int supportsFormat(androidx.media3.common.a format) {
        if (decoderFactory.supportsFormat(format)) {
            // Supported formats report 4 when field O is zero and 2 otherwise; unsupported ones
            // report 0.
            return LogUtils.combineFlags(format.O == 0 ? 4 : 2, 0, 0, 0);
        }
        return LogUtils.combineFlags(0, 0, 0, 0);
    }
}
