package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;

import java.util.List;

/**
 * Fetches items by offset and count. supportPaging reports whether paging applies.
 */
public interface ItemListGettable<T> {
    void getItemList(List<String> optionValues, int offset, int count, CompatibleItemListCallback<T> callback);

    boolean supportPaging();
}
