/*
 * A home-list section whose items are GenericPoolDataModel wrappers; it tracks impressions by id
 * and can fill itself with placeholder models. Each tracked entry is a single-entry map from an
 * item to its position. An item's id is added to pendingKeys before the tracking call, so each id
 * is reported at most once, and items without an id are never reported.
 */
package com.zentevia.asiaplay.contract;

import android.content.Context;

import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.contract.movieitem.FakeGenericPoolDataModel;
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** We only use GenericPool Model in this class */
public class ProgramStyleContractListSectionContract<T> extends ItemListSectionContract<GenericPoolDataModel<T>> implements ContractListFakeable {
    public ProgramStyleContractListSectionContract(Context context, int defaultViewLayoutId, HomeListInfo info, ItemListGettable<GenericPoolDataModel<T>> source, ItemListDataCallback<GenericPoolDataModel<T>> itemListDataCallback) {
        super(context, defaultViewLayoutId, info, source, itemListDataCallback);
    }

    public ProgramStyleContractListSectionContract(Context context, int defaultViewLayoutId, HomeListInfo info, ItemListGettable<GenericPoolDataModel<T>> source) {
        super(context, defaultViewLayoutId, info, source);
    }

    @Override
    public void onImpressionsReady(ArrayList<String> processedTrackingItemKeys, ArrayList<Map<GenericPoolDataModel<T>, Integer>> trackingItemList) {
        // Only the first key of each map is read, so each map is expected to hold one item.
        for(int i = 0, len = trackingItemList.size(); i < len; i++) {
            Map<GenericPoolDataModel<T>, Integer> trackingItem = trackingItemList.get(i);
            if(trackingItem == null) continue;

            GenericPoolDataModel<T> data = trackingItem.keySet().iterator().next();
            if(data == null) continue;

            if(isImpressionExcluded(data)) continue;
            // Recording the id first makes later passes treat this item as excluded, even when its
            // index turns out to be null.
            pendingKeys.add(data.getId());

            Integer index = trackingItem.get(data);
            if(index != null) {
                GenericTagInfoModel tagInfo = data.getTagInfo();
                super.trackImpression(processedTrackingItemKeys, index, data.getTitle(), data.getId(), data.getResourceType(), tagInfo);
            }
        }
    }

    @Override
    public void addFakeItems(int count) {
        // A raw list lets the FakeGenericPoolDataModel placeholders go through setDataAsync; a
        // count of 3 gives three placeholders.
        List fakeItems = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            fakeItems.add(new FakeGenericPoolDataModel());
        }
        setDataAsync(fakeItems, sectionView, info, adapterGenerator, true);
    }

    @Override
    public boolean isImpressionTrackingEnabled() {
        return true;
    }

    @Override
    public boolean isImpressionExcluded(GenericPoolDataModel<T> data) {
        // An item with a null id always counts as excluded.
        return data.getId() != null ? pendingKeys.contains(data.getId()) : true;
    }
}
