/*
 * Base for an entry-set view in which a Map.Entry counts as present only when its key is in the
 * backing ArrayMap with an equal value. Both methods cast this to ArrayMapEntries to reach the
 * map, so they work only in that subclass.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public abstract class MapEntrySetBase<E extends Map.Entry<? extends K, ? extends V>, K, V> extends AbstractMutableSetBase<E> {
    public MapEntrySetBase() {
        super(0);
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        return ((ArrayMapEntries) this).map.containsEntry(entry);
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        ArrayMap map = ((ArrayMapEntries) this).map;
        map.checkMutable();
        int index = map.indexOfKey(entry.getKey());
        if (index >= 0) {
            Object[] values = map.values;
            // Objects.equals lets a null value match a null entry value. If the key is found but
            // the value differs, the map is left unchanged and false is returned.
            if (Objects.equals(values[index], entry.getValue())) {
                map.removeAt(index);
                return true;
            }
        }
        return false;
    }
}
