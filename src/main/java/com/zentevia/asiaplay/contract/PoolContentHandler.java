/*
 * Turns an item source of raw items into one that yields GenericPoolDataModel items. Each page
 * request is passed to the source with the same start index and page size. On success the list
 * goes through the model factory before reaching the caller. Failures pass through unchanged, and
 * paging support is whatever the source reports.
 */
package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel;

import java.util.List;

import org.json.JSONObject;

public class PoolContentHandler<T> {
    public ItemListGettable<T> source;
    public GenericPoolCardDataModelFactory modelFactory;

    public PoolContentHandler(final ItemListGettable<T> source
            , final GenericPoolCardDataModelFactory<T> factory) {

        this.source = source;
        this.modelFactory = factory;
    }

    public ItemListGettable<GenericPoolDataModel<T>> asDataModelGettable() {

        return new ItemListGettable<GenericPoolDataModel<T>> () {
            @Override
            public void getItemList(List<String> ids, int startIndex, int pageSize, CompatibleItemListCallback<GenericPoolDataModel<T>> callback) {
                // The ids argument is not forwarded; the source always receives null.
                source.getItemList (null, startIndex, pageSize, new CompatibleItemListCallback<T> () {
                    @Override
                    public void onFailure(int errorCode, JSONObject errorObject, String errorMessage, Throwable throwable) {
                        callback.onFailure(errorCode, errorObject, errorMessage, throwable);
                    }

                    @Override
                    public void onSuccess(List<T> list) {
                        callback.onSuccess(modelFactory.createModels(list));
                    }
                });
            }

            @Override
            public boolean supportPaging() {
                return source.supportPaging();
            }
        };
    }

    public GenericPoolCardDataModelFactory getModelFactory() {
        return modelFactory;
    }

    public ItemListGettable<T> getSource() {
        return source;
    }
}
