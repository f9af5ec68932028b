/*
 * Binds a home-list section whose items are related clip entries; all loading, layout and
 * visibility behaviour comes from ItemListSectionContract, and the constructor only forwards its
 * four arguments unchanged.
 */
package com.zentevia.asiaplay.contract.movieitem;

import android.content.Context;

import com.zentevia.asiaplay.adapter.RelatedClipItemsRecyclerAdapter;
import com.zentevia.asiaplay.contract.HomeListInfo;
import com.zentevia.asiaplay.contract.ItemListGettable;
import com.zentevia.asiaplay.contract.ItemListSectionContract;

public class ClipItemListSectionContract extends ItemListSectionContract<RelatedClipItemsRecyclerAdapter.ClipItem> {
    public ClipItemListSectionContract(Context context, int containerId, HomeListInfo info, final ItemListGettable<RelatedClipItemsRecyclerAdapter.ClipItem> itemListGettable) {
        super(context, containerId, info, itemListGettable);
    }
}
