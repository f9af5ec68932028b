/*
 * Adapts the continue-watch API reply into the item-list callback a paging source expects. On
 * success the raw elements are turned into wrapped entries for the current territory, and on
 * failure the error details pass on unchanged. A null downstream callback makes both paths do
 * nothing.
 */
package com.zentevia.asiaplay.fragment;

import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback;
import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;
import com.zentevia.asiaplay.cloud.model2.UserContinueWatchListElement;
import com.zentevia.asiaplay.cloud.modelutils.ProgramModelUtils;
import com.zentevia.asiaplay.region.RegionSku;

import java.util.List;

import org.json.JSONObject;

public class ContinueWatchCallback extends CompatibleApiResponseCallback<List<UserContinueWatchListElement>> {
    public final CompatibleItemListCallback callback;
    public ContinueWatchCallback(CompatibleItemListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, JSONObject response, String message, Throwable error) {
        if (this.callback != null) {
            this.callback.onFailure(statusCode, response, message, error);
        }
    }

    @Override
    public void onSuccess(List<UserContinueWatchListElement> data) {
        // A null payload is not converted, so the downstream callback then receives null rather
        // than an empty list.
        List list = null;
        if (data != null) {
            list = ProgramModelUtils.buildContinueWatchWraps(data, RegionSku.getTerritoryCode());
        }
        if (this.callback != null) {
            this.callback.onSuccess(list);
        }
    }
}
