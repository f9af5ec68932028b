/*
 * Converts curation details into tab items that hold an id, a display title and a selection flag.
 * Both conversions skip null details, keep the input order and return an empty list for null
 * input. The second one also marks the item whose id matches a given id as selected.
 */
package com.zentevia.asiaplay.model.nametag;

import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.model3.GqlCurationDetail;

import java.util.ArrayList;
import java.util.List;

public class SeeAllTabItem {
    public String id;
    public String title;
    public boolean isSelected;

    /**
     * Every resulting item starts unselected.
     */
    public static List<SeeAllTabItem> transferItemList(List<GqlCurationDetail> gqlCurationDetails) {
        List<SeeAllTabItem> items = new ArrayList<>();
        if (gqlCurationDetails != null) {
            for (final GqlCurationDetail detail : gqlCurationDetails) {
                if (detail != null) {
                    SeeAllTabItem item = new SeeAllTabItem();
                    item.id = detail.id;
                    // A null title becomes an empty string, so an item's title is never null.
                    item.title = detail.title != null ? detail.title : "";
                    item.isSelected = false;
                    items.add(item);
                }
            }
        }

        return items;
    }

    /**
     * Marks at most one item as selected; if no id matches, every item stays unselected.
     */
    public static List<SeeAllTabItem> transferItemList(List<GqlCurationDetail> gqlCurationDetails, String selectedId) {
        List<SeeAllTabItem> items = new ArrayList<>();
        if (gqlCurationDetails != null) {
            // only the first matching item is selected
            boolean hasSelected = false;
            for (final GqlCurationDetail detail : gqlCurationDetails) {
                if (detail != null) {
                    SeeAllTabItem item = new SeeAllTabItem();
                    item.id = detail.id;
                    item.title = detail.title != null ? detail.title : "";
                    // TextUtils.equals treats two nulls as equal, so a null selectedId selects the
                    // first detail whose id is null. Example: ids a, b, b with selectedId b select
                    // only the second item.
                    if (TextUtils.equals(selectedId, item.id) && !hasSelected) {
                        hasSelected = true;
                        item.isSelected = true;
                    }
                    else {
                        item.isSelected = false;
                    }

                    items.add(item);
                }
            }
        }

        return items;
    }
}
