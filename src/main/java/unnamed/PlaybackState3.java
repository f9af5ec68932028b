/*
 * Set of playback states: Idle; Unknown, offered as one shared INSTANCE; and Progress, a value
 * holding duration, play position and buffer position. Progress compares and hashes its two long
 * fields through LongMath and compares its buffer position with equals. Its toString formats the
 * two longs with DurationValue and TimeValue.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class PlaybackState3 {

    /**
     * Idle does not override equals, so two Idle instances compare by identity.
     */
    public static final class Idle extends PlaybackState3 {
    }

    public static final class Progress extends PlaybackState3 {
        /**
         * May be null; equals treats two nulls as equal, and hashCode counts null as 0.
         */
        public final TimeValue bufferPosition;
        public final long durationMs;
        public final long playPosition;

        public Progress(long durationMs, long playPosition, TimeValue bufferPosition) {
            this.durationMs = durationMs;
            this.playPosition = playPosition;
            this.bufferPosition = bufferPosition;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Progress)) {
                return false;
            }
            Progress progress = (Progress) other;
            long otherDuration = progress.durationMs;
            int durationMarker = DurationValue.marker;
            if (!LongMath.equal(this.durationMs, otherDuration)) {
                return false;
            }
            long otherPlayPosition = progress.playPosition;
            int timeMarker = TimeValue.marker;
            if (!LongMath.equal(this.playPosition, otherPlayPosition)) {
                return false;
            }
            return Intrinsics.areEqual(this.bufferPosition, progress.bufferPosition);
        }

        @Override
        public final int hashCode() {
            int durationMarker = DurationValue.marker;
            // 31-multiplier combination: ((hash(duration) * 31) + hash(playPosition)) * 31 + the
            // buffer hash.
            int durationHash = LongMath.hash(this.durationMs) * 31;
            int timeMarker = TimeValue.marker;
            int combined = (LongMath.hash(this.playPosition) + durationHash) * 31;
            TimeValue bufferPosition = this.bufferPosition;
            return combined + (bufferPosition == null ? 0 : LongMath.hash(bufferPosition.value));
        }

        @Override
        public final String toString() {
            // The buffer position is appended through its own toString instead of being formatted
            // like the other two.
            return StringHelper.builderOf("Progress(duration=", DurationValue.format(this.durationMs), ", playPosition=", TimeValue.format(this.playPosition), ", bufferPosition=").append(this.bufferPosition)
                    .append(")").toString();
        }
    }

    public static final class Unknown extends PlaybackState3 {
        public static final Unknown INSTANCE = new Unknown();
    }
}
