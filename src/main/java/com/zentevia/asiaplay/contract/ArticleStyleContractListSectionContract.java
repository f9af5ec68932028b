/*
 * Pool-item section that shows its items in one horizontal row, reports each item's impression
 * once per id, and can be filled with placeholder items. onImpressionsReady scans the maps in
 * order, adds each new id to pendingKeys and, when the item's position is known, passes title, id
 * and position to the parent's trackImpression. createLayoutManager supplies the horizontal
 * LinearLayoutManager with extra layout space and prefetch set.
 */
package com.zentevia.asiaplay.contract;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.contract.movieitem.FakeGenericPoolDataModel;
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArticleStyleContractListSectionContract<T> extends ItemListSectionContract<GenericPoolDataModel<T>> implements ContractListFakeable {

    public ArticleStyleContractListSectionContract(Context context, int layoutId, HomeListInfo info, ItemListGettable<GenericPoolDataModel<T>> api) {
        super(context, layoutId, info, api);
    }

    @Override
    public boolean isImpressionTrackingEnabled() {
        return true;
    }

    @Override
    public void onImpressionsReady(ArrayList<String> homeListIds, ArrayList<Map<GenericPoolDataModel<T>, Integer>> impressions) {
        for (int i = 0; i < impressions.size(); i++) {
            Map<GenericPoolDataModel<T>, Integer> dataModelMap = impressions.get(i);
             if (dataModelMap!=null) {
                 // Reads only the first key of each map, so each map should carry one item; an
                 // empty map would make next() throw.
                 GenericPoolDataModel<T>  dataModel= dataModelMap.keySet().iterator().next();
                 if (dataModel != null) {
                     if (!isImpressionExcluded(dataModel)) {
                         // The id is marked before the position is checked, so an item whose
                         // position is null is still counted and is never tracked later.
                         pendingKeys.add(dataModel.getId());
                         Integer adPositionInSection = dataModelMap.get(dataModel);
                         String title = dataModel.getTitle();
                         String assetId = dataModel.getId();
                         if (adPositionInSection!=null) {
                             // No type or tag info is sent with these impressions.
                             super.trackImpression(homeListIds, adPositionInSection, title, assetId, null, null);
                         }
                     }
                 }
             }
        }
    }

    @Override
    public boolean isImpressionExcluded(GenericPoolDataModel<T> dataModel) {
        String poolId = dataModel.getId();
        if (poolId != null) {
            return pendingKeys.contains(poolId);
        }
        // A null id is treated as already seen, so such items are never tracked.
        return true;
    }

    @Override
    public void addFakeItems(int size) {
        ItemListAdapterGenerator<GenericPoolDataModel<T>> adapterGenerator = this.adapterGenerator;
        List list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Each placeholder is a FakeGenericPoolDataModel; the raw list lets it pass as
            // GenericPoolDataModel<T>, and size zero gives an empty list.
            list.add(new FakeGenericPoolDataModel());
        }
        setDataAsync(list, this.sectionView, this.info, adapterGenerator, true);
    }

    @Override
    public LinearLayoutManager createLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public int getExtraLayoutSpace(RecyclerView.State state) {
                // Lays out 300 pixels beyond the visible area, so neighbouring cards are already
                // built before they scroll into view.
                return 300;
            }
        };
        // When the RecyclerView is detached, its children go back to the recycled view pool and
        // are not kept attached.
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        // When this row is nested in a scrolling parent list, the first three items are prefetched
        // before the row appears.
        linearLayoutManager.setInitialPrefetchItemCount(3);
        return linearLayoutManager;
    }
}
