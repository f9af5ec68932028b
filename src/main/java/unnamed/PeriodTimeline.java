/*
 * Wraps a timeline and adjusts every period it returns. A period whose window is live is re-set
 * with AdPlaybackState.EMPTY and a final argument of true; any other period only has isPlaceholder
 * set to true.
 */
package unnamed;

public final class PeriodTimeline extends ForwardingTimeline {
    /**
     * A single scratch Window reused by every getPeriod call to check whether the period's window
     * is live.
     */
    public final Timeline.Window window;

    public PeriodTimeline(Timeline timeline) {
        super(timeline);
        this.window = new Timeline.Window();
    }

    @Override
    public final Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        Timeline timeline = this.timeline;
        Timeline.Period result = timeline.getPeriod(periodIndex, period, setIds);
        if (timeline.getWindow(result.windowIndex, window, 0L).isLive()) {
            result.set(period.id, period.uid, period.windowIndex, period.durationUs, period.positionInWindowUs, AdPlaybackState.EMPTY, true);
        } else {
            result.isPlaceholder = true;
        }
        return result;
    }
}
