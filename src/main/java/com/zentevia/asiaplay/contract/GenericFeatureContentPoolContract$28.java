package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback;
import com.zentevia.asiaplay.cloud.exception.CPHttpException;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlPrograms;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

/**
 * Forwards a GraphQL program query result to an item-list callback, converting it to generic
 * models.
 */
class GenericFeatureContentPoolContract$28 implements GqlApiCallback<GqlPrograms> {
    public final CompatibleItemListCallback val$listCallback;

    public GenericFeatureContentPoolContract$28(CompatibleItemListCallback compatibleItemListCallback) {
        this.val$listCallback = compatibleItemListCallback;
    }

    @Override
    public void onSuccess(GqlPrograms gqlPrograms) {
        // A null result is dropped, and the listener hears nothing.
        if (gqlPrograms == null) {
            return;
        }
        CompatibleItemListCallback compatibleItemListCallback = this.val$listCallback;
        if (compatibleItemListCallback != null) {
            compatibleItemListCallback.onSuccess(GenericModelUtils.toProgramModels(gqlPrograms));
        }
    }

    @Override
    public void onFailure2(Throwable th, GqlBaseErrors gqlBaseErrors) {
        CompatibleItemListCallback compatibleItemListCallback = this.val$listCallback;
        // Errors are forwarded only when the throwable is a CPHttpException and GraphQL errors are
        // present. Any other error leaves the listener without a callback. No JSON body is passed
        // on.
        if (compatibleItemListCallback == null || !(th instanceof CPHttpException) || gqlBaseErrors == null) {
            return;
        }
        compatibleItemListCallback.onFailure(((CPHttpException) th).code, null, ((CPHttpException) th).message, th);
    }
}
