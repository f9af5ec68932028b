/*
 * Dispatcher listener that passes one timeline change to each listener it is given. It sends the
 * holder's a field and the reason code fixed at construction.
 */
package unnamed;

public final class TimelineChangeNotifier implements Dispatcher.Listener {

    public final TimelineHolder holder;

    public final int reason;

    public TimelineChangeNotifier(TimelineHolder timelineHolder, int i) {
        this.holder = timelineHolder;
        this.reason = i;
    }

    @Override // unnamed.Dispatcher.Listener
    public final void a(Object obj) {
        ((PlayerListener) obj).onTimelineChanged(this.holder.a, this.reason);
    }
}
