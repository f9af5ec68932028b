/*
 * Value type for a generation number whose equality, hash and string form depend only on that
 * long, with static helpers doing the work for the instance methods.
 */
package unnamed;

public final class RecorderHandle {
    public final long generation;

    public RecorderHandle(long generation) {
        this.generation = generation;
    }

    public static final boolean equals(long first, long second) {
        return first == second;
    }

    public static int hashCode(long value) {
        // Folds the high 32 bits into the low ones, as Long.hashCode does; e.g. 2^32 + 1 hashes to
        // 0.
        return (int) (value ^ (value >>> 32));
    }

    public static String toString(long value) {
        return "LiveTvPreviewRecorderHandle(generation=" + value + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RecorderHandle) {
            long other = ((RecorderHandle) obj).generation;
            if (this.generation == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return hashCode(this.generation);
    }

    @Override
    public String toString() {
        return toString(this.generation);
    }
}
