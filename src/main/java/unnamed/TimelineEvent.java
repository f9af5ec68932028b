/*
 * Immutable timeline event with an id, a time, and read-only views of its bundle and entry lists.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class TimelineEvent {
    public final String id;
    public final long time;
    public final List<ItemListBundle> bundles;
    public final List<TimelineEntry> entries;

    public TimelineEvent(String id, long time, List list, List list2) {
        this.id = id;
        this.time = time;
        // unmodifiableList wraps rather than copies, so later changes to the passed lists still
        // show through these fields.
        this.bundles = Collections.unmodifiableList(list);
        this.entries = Collections.unmodifiableList(list2);
    }

    public TimelineEvent() {
        throw null;
    }
}
