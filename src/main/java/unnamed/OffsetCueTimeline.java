/*
 * Forwards every subtitle query to the wrapped source, shifting times by offsetUs. Times passed in
 * are reduced by the offset and event times returned are increased by it. Every query throws
 * NullPointerException once reset has cleared wrapped.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * A {@link SubtitleSource} that wraps another source with an offset.
 */
public abstract class OffsetCueTimeline extends TimedSampleBuffer implements SubtitleSource {
    public long offsetUs;
    public SubtitleSource wrapped;

    @Override
    public final void reset() {
        super.reset();
        wrapped = null;
    }

    @Override
    public final List<SubtitleCue> getCues(long sampleTimeUs) {
        Objects.requireNonNull(wrapped);
        // With offsetUs = 1000, getCues(5000) asks the wrapped source for its cues at 4000.
        return wrapped.getCues(sampleTimeUs - offsetUs);
    }

    @Override
    public final long getEventTime(int i) {
        Objects.requireNonNull(wrapped);
        return wrapped.getEventTime(i) + offsetUs;
    }

    @Override
    public final int getEventTimeCount() {
        Objects.requireNonNull(wrapped);
        return wrapped.getEventTimeCount();
    }

    @Override
    public final int getNextEventTimeIndex(long timeUs) {
        Objects.requireNonNull(wrapped);
        return wrapped.getNextEventTimeIndex(timeUs - offsetUs);
    }
}
