/*
 * Promotional curation section that shows placeholder items while loading. It reports each item's
 * impression once, keyed by item id in visibleIds, and the same set decides visibility.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class SelectableItemsAdapter<T> extends CurationSection implements SectionContract2 {
    public SelectableItemsAdapter(Context context, int i, ContractConfig contractConfig, ItemFactory itemFactory) {
        super(context, i, contractConfig, itemFactory);
    }

    @Override
    public final void addPlaceholders(int i) {
        AdapterFactory factory = this.adapterFactory;
        ArrayList arrayList = new ArrayList();
        // Adds i EmptyCatalogItem placeholders, none for zero or negative i, and hands them to
        // loadItemsAsync with its flag set to true.
        for (int i2 = 0; i2 < i; i2++) {
            arrayList.add(new EmptyCatalogItem(null));
        }
        loadItemsAsync(arrayList, this.sectionInfo, factory, true);
    }

    @Override
    public final boolean isPromotional() {
        return true;
    }

    @Override
    public final boolean isVisibleItem(Object obj) {
        ItemWrapper item = (ItemWrapper) obj;
        // Items without an id always count as visible; others count only after their first
        // impression.
        if (item.getId() == null) {
            return true;
        }
        return this.visibleIds.contains(item.getId());
    }

    @Override
    public final void onImpressions(ArrayList arrayList, ArrayList arrayList2) {
        int size = arrayList2.size();
        for (int i = 0; i < size; i++) {
            Map map = (Map) arrayList2.get(i);
            if (map != null) {
                // Only the map's first key is read, so an empty map throws NoSuchElementException.
                ItemWrapper item = (ItemWrapper) map.keySet().iterator().next();
                if (item != null) {
                    Set<String> set = this.visibleIds;
                    // The id is recorded before the Integer check, so an item first seen with no
                    // mapped Integer is never tracked later.
                    if (item.getId() != null && !set.contains(item.getId())) {
                        set.add(item.getId());
                        Integer num = (Integer) map.get(item);
                        String title = item.getTitle();
                        String category = item.getCategory();
                        if (num != null) {
                            trackImpression(arrayList, num.intValue(), title, category, null, null);
                        }
                    }
                }
            }
        }
    }
}
