/*
 * Bridges a continue-watching list response to an item-list callback: a successful list is
 * converted by GenericModelUtils.transferModelList and handed on, and a failure is forwarded with
 * its code, body, message and cause unchanged.
 */
package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback;
import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;
import com.zentevia.asiaplay.cloud.model2.UserContinueWatchListElement;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import java.util.List;

import org.json.JSONObject;

class GenericFeatureContentPoolContract$26 extends CompatibleApiResponseCallback<List<UserContinueWatchListElement>> {
    /**
     * May be null; both paths then return without notifying anyone.
     */
    public final CompatibleItemListCallback itemListCallback;

    public GenericFeatureContentPoolContract$26(CompatibleItemListCallback itemListCallback) {
        this.itemListCallback = itemListCallback;
    }

    @Override
    public void onSuccess(List<UserContinueWatchListElement> list) {
        CompatibleItemListCallback compatibleItemListCallback;
        // A null list also ends here, so the listener gets neither success nor failure for it.
        if (list == null || (compatibleItemListCallback = this.itemListCallback) == null) {
            return;
        }
        compatibleItemListCallback.onSuccess(GenericModelUtils.transferModelList(list));
    }

    @Override
    public void onFailure(int code, JSONObject response, String message, Throwable t) {
        CompatibleItemListCallback compatibleItemListCallback = this.itemListCallback;
        if (compatibleItemListCallback != null) {
            compatibleItemListCallback.onFailure(code, response, message, t);
        }
    }
}
