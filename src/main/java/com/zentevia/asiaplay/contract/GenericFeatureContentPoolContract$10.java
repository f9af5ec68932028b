/*
 * Adapts a GraphQL my-list result to an ItemListResponseCallback: a success becomes an
 * ItemListResponse carrying the connection's total count and its converted records, and any
 * failure becomes a bare onFailure with no details.
 */
package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.cloud.callback.GqlApiCallback;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlMyListConnection;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import java.util.ArrayList;

class GenericFeatureContentPoolContract$10 implements GqlApiCallback<GqlMyListConnection> {
    public final ItemListResponseCallback callback;

    public GenericFeatureContentPoolContract$10(GenericFeatureContentPoolContract contract, ItemListResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable throwable, GqlBaseErrors errors) {
        // Every failure reaches the callback; only a null callback drops it.
        if (callback == null) {
            return;
        }
        callback.onFailure();
    }

    @Override
    public void onSuccess(GqlMyListConnection connection) {
        // A null connection reaches neither onSuccess nor onFailure, so the callback hears nothing
        // for it.
        if (connection != null && callback != null) {
            ItemListResponse response = new ItemListResponse<>();
            response.setTotalCount(connection.totalCount);
            // The converted records are copied into a new ArrayList before being set on the
            // response.
            response.setItems(new ArrayList<>(GenericModelUtils.transferModelList(connection.records)));
            callback.onSuccess(response);
        }
    }
}
