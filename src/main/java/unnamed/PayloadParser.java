/*
 * Decodes one binary section into an EntryTimeline holding at most one entry. A bit reader reads
 * the fixed header: a 33-bit time adjustment, sectionLength and a command type. A byte reader over
 * the same bytes then skips that header and parses the command body. Command types 0, 4, 5, 6 and
 * 255 produce an entry, and any other type yields an empty timeline. The TimestampAdjuster is kept
 * across calls and is rebuilt only when the buffer's timestamp differs from its offset.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PayloadParser extends MetadataDecoder {

    /**
     * Reused across calls and replaced when an input buffer's timestampUs no longer matches its
     * offset.
     */
    public TimestampAdjuster timestampAdjuster;
    /**
     * The byte reader and the bit reader below read the same array independently, each with its
     * own position.
     */
    public final ByteArrayReader dataBuffer = new ByteArrayReader();
    public final BitReader bitReader = new BitReader();

    public PayloadParser() {
        super(0);
    }

    @Override
    public final EntryTimeline parsePayload(TimedInputBuffer inputBuffer, ByteBuffer inputBufferByteBuffer) {
        TimestampAdjuster timestampAdjuster = this.timestampAdjuster;
        // A new adjuster is created on the first call and whenever timestampUs differs from the
        // current adjuster's offset.
        if (timestampAdjuster == null || inputBuffer.timestampUs != timestampAdjuster.getTimestampOffset()) {
            TimestampAdjuster timestampAdjuster2 = new TimestampAdjuster(inputBuffer.startTimeUs);
            this.timestampAdjuster = timestampAdjuster2;
            timestampAdjuster2.adjustTimestamp(inputBuffer.startTimeUs - inputBuffer.timestampUs);
        }
        byte[] bufferArray = inputBufferByteBuffer.array();
        int bufferLimit = inputBufferByteBuffer.limit();
        // array() requires a heap-backed ByteBuffer; a direct or read-only buffer makes it throw.
        this.dataBuffer.setData(bufferLimit, bufferArray);
        this.bitReader.reset(bufferLimit, bufferArray);
        // Skips the 39 header bits that precede the top bit of the time adjustment.
        this.bitReader.skipBits(39);
        long highBit = this.bitReader.readBits(1);
        // Builds a 33-bit value, with the low word masked so its top bit is not sign-extended; for
        // example, a high bit of 1 and a low word of 0x10 give 0x100000010.
        long timeAdjustment = (this.bitReader.readBits(32) & 0xFFFFFFFFL) | (highBit << 32);
        // Skips 20 more bits to reach the 12-bit length field.
        this.bitReader.skipBits(20);
        int sectionLength = this.bitReader.readBits(12);
        int commandType = this.bitReader.readBits(8);
        // 14 bytes equal the 112 bits read above (39 + 1 + 32 + 20 + 12 + 8), so the byte reader
        // resumes right after the command type.
        this.dataBuffer.skipBytes(14);
        MetadataEntry metadataEntry;
        if (commandType == 0) {
            metadataEntry = new NullCommandEntry();
        } else if (commandType == 255) {
            // Type 255: a 4-byte identifier, then sectionLength - 4 bytes that are read and
            // discarded, so sectionLength must be at least 4; the entry keeps only the identifier
            // and the time adjustment.
            long identifier = this.dataBuffer.readUnsignedInt();
            int length = sectionLength - 4;
            this.dataBuffer.readBytes(new byte[length], 0, length);
            metadataEntry = new PrivateCommandEntry(identifier, timeAdjustment);
        } else if (commandType == 4) {
            // Type 4: a count byte, then for each event a 4-byte id and a flag byte.
            int eventCount = this.dataBuffer.readUnsignedByte();
            ArrayList events = new ArrayList<>(eventCount);
            for (int i = 0; i < eventCount; i++) {
                this.dataBuffer.readUnsignedInt();
                // Top bit set means cancelled, in which case every remaining field of the event is
                // absent.
                boolean cancelled = (this.dataBuffer.readUnsignedByte() & 0x80) != 0;
                ArrayList components = new ArrayList<>();
                if (!cancelled) {
                    int flags = this.dataBuffer.readUnsignedByte();
                    // 0x40 means a single 4-byte field follows instead of a component list, and
                    // 0x20 adds a 1-byte plus 4-byte field.
                    boolean programSplice = (flags & 0x40) != 0;
                    boolean hasDuration = (flags & 0x20) != 0;
                    if (programSplice) {
                        this.dataBuffer.readUnsignedInt();
                    }
                    if (!programSplice) {
                        int componentCount = this.dataBuffer.readUnsignedByte();
                        components = new ArrayList<>(componentCount);
                        for (int j = 0; j < componentCount; j++) {
                            this.dataBuffer.readUnsignedByte();
                            this.dataBuffer.readUnsignedInt();
                            components.add(new ScheduleCommandEntry.ComponentSplice());
                        }
                    }
                    if (hasDuration) {
                        this.dataBuffer.readUnsignedByte();
                        this.dataBuffer.readUnsignedInt();
                    }
                    // The trailing 2 + 1 + 1 bytes are read only to move the reader past them.
                    this.dataBuffer.readUnsignedShort();
                    this.dataBuffer.readUnsignedByte();
                    this.dataBuffer.readUnsignedByte();
                }
                // Cancelled events and events flagged 0x40 get an empty component list.
                events.add(new ScheduleCommandEntry.Event(components));
            }
            metadataEntry = new ScheduleCommandEntry(events);
        } else if (commandType == 5) {
            // Non-null here, because it was assigned at the top of this call if it was missing.
            TimestampAdjuster adjuster = this.timestampAdjuster;
            this.dataBuffer.readUnsignedInt();
            boolean cancelled = (this.dataBuffer.readUnsignedByte() & 0x80) != 0;
            List components = Collections.EMPTY_LIST;
            long spliceTime;
            if (!cancelled) {
                int flags = this.dataBuffer.readUnsignedByte();
                boolean programSplice = (flags & 0x40) != 0;
                boolean hasDuration = (flags & 0x20) != 0;
                boolean immediate = (flags & 0x10) != 0;
                // A time is read only when 0x40 is set and 0x10 is clear; otherwise
                // -9223372036854775807L (Long.MIN_VALUE + 1) is used, as it is whenever no time is
                // read.
                spliceTime = programSplice && !immediate
                        ? TimeSignalEntry.readSpliceTime(timeAdjustment, this.dataBuffer)
                        : -9223372036854775807L;
                if (!programSplice) {
                    int componentCount = this.dataBuffer.readUnsignedByte();
                    ArrayList componentList = new ArrayList<>(componentCount);
                    for (int j = 0; j < componentCount; j++) {
                        this.dataBuffer.readUnsignedByte();
                        // Reading each component's time is needed to move the byte reader past it;
                        // the adjusted value returned is not stored.
                        adjuster.adjustSampleTimestamp(!immediate
                                ? TimeSignalEntry.readSpliceTime(timeAdjustment, this.dataBuffer)
                                : -9223372036854775807L);
                        componentList.add(new InsertCommandEntry.ComponentSplice());
                    }
                    components = componentList;
                }
                if (hasDuration) {
                    this.dataBuffer.readUnsignedByte();
                    this.dataBuffer.readUnsignedInt();
                }
                this.dataBuffer.readUnsignedShort();
                this.dataBuffer.readUnsignedByte();
                this.dataBuffer.readUnsignedByte();
            } else {
                spliceTime = -9223372036854775807L;
            }
            // Cancelled entries and entries with 0x10 set also pass the no-time value to the
            // adjuster.
            long adjustedTime = adjuster.adjustSampleTimestamp(spliceTime);
            metadataEntry = new InsertCommandEntry(spliceTime, adjustedTime, components);
        } else if (commandType == 6) {
            TimestampAdjuster adjuster = this.timestampAdjuster;
            // Type 6: a single time field, stored both raw and adjusted.
            long spliceTime = TimeSignalEntry.readSpliceTime(timeAdjustment, this.dataBuffer);
            long adjustedTime = adjuster.adjustSampleTimestamp(spliceTime);
            metadataEntry = new TimeSignalEntry(spliceTime, adjustedTime);
        } else {
            // Unknown command types produce no entry, so the timeline below is empty rather than
            // null.
            metadataEntry = null;
        }
        if (metadataEntry == null) {
            return new EntryTimeline(new EntryTimeline.Entry[0]);
        }
        return new EntryTimeline(new EntryTimeline.Entry[]{metadataEntry});
    }
}
