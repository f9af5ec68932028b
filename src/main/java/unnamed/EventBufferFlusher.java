/*
 * Runnable that, for one id, puts already processed events back at the front of EventBuffer's
 * shared buffer, unless that id is blocked or not listed as buffered. It reads and updates
 * EventBuffer's static flush counter, so every id shares one retry count.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class EventBufferFlusher implements Runnable {

    public final Integer id;

    public final List processedEvents;

    public EventBufferFlusher(Integer num, List list) {
        this.id = num;
        this.processedEvents = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Integer num = this.id;
        if (CollectionsKt.contains(EventBuffer.blockedIds, num)) {
            return;
        }
        if (CollectionsKt.contains(EventBuffer.bufferedIds, num)) {
            // After five re-queues the buffered events are dropped
            if (EventBuffer.flushCount >= 5) {
                EventBuffer.getBufferedEvents().clear();
                EventBuffer.flushCount = 0;
            } else {
                EventBuffer.getBufferedEvents().addAll(0, this.processedEvents);
                EventBuffer.flushCount++;
            }
        }
    }
}
