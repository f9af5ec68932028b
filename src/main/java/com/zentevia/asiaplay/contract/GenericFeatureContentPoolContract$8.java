/*
 * Builds continue-watching wrappers from a user continue-watch list for an item-list callback,
 * scoping them to the region's current territory code, and forwards failures unchanged.
 */
package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback;
import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;
import com.zentevia.asiaplay.cloud.model2.UserContinueWatchListElement;
import com.zentevia.asiaplay.cloud.modelutils.ProgramModelUtils;
import com.zentevia.asiaplay.region.RegionSku;

import java.util.List;

import org.json.JSONObject;

class GenericFeatureContentPoolContract$8 extends CompatibleApiResponseCallback<List<UserContinueWatchListElement>> {
    public final CompatibleItemListCallback val$listCallback;

    public GenericFeatureContentPoolContract$8(GenericFeatureContentPoolContract genericFeatureContentPoolContract, CompatibleItemListCallback compatibleItemListCallback) {
        this.val$listCallback = compatibleItemListCallback;
    }

    @Override
    public void onSuccess(List<UserContinueWatchListElement> list) {
        CompatibleItemListCallback compatibleItemListCallback;
        // A null list or a null callback ends here without any notification.
        if (list == null || (compatibleItemListCallback = this.val$listCallback) == null) {
            return;
        }
        // The territory code is read when the response arrives, not when the request was made.
        compatibleItemListCallback.onSuccess(ProgramModelUtils.buildContinueWatchWraps(list, RegionSku.getTerritoryCode()));
    }

    @Override
    public void onFailure(int i, JSONObject jSONObject, String str, Throwable th) {
        this.val$listCallback.onFailure(i, jSONObject, str, th);
    }
}
