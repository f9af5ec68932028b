/*
 * Holds a mutable raw list, and defines TypedEntry, which pairs a Class with an EntryAdapter of
 * the same type.
 */
package unnamed;

import java.util.ArrayList;

public final class ListHolder {
    public final ArrayList entries = new ArrayList();

    public static final class TypedEntry<T> {
        public final Class<T> type;
        public final EntryAdapter<T> adapter;

        public TypedEntry(Class<T> type, EntryAdapter<T> adapter) {
            this.type = type;
            this.adapter = adapter;
        }
    }
}
