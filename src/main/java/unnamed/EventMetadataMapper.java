/*
 * Loads a batch of stored events from SQLite and attaches their name/value metadata rows. Events
 * of the query's own priority are read first, up to the maximum batch size. The remaining room is
 * then filled from each other priority in enum order. One IN query fetches metadata for every
 * loaded event, the rows are grouped per event id, and each event that has metadata is replaced in
 * place by a StoredEvent whose record carries those entries.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Set;

public final class EventMetadataMapper implements SqliteEventStore.Function {
    public final SqliteEventStore owner;
    public final EventContext query;

    public EventMetadataMapper(SqliteEventStore owner, EventContext query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final Object apply(Object input) {
        SQLiteDatabase db = (SQLiteDatabase) input;
        SqliteEventStore receiver = owner;
        EventStoreConfig config = receiver.config;
        int limit = config.getMaxBatchSize();
        EventContext inputClass = query;
        ArrayList events = receiver.loadEvents(db, inputClass, limit);
        for (EventPriority priority : EventPriority.values()) {
            if (priority != inputClass.priority) {
                // Only the room left in the batch is requested. With a maximum of 100 and 70
                // events already loaded, the next priority is asked for at most 30, and once the
                // list holds 100 the loop stops.
                int remaining = config.getMaxBatchSize() - events.size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(receiver.loadEvents(db, inputClass.withPriority(priority), remaining));
            }
        }
        HashMap map = new HashMap();

        // Builds "event_id IN (a,b,c)" from each event's getTimestamp value, which is what gets
        // matched against event_id. Commas go only between items, and with no events the clause is
        // "event_id IN ()".
        StringBuilder MDBuilder = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            MDBuilder.append(((ResourceSnapshot) events.get(i)).getTimestamp());
            if (i < events.size() - 1) {
                MDBuilder.append(',');
            }
        }
        MDBuilder.append(')');

        Cursor metaCursor = db.query(
                "event_metadata",
                new String[]{"event_id", "name", "value"},
                MDBuilder.toString(),
                null,
                null,
                null,
                null);

        try {
            while (metaCursor.moveToNext()) {
                long eventId = metaCursor.getLong(0);
                // Groups metadata rows by event id, creating the set when the first row for that
                // id arrives.
                Set set = (Set) map.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    map.put(eventId, set);
                }
                set.add(new SqliteEventStore.Metadata(metaCursor.getString(1), metaCursor.getString(2)));
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            metaCursor.close();
        }

        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            ResourceSnapshot resourceSnapshot = (ResourceSnapshot) listIterator.next();
            // Events with no metadata rows stay exactly as loadEvents returned them.
            if (!map.containsKey(resourceSnapshot.getTimestamp())) {
                continue;
            }
            EventRecord.Builder recordBuilder = resourceSnapshot.getSettings().toBuilder();
            for (SqliteEventStore.Metadata metadata : (Set<SqliteEventStore.Metadata>) map.get(resourceSnapshot.getTimestamp()))
                recordBuilder.addMetadata(metadata.key, metadata.value);

            // ListIterator.set swaps the current element in place, so the list keeps its order and
            // size.
            listIterator.set(new StoredEvent(resourceSnapshot.getTimestamp(), resourceSnapshot.getState(), recordBuilder.build()));
        }

        return events;
    }
}
