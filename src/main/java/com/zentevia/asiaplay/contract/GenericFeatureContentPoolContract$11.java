/*
 * Supplies item-list responses by delegating to the handler's source: the id list and the two int
 * arguments go unchanged to getItemList, and each successful program list is wrapped in an
 * ItemListResponse for the caller's callback.
 */
package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;

import java.util.List;

import org.json.JSONObject;

class GenericFeatureContentPoolContract$11 implements ItemListResponseGettable<GenericProgramModel> {
    public final PoolContentHandler val$handler;

    public GenericFeatureContentPoolContract$11(GenericFeatureContentPoolContract contract, PoolContentHandler poolcontenthandler) {
        this.val$handler = poolcontenthandler;
    }

    @Override
    public void fetch(List<String> list, int i, int j, final ItemListResponseCallback<GenericProgramModel> callback) {
        val$handler.getSource().getItemList(list, i, j, new CompatibleItemListCallback<GenericProgramModel>() {
            @Override
            public void onFailure(int i, JSONObject jsonobject, String s, Throwable throwable) {
            }

            @Override
            public void onSuccess(List<GenericProgramModel> list) {
                // The list goes through the ItemListResponse constructor; no total count is set
                // explicitly here.
                callback.onSuccess(new ItemListResponse<>(list));
            }
        });
    }
}
