/*
 * Seek map over a table of percent entries: entry i holds the byte position, scaled to 0..256 of
 * dataLength, where i percent of durationUs begins. f turns a time into a byte seek point, and a
 * turns a byte position back into a time. Both interpolate linearly between neighbouring entries.
 * Without a table, f returns a single fixed point and a returns 0.
 */
package unnamed;

public final class ChunkIndexSeekMap
implements nr7 {
    public final int chunkCount;
    public final long durationUs;
    public final int blockSize;
    public final long startOffset;
    public final long dataLength;
    public final long endPosition;
    public final long[] seekTable;

    public ChunkIndexSeekMap(long l, int n, long l2, int n2, long l3, long[] lArray) {
        this.startOffset = l;
        this.blockSize = n;
        this.durationUs = l2;
        this.chunkCount = n2;
        this.dataLength = l3;
        this.seekTable = lArray;
        // A dataLength of -1 marks an unknown length, and endPosition is then -1 as well.
        l = l3 != -1L ? l + l3 : -1L;
        this.endPosition = l;
    }

    // Maps a byte position to a time by interpolating within the 100-entry table of contents.
    @Override
    public final long a(long l) {
        long l3 = l - this.startOffset;
        // Positions within blockSize bytes of startOffset map to time 0.
        if (!this.d() || l3 <= (long)this.blockSize) {
            return 0L;
        }
        long[] lArray = this.seekTable;
        double d = (double)l3 * 256.0 / (double)this.dataLength;
        int n = z99.f(lArray, (long)d, true);
        long duration = this.durationUs;
        long l4 = (long)n * duration / 100L;
        long l5 = lArray[n];
        int next = n + 1;
        long l6 = duration * (long)next / 100L;
        long l7 = n == 99 ? 256L : lArray[next];
        // When two neighbouring entries are equal, dividing by their difference would be a
        // division by zero, so the fraction is 0. Example: with a duration of 100,000,000 us, n =
        // 10, entries 20 and 30, and d = 25, the time lies between 10,000,000 and 11,000,000 at
        // fraction 0.5, giving 10,500,000.
        double d2 = l5 == l7 ? 0.0 : (d - (double)l5) / (double)(l7 - l5);
        return Math.round(d2 * (double)(l6 - l4)) + l4;
    }

    @Override
    public final long c() {
        return this.endPosition;
    }

    @Override
    public final boolean d() {
        return this.seekTable != null;
    }

    @Override
    public final boolean e() {
        return false;
    }

    @Override
    public final kr7.a f(long l) {
        if (!this.d()) {
            // Without a table, the only seek point is time 0 at blockSize bytes past startOffset.
            mr7 seekPoint = new mr7(0L, this.startOffset + (long)this.blockSize);
            return new kr7.a(seekPoint, seekPoint);
        }
        l = z99.k(l, 0L, this.durationUs);
        double d = (double)l * 100.0 / (double)this.durationUs;
        double d2 = 0.0;
        // A percent of 0 or below gives scaled position 0, and 100 or above gives 256. Entry 99
        // interpolates toward 256. Example: time 50 s of 200 s gives d = 25.0 and n = 25, so the
        // scaled position is exactly table[25].
        if (!(d <= 0.0)) {
            if (d >= 100.0) {
                d2 = 256.0;
            } else {
                int n = (int)d;
                long[] lArray = this.seekTable;
                double d3 = lArray[n];
                d2 = ((n == 99 ? 256.0 : lArray[n + 1]) - d3) * (d - (double)n) + d3;
            }
        }
        double fraction = d2 / 256.0;
        long length = this.dataLength;
        // The scaled fraction becomes a byte count, which is passed to z99.k with the bounds
        // blockSize and dataLength - 1.
        long l2 = z99.k(Math.round(fraction * (double)length), this.blockSize, length - 1L);
        mr7 seekPoint = new mr7(l, this.startOffset + l2);
        return new kr7.a(seekPoint, seekPoint);
    }

    @Override
    public final int g() {
        return this.chunkCount;
    }

    @Override
    public final long h() {
        return this.durationUs;
    }
}
