package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;

import java.util.List;

/**
 * Fetches items by offset and count. supportPaging reports whether paging applies: a source pages
 * unless it says otherwise, so a fetch function alone (the feed's pool lambdas) is a paging source.
 */
public interface ItemListGettable<T> {
    void getItemList(List<String> optionValues, int offset, int count, CompatibleItemListCallback<T> callback);

    default boolean supportPaging() {
        return true;
    }
}
