/*
 * Shows a person list section through ItemListSectionContract, adding only a visibility rule based
 * on the incoming list.
 */
package com.zentevia.asiaplay.contract.movieitem;

import android.content.Context;

import com.zentevia.asiaplay.cloud.models.GenericPersonModel;
import com.zentevia.asiaplay.contract.HomeListInfo;
import com.zentevia.asiaplay.contract.ItemListGettable;
import com.zentevia.asiaplay.contract.ItemListSectionContract;

import java.util.List;

public class GenericGenericPersonSectionContract extends ItemListSectionContract<GenericPersonModel> {
    public GenericGenericPersonSectionContract(Context context, int containerId, HomeListInfo info, final ItemListGettable<GenericPersonModel> itemListGettable) {
        super(context, containerId, info, itemListGettable);
    }

    @Override
    public void setItems(List<GenericPersonModel> items) {
        // Visibility is set before the base binds the list: null or empty hides the section and
        // any non-empty list shows it, so an empty update also hides a section that showed items
        // before.
        if (items != null && items.size() > 0) {
            setSectionVisible(true);
        } else {
            setSectionVisible(false);
        }
        super.setItems(items);
    }
}
