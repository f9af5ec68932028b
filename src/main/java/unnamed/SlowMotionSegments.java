/*
 * Holds a list of slow-motion segments, each a start and end time in milliseconds plus a speed
 * divisor, as a timeline entry with no format or data of its own. Construction rejects any segment
 * whose start is not before its end. It also rejects any list in which a segment starts before the
 * previous one ends. Equality and hash code follow the stored values, so two entries with equal
 * segment lists are equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public final class SlowMotionSegments implements EntryTimeline.Entry {
    public final ArrayList segments;

    public static final class Segment {
        public final long endTimeMs;
        public final int speedDivisor;
        public final long startTimeMs;

        public Segment(int speedDivisor, long startTimeMs, long endTimeMs) {
            // Zero-length segments are rejected too: a start of 500 with an end of 500 fails.
            ArgumentChecks.checkArgument(startTimeMs < endTimeMs);
            this.startTimeMs = startTimeMs;
            this.endTimeMs = endTimeMs;
            this.speedDivisor = speedDivisor;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            Segment segment = (Segment) obj;
            return this.startTimeMs == segment.startTimeMs && this.endTimeMs == segment.endTimeMs && this.speedDivisor == segment.speedDivisor;
        }

        public final int hashCode() {
            return Objects.hash(new Object[]{Long.valueOf(this.startTimeMs), Long.valueOf(this.endTimeMs), Integer.valueOf(this.speedDivisor)});
        }

        public final String toString() {
            String unusedText = AudioConstants.TEXT;
            Locale locale = Locale.US;
            return "Segment: startTimeMs=" + this.startTimeMs + ", endTimeMs=" + this.endTimeMs + ", speedDivisor=" + this.speedDivisor;
        }
    }

    @Override
    public final androidx.media3.common.a getFormat() {
        return null;
    }

    @Override
    public final byte[] getData() {
        return null;
    }

    /**
     * Adds nothing to the format builder.
     */
    @Override
    public final void configure(MediaMetadata2.FormatBuilder formatBuilder) {
    }

    public SlowMotionSegments(ArrayList arrayList) {
        this.segments = arrayList;
        // Segments must not overlap.
        boolean overlapping = false;
        if (!arrayList.isEmpty()) {
            long j = ((Segment) arrayList.get(0)).endTimeMs;
            // Only neighbours are compared, so the list must already be in start order.
            // [(200,300),(0,100)] fails because 0 comes before 300, while touching segments such
            // as [(0,100),(100,200)] pass. An empty or one-element list also passes.
            for (int i = 1; i < arrayList.size(); i++) {
                if (((Segment) arrayList.get(i)).startTimeMs < j) {
                    overlapping = true;
                    break;
                }
                j = ((Segment) arrayList.get(i)).endTimeMs;
            }
        }
        ArgumentChecks.checkArgument(!overlapping);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return this.segments.equals(((SlowMotionSegments) obj).segments);
    }

    public final int hashCode() {
        return this.segments.hashCode();
    }

    public final String toString() {
        return "SlowMotion: segments=" + this.segments;
    }
}
