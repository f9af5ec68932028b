package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.cloud.callback.GqlApiCallback;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlMyListConnection;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import java.util.ArrayList;

/**
 * Turns a my-list GraphQL response into an ItemListResponse that carries both the total count and
 * the converted programs.
 */
class GenericFeatureContentPoolContract$10 implements GqlApiCallback<GqlMyListConnection> {
    public final ItemListResponseCallback val$callback;

    public GenericFeatureContentPoolContract$10(GenericFeatureContentPoolContract contract, ItemListResponseCallback itemlistresponsecallback) {
        this.val$callback = itemlistresponsecallback;
    }

    @Override
    public void onFailure2(Throwable throwable, GqlBaseErrors gqlbaseerrors) {
        // Every failure reaches the callback; only a null callback drops it.
        if (val$callback == null) {
            return;
        }
        val$callback.onFailure();
    }

    @Override
    public void onSuccess(GqlMyListConnection gqlmylistconnection) {
        // A null connection produces no callback at all.
        if (gqlmylistconnection != null && val$callback != null) {
            ItemListResponse itemlistresponse = new ItemListResponse<>();
            itemlistresponse.setTotalCount(gqlmylistconnection.totalCount);
            // The converted programs are copied into a new ArrayList before being set.
            itemlistresponse.setItems(new ArrayList<>(GenericModelUtils.transferModelList(gqlmylistconnection.records)));
            val$callback.onSuccess(itemlistresponse);
        }
    }
}
