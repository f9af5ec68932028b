/*
 * Defines playback actions as subclasses of one abstract base. SeekTo carries a position and
 * compares, hashes and prints by that value. Stop holds no state and offers a shared INSTANCE.
 */
package unnamed;

/**
 * Base class for playback actions.
 */
public abstract class PlaybackAction {

    public static final class SeekTo extends PlaybackAction {
        /** The position to seek to. */
        public final long position;

        public SeekTo(long position) {
            this.position = position;
        }

        @Override
        public final boolean equals(Object that) {
            if (this == that) return true;
            if (!(that instanceof SeekTo)) return false;
            long thatPosition = ((SeekTo) that).position;
            // Reading the field makes sure TimeValue is loaded.
            int marker = TimeValue.marker;

            // Two SeekTo objects are equal exactly when LongValues.isEqual accepts their
            // positions. hashCode hashes the same field, so equal objects hash alike.
            return LongValues.isEqual(position, thatPosition);
        }

        @Override
        public final int hashCode() {
            int marker = TimeValue.marker;
            return LongValues.hash(position);
        }

        @Override
        public final String toString() {
            return TextConcat.concat("SeekTo(position=", TimeValue.toStringOrUnset(position), ")");
        }
    }

    public static final class Stop extends PlaybackAction {
        /**
         * Stop keeps identity equality from Object, so a newly built Stop is not equal to
         * INSTANCE; compare against INSTANCE.
         */
        public static final Stop INSTANCE = new Stop();
    }

}
