/*
 * Describes how a media stream splits into segments and converts between segment numbers, tick
 * timestamps and microseconds. MediaSegmentBase holds the initialization URI, tick rate and
 * presentation offset. MultiSegmentBase numbers segments from startNumber, using either a timeline
 * of start and duration elements or one fixed duration, and its lookups all build on the abstract
 * getSegmentCount. SegmentTemplate formats URLs from templates, SegmentList indexes a given URI
 * list, and SingleSegmentBase keeps a start and a length. A count of -1 marks an open-ended count,
 * and a period or buffer value of -9223372036854775807 makes the code skip the step that would use
 * it.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.List;

public abstract class MediaSegmentBase {
    public final SegmentUri initialization;
    /**
     * Ticks per second: every conversion here multiplies ticks by 1000000 and divides by this
     * value to get microseconds.
     */
    public final long timescale;
    public final long presentationTimeOffset;

    public MediaSegmentBase(SegmentUri initialization, long timescale, long presentationTimeOffset) {
        this.initialization = initialization;
        this.timescale = timescale;
        this.presentationTimeOffset = presentationTimeOffset;
    }

    public SegmentUri getInitialization(StreamRepresentation representation) {
        return this.initialization;
    }

    public static final class TimelineElement {
        public final long startTime;
        public final long duration;

        public TimelineElement(long startTime, long duration) {
            this.startTime = startTime;
            this.duration = duration;
        }

        /**
         * Two elements are equal only when the other object is exactly this class and both start
         * time and duration match.
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null && TimelineElement.class == obj.getClass()) {
                TimelineElement timelineElement = (TimelineElement) obj;
                if (this.startTime == timelineElement.startTime && this.duration == timelineElement.duration) {
                    return true;
                }
            }
            return false;
        }

        public final int hashCode() {
            // Both longs are truncated to int before combining as startTime * 31 + duration. Equal
            // elements always hash alike, but values beyond the int range can collide.
            return (int) this.duration + (((int) this.startTime) * 31);
        }
    }

    public static final class SegmentTemplate extends MultiSegmentBase {
        public final UrlTemplate initializationTemplate;
        public final UrlTemplate mediaTemplate;
        public final long endNumber;

        public SegmentTemplate(SegmentUri initialization, long timescale, long presentationTimeOffset, long startNumber, long endNumber, long duration, List<TimelineElement> segmentTimeline, long availabilityOffsetUs, UrlTemplate initializationTemplate, UrlTemplate mediaTemplate, long bufferDepthUs, long periodStartTimeUs) {
            super(initialization, timescale, presentationTimeOffset, startNumber, duration, segmentTimeline, availabilityOffsetUs, bufferDepthUs, periodStartTimeUs);
            this.initializationTemplate = initializationTemplate;
            this.mediaTemplate = mediaTemplate;
            this.endNumber = endNumber;
        }

        @Override // unnamed.MediaSegmentBase
        public final SegmentUri getInitialization(StreamRepresentation representation) {
            UrlTemplate template = this.initializationTemplate;
            if (template == null) {
                return this.initialization;
            }
            androidx.media3.common.a format = representation.format;
            // The template is filled with segment number 0 and time 0, alongside two values from
            // the representation's format.
            return new SegmentUri(template.format(format.a, 0L, format.j_2, 0L), 0L, -1L);
        }

        @Override // unnamed.MediaSegmentBase.MultiSegmentBase
        public final long getSegmentCount(long periodDurationUs) {
            List<TimelineElement> timeline = this.segmentTimeline;
            // A timeline fixes the count to its element count. endNumber is inclusive, so
            // startNumber 1 and endNumber 10 give 10 segments.
            if (timeline != null) {
                return timeline.size();
            }
            long end = this.endNumber;
            if (end != -1) {
                return (end - this.startNumber) + 1;
            }
            // For example, a 10,000,000 µs period at timescale 1000 with duration 4000 gives 10^10
            // / (4×10^9) = 2.5, which rounds up to 3 segments. The sentinel period value skips
            // this and returns -1.
            if (periodDurationUs != -9223372036854775807L) {
                // ceil(periodDurationUs * timescale / (duration * 1000000)) without overflow
                BigInteger numerator = BigInteger.valueOf(periodDurationUs).multiply(BigInteger.valueOf(this.timescale));
                BigInteger denominator = BigInteger.valueOf(this.duration).multiply(BigInteger.valueOf(1000000L));
                return new BigDecimal(numerator).divide(new BigDecimal(denominator), 0, RoundingMode.CEILING).toBigIntegerExact().longValue();
            }
            return -1L;
        }

        @Override // unnamed.MediaSegmentBase.MultiSegmentBase
        public final SegmentUri getSegmentUrl(StreamRepresentation.MultiSegment representation, long segmentNum) {
            List<TimelineElement> timeline = this.segmentTimeline;
            long first = this.startNumber;
            // The time handed to the template is in ticks: either the timeline start time, or the
            // offset from startNumber times duration. For example, segment 5 with startNumber 1
            // and duration 4000 gives 16000.
            long time = timeline != null ? timeline.get((int) (segmentNum - first)).startTime : (segmentNum - first) * this.duration;
            androidx.media3.common.a format = representation.format;
            return new SegmentUri(this.mediaTemplate.format(format.a, segmentNum, format.j_2, time), 0L, -1L);
        }
    }

    public static final class SegmentList extends MultiSegmentBase {
        public final List<SegmentUri> mediaSegments;

        public SegmentList(SegmentUri initialization, long timescale, long presentationTimeOffset, long startNumber, long duration, List<TimelineElement> segmentTimeline, long availabilityOffsetUs, List<SegmentUri> mediaSegments, long bufferDepthUs, long periodStartTimeUs) {
            super(initialization, timescale, presentationTimeOffset, startNumber, duration, segmentTimeline, availabilityOffsetUs, bufferDepthUs, periodStartTimeUs);
            this.mediaSegments = mediaSegments;
        }

        @Override // unnamed.MediaSegmentBase.MultiSegmentBase
        public final long getSegmentCount(long periodDurationUs) {
            return this.mediaSegments.size();
        }

        @Override // unnamed.MediaSegmentBase.MultiSegmentBase
        public final SegmentUri getSegmentUrl(StreamRepresentation.MultiSegment representation, long segmentNum) {
            // Segment numbers index the list from startNumber, so with startNumber 1, segment 1
            // maps to index 0.
            return this.mediaSegments.get((int) (segmentNum - this.startNumber));
        }

        @Override // unnamed.MediaSegmentBase.MultiSegmentBase
        public final boolean hasSegmentTimeline() {
            return true;
        }
    }

    public static abstract class MultiSegmentBase extends MediaSegmentBase {
        public final long startNumber;
        public final long duration;
        public final List<TimelineElement> segmentTimeline;
        public final long availabilityOffsetUs;
        public final long bufferDepthUs;
        public final long periodStartTimeUs;

        public MultiSegmentBase(SegmentUri initialization, long timescale, long presentationTimeOffset, long startNumber, long duration, List<TimelineElement> segmentTimeline, long availabilityOffsetUs, long bufferDepthUs, long periodStartTimeUs) {
            super(initialization, timescale, presentationTimeOffset);
            this.startNumber = startNumber;
            this.duration = duration;
            this.segmentTimeline = segmentTimeline;
            this.availabilityOffsetUs = availabilityOffsetUs;
            this.bufferDepthUs = bufferDepthUs;
            this.periodStartTimeUs = periodStartTimeUs;
        }

        /**
         * Returns the number of segments, or -1 when no count can be derived.
         */
        public abstract long getSegmentCount(long periodDurationUs);

        public final long getFirstAvailableSegmentNum(long periodDurationUs, long nowTimeUs) {
            long segmentCount = getSegmentCount(periodDurationUs);
            long first = this.startNumber;
            // A known count, or the sentinel buffer depth, gives startNumber. Otherwise the result
            // is the segment at bufferDepthUs before now within the period, never below
            // startNumber. For example, now 30 s after period start with a 10 s depth and 4 s
            // segments numbered from 1 gives 1 + 20/4 = 6.
            return (segmentCount != -1 || this.bufferDepthUs == -9223372036854775807L) ? first : Math.max(first, getSegmentNum((nowTimeUs - this.periodStartTimeUs) - this.bufferDepthUs, periodDurationUs));
        }

        public abstract SegmentUri getSegmentUrl(StreamRepresentation.MultiSegment representation, long segmentNum);

        public boolean hasSegmentTimeline() {
            return this.segmentTimeline != null;
        }

        /**
         * Returns the known segment count. When that is -1, it returns the number of segments from
         * the first available one to the one at now plus availabilityOffsetUs, narrowed to int.
         */
        public final long getLastSegmentNum(long periodDurationUs, long nowTimeUs) {
            long segmentCount = getSegmentCount(periodDurationUs);
            return segmentCount != -1 ? segmentCount : (int) (getSegmentNum((nowTimeUs - this.periodStartTimeUs) + this.availabilityOffsetUs, periodDurationUs) - getFirstAvailableSegmentNum(periodDurationUs, nowTimeUs));
        }

        public final long getSegmentDurationUs(long segmentNum, long periodDurationUs) {
            List<TimelineElement> timeline = this.segmentTimeline;
            long scale = this.timescale;
            if (timeline != null) {
                // Timeline durations convert from ticks to microseconds, so duration 4000 at
                // timescale 1000 gives 4,000,000 µs.
                return (timeline.get((int) (segmentNum - this.startNumber)).duration * 1000000) / scale;
            }
            long segmentCount = getSegmentCount(periodDurationUs);
            // Every segment gets the fixed duration except the last one of a known count, which
            // gets what is left of the period. A 10 s period with 4 s segments gives the third
            // segment 10 - 8 = 2 s.
            return (segmentCount == -1 || segmentNum != (this.startNumber + segmentCount) - 1) ? (this.duration * 1000000) / scale : periodDurationUs - getSegmentTimeUs(segmentNum);
        }

        public final long getSegmentNum(long timeUs, long periodDurationUs) {
            long lastNum;
            long first = this.startNumber;
            long segmentCount = getSegmentCount(periodDurationUs);
            if (segmentCount == 0) {
                return first;
            }
            List<TimelineElement> timeline = this.segmentTimeline;
            // Binary search over segment start times. An exact match returns that segment;
            // otherwise the loop ends with high on the last segment starting before timeUs, and a
            // time before the first segment returns startNumber.
            if (timeline != null) {
                long high = (segmentCount + first) - 1;
                long low = first;
                while (low <= high) {
                    long mid = ((high - low) / 2) + low;
                    long midTimeUs = getSegmentTimeUs(mid);
                    if (midTimeUs < timeUs) {
                        low = mid + 1;
                    } else {
                        if (midTimeUs <= timeUs) {
                            return mid;
                        }
                        high = mid - 1;
                    }
                }
                return low == first ? low : high;
            }
            // The segment length in microseconds is divided out with integer division, so a time
            // inside a segment rounds down to it. For example, 9,000,000 µs with 4,000,000 µs
            // segments numbered from 1 gives segment 3.
            long durationTicks = this.duration * 1000000;
            long scale = this.timescale;
            long segmentNum = (timeUs / (durationTicks / scale)) + first;
            if (segmentNum < first) {
                return first;
            }
            // An open-ended count sets lastNum to the same value as segmentNum, so only a known
            // count limits the result from above.
            if (segmentCount == -1) {
                lastNum = (timeUs / (durationTicks / scale)) + first;
            } else {
                lastNum = (segmentCount + first) - 1;
            }
            return Math.min(segmentNum, lastNum);
        }

        public final long getSegmentTimeUs(long segmentNum) {
            List<TimelineElement> timeline = this.segmentTimeline;
            long first = this.startNumber;
            // A timeline start has presentationTimeOffset subtracted, while a computed start does
            // not. The tick value is then scaled by 1000000 over timescale, rounding down.
            return AudioConstants.scaleLargeTimestamp(timeline != null ? timeline.get((int) (segmentNum - first)).startTime - this.presentationTimeOffset : (segmentNum - first) * this.duration, 1000000L, this.timescale, RoundingMode.DOWN);
        }
    }

    public static final class SingleSegmentBase extends MediaSegmentBase {
        public final long rangeStart;
        public final long rangeLength;

        public SingleSegmentBase(SegmentUri initialization, long timescale, long presentationTimeOffset, long rangeStart, long rangeLength) {
            super(initialization, timescale, presentationTimeOffset);
            this.rangeStart = rangeStart;
            this.rangeLength = rangeLength;
        }

        /**
         * Defaults: no initialization URI, timescale 1, offset 0, and a zero start and length.
         */
        public SingleSegmentBase() {
            this(null, 1L, 0L, 0L, 0L);
        }
    }
}
