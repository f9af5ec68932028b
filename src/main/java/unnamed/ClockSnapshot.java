/*
 * Immutable value holding a second count, a millisecond tick and an ad flag, compared and hashed
 * field by field.
 */
package unnamed;

public final class ClockSnapshot {
    public final boolean isAdCurrentMedia;
    public final long tickClockMillis;
    public final int currentSecond;

    public ClockSnapshot(int currentSecond, long tickClockMillis, boolean isAdCurrentMedia) {
        this.isAdCurrentMedia = isAdCurrentMedia;
        this.tickClockMillis = tickClockMillis;
        this.currentSecond = currentSecond;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ClockSnapshot)) return false;
        ClockSnapshot that = (ClockSnapshot) other;
        return this.isAdCurrentMedia == that.isAdCurrentMedia
                && this.tickClockMillis == that.tickClockMillis
                && this.currentSecond == that.currentSecond;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the hash codes Boolean uses for true and false. The long is folded to
        // an int the way Long.hashCode does, and each field is combined with a multiplier of 31.
        int hashCode = (isAdCurrentMedia ? 1231 : 1237) * 31;
        long tickClockMillis = this.tickClockMillis;
        hashCode += (int) (tickClockMillis ^ (tickClockMillis >>> 32));
        int hashCode2 = hashCode * 31;
        return hashCode2 + this.currentSecond;
    }

    @Override
    public final String toString() {
        // Output is labelled LiveTvWatchLogClockSnapshot rather than the class name.
        return "LiveTvWatchLogClockSnapshot(isAdCurrentMedia=" + isAdCurrentMedia
                + ", tickClockMillis=" + tickClockMillis
                + ", currentSecond=" + currentSecond + ")";
    }
}
