/*
 * Map whose makeImmutable wraps the List value of every repeated key, in both the entry list and
 * the overflow entries, in an unmodifiable view before the superclass marks the map immutable.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ListFreezingMap extends AbstractListMap {

    @Override
    public final void makeImmutable() {
        // Wrapping is skipped when the map is already immutable, so values are not wrapped a
        // second time.
        if (!isImmutable) {
            for (int i = 0; i < entryList.size(); i++) {
                final Map.Entry entry = (Map.Entry) entryList.get(i);
                if (((KeyDescriptor) entry.getKey()).isRepeated()) {
                    entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                }
            }
            for (Map.Entry next : overflowEntries.isEmpty() ? EmptyEntries.INSTANCE : overflowEntries.entrySet()) {
                if (((KeyDescriptor) next.getKey()).isRepeated()) {
                    next.setValue(Collections.unmodifiableList((List) next.getValue()));
                }
            }
        }
        super.makeImmutable();
    }

    public ListFreezingMap(int i) {
        super(i);
    }
}
