/*
 * Paging section adapter for tag items that tracks each item's impression once per id and can pad
 * the list with placeholder items. initImpression and isAlreadySelected share the visibleIds set.
 * An item is tracked only if its id is not in the set yet, and adding it makes later calls skip
 * it.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;

import java.util.ArrayList;
import java.util.Map;

public class GenericTagPagingAdapter<T> extends SectionViewHolder<ItemWrapper<T>> implements SectionContract2 {

    @Override
    public void initImpression(ArrayList<String> temp_list, ArrayList<Map<ItemWrapper<T>, Integer>> maps) {
        for (int i = 0; i < maps.size(); i++) {
            Map<ItemWrapper<T>, Integer> map = maps.get(i);
            if (map == null) {
                continue;
            }
            // Only the first key of each map is used; an empty map would throw
            // NoSuchElementException here.
            ItemWrapper<T> itemWrapper = map.keySet().iterator().next();
            // Items with a null id count as already selected, so they are never tracked or added
            // to visibleIds.
            if (itemWrapper == null || isAlreadySelected(itemWrapper)) {
                continue;
            }
            // The id is recorded before the position check, so an item with a null position is
            // still marked as seen and is not tracked later.
            this.visibleIds.add(itemWrapper.getId());
            Integer num = map.get(itemWrapper);
            if (num != null) {
                String name = itemWrapper.getName();
                String id = itemWrapper.getId();
                String subtitle = itemWrapper.getSubtitle();
                GenericTagInfoModel genericTagInfoModel = itemWrapper.getTagInfo();
                trackImpression(temp_list, num, name, id, subtitle, genericTagInfoModel);
            }
        }
    }

    @Override
    public final void appendLoadingItems(int i) {
        AdapterFactory<ItemWrapper<T>> adapterFactory = this.adapterFactory;
        // Builds i placeholder items, none for zero or negative i, and loads them with the current
        // items and this adapter's factory.
        ArrayList arrayList = new ArrayList();
        for (int i2 = 0; i2 < i; i2++) {
            arrayList.add(new EmptyCatalogItem(null));
        }
        loadItemsAsync(arrayList, this.currentItems, adapterFactory, true);
    }

    @Override
    public final boolean isPromotional() {
        return true;
    }

    @Override
    public boolean isAlreadySelected(ItemWrapper<T> itemWrapper) {
        if (itemWrapper.getId() != null) {
            return this.visibleIds.contains(itemWrapper.getId());
        }
        return true;
    }

    public GenericTagPagingAdapter(Context activity, int rootId, ContractConfig view, ItemFactory clickListener) {
        super(activity, rootId, view, clickListener);
    }
}
