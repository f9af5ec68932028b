/*
 * Per-reader bookkeeping. The timestamps and duration start at -9223372036854775807, which is
 * Long.MIN_VALUE + 1. writeHeader loads z99.b into the scratch buffer, marks the header written
 * and calls h on the input.
 */
package unnamed;

public final class ReaderState {
    public final kv8 timestampAdjuster = new kv8(0L);
    public boolean seenFirstSample;
    public boolean seenLastSample;
    public long firstTimestampUs = -9223372036854775807L;
    public long lastTimestampUs = -9223372036854775807L;
    public long durationUs = -9223372036854775807L;
    public final q86 scratchBytes = new q86();
    public boolean headerWritten;

    public final void writeHeader(yl2 input) {
        byte[] bytes = z99.b;
        q86 scratch = this.scratchBytes;
        scratch.getClass();
        scratch.L(bytes.length, bytes);
        this.headerWritten = true;
        input.h();
    }
}
