/*
 * Passes each event to the collector's sink under the collector's lock, and first adds it to the
 * collector's buffer when the sink is a BufferingSink, so buffer and sink keep the same order.
 */
package unnamed;

public final class EventCollectorAdapter implements Listener {
    public final EventCollector collector;

    public EventCollectorAdapter(EventCollector eventCollector) {
        this.collector = eventCollector;
    }

    @Override
    public final void onEvent(PendingEvent pendingEvent) {
        EventCollector eventCollector = this.collector;
        synchronized (eventCollector) {
            if (eventCollector.sink instanceof BufferingSink) {
                eventCollector.buffer.add(pendingEvent);
            }
            eventCollector.sink.accept(pendingEvent);
        }
    }
}
