/*
 * Wraps a long duration and routes equality, ordering, hashing and display through DurationValues.
 * UNSET is -1 milliseconds converted by TimeConverter. Factory turns raw milliseconds or seconds
 * into the same long form.
 */
package unnamed;

public final class TimeValue implements Comparable {
    public static final int ZERO;
    // Marker duration meaning "no value"
    public static final long UNSET;
    public final long duration;

    static {
        ZERO = 0;
        int marker = DurationValues.MARKER;
        UNSET = TimeConverter.fromInt(-1, TimeScale.MILLISECONDS);
    }

    public TimeValue(long duration) {
        this.duration = duration;
    }

    public static String toDisplayString(long duration) {
        // Compares with DurationValues.isEqual rather than ==, so UNSET shows as Unset and every
        // other value is formatted.
        if (DurationValues.isEqual(duration, UNSET)) {
            return "Unset";
        }
        return DurationValues.format(duration);
    }

    @Override
    public final int compareTo(Object o) {
        // Casts without a check, so comparing to a non-TimeValue throws ClassCastException.
        long other = ((TimeValue) o).duration;
        return DurationValues.compare(this.duration, other);
    }

    @Override
    public final boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false.
        if (o instanceof TimeValue) {
            long other = ((TimeValue) o).duration;
            if (DurationValues.isEqual(this.duration, other)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return DurationValues.hash(duration);
    }

    @Override
    public final String toString() {
        return toDisplayString(duration);
    }

    // -1 maps to UNSET and 0 to a zero duration
    public static final class Factory {
        public static long fromMillis(long millis) {
            if (millis == -1L) {
                return TimeValue.UNSET;
            }
            if (millis == 0L) {
                int zero = TimeValue.ZERO;
                return 0L;
            }
            return TimeConverter.fromLong(millis, TimeScale.MILLISECONDS);
        }

        public static long fromSeconds(int seconds) {
            long value = seconds;
            // -1 seconds gives the same UNSET marker as -1 milliseconds rather than a converted
            // minus one second, and zero skips conversion and returns 0.
            if (value == -1L) {
                return TimeValue.UNSET;
            }
            if (value == 0L) {
                int zero = TimeValue.ZERO;
                return 0L;
            }
            return TimeConverter.fromLong(value, TimeScale.SECONDS);
        }
    }
}
