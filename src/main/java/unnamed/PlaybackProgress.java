/*
 * Immutable value of three long positions. Its equality, hash and text go through the Duration,
 * TimeValue and DurationValue helpers rather than plain long operations.
 */
package unnamed;

/**
 * Current, total and buffered positions of playback.
 */
public final class PlaybackProgress {
    public final long currentPosition;
    public final long duration;
    public final long bufferedPosition;

    public PlaybackProgress(long currentPosition, long duration, long bufferedPosition) {
        this.currentPosition = currentPosition;
        this.duration = duration;
        this.bufferedPosition = bufferedPosition;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackProgress)) {
            return false;
        }
        PlaybackProgress other = (PlaybackProgress) obj;
        // Each position is compared with its counterpart through Duration.isEqual, so equality
        // follows that helper rather than ==.
        return Duration.isEqual(currentPosition, other.currentPosition)
                && Duration.isEqual(duration, other.duration)
                && Duration.isEqual(bufferedPosition, other.bufferedPosition);
    }

    @Override
    public final int hashCode() {
        // Hashes combine in field order with multiplier 31, so swapping two positions normally
        // changes the hash.
        int result = Duration.hashOf(currentPosition);
        result = 31 * result + Duration.hashOf(duration);
        result = 31 * result + Duration.hashOf(bufferedPosition);
        return result;
    }

    @Override
    public final String toString() {
        // Duration is formatted by DurationValue, and both positions by TimeValue.
        return "PlaybackProgress("
                + "currentPosition="
                + TimeValue.toStringOrUnset(currentPosition)
                + ", duration="
                + DurationValue.toStringOrUnset(duration)
                + ", bufferedPosition="
                + TimeValue.toStringOrUnset(bufferedPosition)
                + ')';
    }
}
