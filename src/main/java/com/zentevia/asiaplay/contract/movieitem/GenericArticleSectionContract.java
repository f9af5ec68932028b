/*
 * Fixes the item type of ItemListSectionContract to GenericArticleModel with no added behaviour;
 * the constructor passes layoutId to the base in the same position the other section contracts use
 * for a container id.
 */
package com.zentevia.asiaplay.contract.movieitem;

import android.content.Context;

import com.zentevia.asiaplay.cloud.models.GenericArticleModel;
import com.zentevia.asiaplay.contract.HomeListInfo;
import com.zentevia.asiaplay.contract.ItemListGettable;
import com.zentevia.asiaplay.contract.ItemListSectionContract;

public class GenericArticleSectionContract extends ItemListSectionContract<GenericArticleModel> {
    public GenericArticleSectionContract(Context context, int layoutId, HomeListInfo info, final ItemListGettable<GenericArticleModel> itemListGettable) {
        super(context, layoutId, info, itemListGettable);
    }
}
