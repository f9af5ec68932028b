/*
 * Closed set of player events: DrainProgress carries a Segment and Event2 carries a
 * LiveTvResponse. Each has value equality, hashing and a readable string based on its single
 * field.
 */
package unnamed;

public interface PlayerEvent {

    final class DrainProgress implements PlayerEvent {
        public final Segment segment;

        public DrainProgress(Segment segment) {
            this.segment = segment;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DrainProgress)) {
                return false;
            }
            // Instances are equal when their segments match under ObjectChecks.areEqual; hashCode
            // calls segment.hashCode() directly, so hashing needs a non-null segment.
            return ObjectChecks.areEqual((Object) this.segment, (Object) ((DrainProgress) obj).segment);
        }

        @Override
        public int hashCode() {
            return this.segment.hashCode();
        }

        @Override
        public String toString() {
            return "DrainProgress(segment=" + this.segment + ')';
        }
    }

    final class Event2 implements PlayerEvent {
        public final LiveTvResponse event;

        public Event2(LiveTvResponse liveTvResponse) {
            this.event = liveTvResponse;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Event2)) {
                return false;
            }
            return ObjectChecks.areEqual((Object) this.event, (Object) ((Event2) obj).event);
        }

        @Override
        public int hashCode() {
            return this.event.hashCode();
        }

        @Override
        public String toString() {
            // Prints as "Event(...)" rather than "Event2(...)", so log text does not match the
            // class name.
            return "Event(event=" + this.event + ')';
        }
    }
}
