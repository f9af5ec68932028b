/*
 * Holds an SCTE-35 time signal as a metadata entry, storing the splice time with its playback
 * position, plus a helper that reads a splice time from a byte reader.
 */
package unnamed;

public final class SpliceTimeSignalCommand extends MetadataEntry {
    public final long ptsTime;
    public final long playbackPositionUs;

    public SpliceTimeSignalCommand(long ptsTime, long playbackPositionUs) {
        this.ptsTime = ptsTime;
        this.playbackPositionUs = playbackPositionUs;
    }

    // Reads a 33-bit time value; unset when the time-specified flag is clear.
    public static long readSpliceTime(long adjustment, ByteArrayReader reader) {
        // One byte is always consumed; four more are read only when its top bit is set.
        long firstByte = reader.readUnsignedByte();
        if ((128 & firstByte) != 0) {
            // Bit 0 of the first byte becomes bit 32 and the adjustment is added, then the mask
            // keeps 33 bits so overflow wraps: byte 0x81, int 0 and adjustment 0 give 4294967296.
            return 8589934591L & ((((1 & firstByte) << 32) | reader.readUnsignedInt()) + adjustment);
        }
        return -9223372036854775807L;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SCTE-35 TimeSignalCommand { ptsTime=");
        sb.append(this.ptsTime);
        sb.append(", playbackPositionUs= ");
        return TextUtils2.appendToString(sb, this.playbackPositionUs, " }");
    }
}
