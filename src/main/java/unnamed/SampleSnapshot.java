/*
 * Immutable record of one sample: a timestamp, a wrapped integer level, three boolean flags, two
 * doubles and a count, all set once by the constructor.
 */
package unnamed;

public final class SampleSnapshot {
    public final long timestamp;
    public final Level2 level;
    public final Flags flags;
    public final double firstValue;
    public final double secondValue;
    public final int count;

    /**
     * Bundles the three flags into one final field of the snapshot.
     */
    public static final class Flags {
        public final boolean first;
        public final boolean second;
        public final boolean third;

        public Flags(boolean first, boolean second, boolean third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }

    /**
     * Holds its int in a final field, so a level never changes after creation.
     */
    public static final class Level2 {
        public final int value;

        public Level2(int value) {
            this.value = value;
        }
    }

    public SampleSnapshot(long timestamp, Level2 level, Flags flags, double firstValue, double secondValue, int count) {
        this.timestamp = timestamp;
        this.level = level;
        this.flags = flags;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.count = count;
    }
}
