/*
 * Turns a GraphQL program query result into generic program models for an item-list callback, and
 * maps GraphQL failures onto the callback's code, body, message and cause form.
 */
package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback;
import com.zentevia.asiaplay.cloud.exception.CPHttpException;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlPrograms;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

class GenericFeatureContentPoolContract$28 implements GqlApiCallback<GqlPrograms> {
    public final CompatibleItemListCallback listCallback;

    public GenericFeatureContentPoolContract$28(CompatibleItemListCallback listCallback) {
        this.listCallback = listCallback;
    }

    @Override
    public void onSuccess(GqlPrograms gqlPrograms) {
        // A null result returns before the callback is touched, so the listener gets no call at
        // all for it.
        if (gqlPrograms == null) {
            return;
        }
        CompatibleItemListCallback compatibleItemListCallback = this.listCallback;
        if (compatibleItemListCallback != null) {
            compatibleItemListCallback.onSuccess(GenericModelUtils.toProgramModels(gqlPrograms));
        }
    }

    @Override
    public void onFailure(Throwable throwable, GqlBaseErrors gqlBaseErrors) {
        CompatibleItemListCallback compatibleItemListCallback = this.listCallback;
        // Every failure is forwarded; only a null callback ends here silently. No JSON body is passed
        // on.
        if (compatibleItemListCallback == null) {
            return;
        }
        if (!(throwable instanceof CPHttpException)) {
            // No HTTP status is available for a non-HTTP failure.
            compatibleItemListCallback.onFailure(-1, null, throwable != null ? throwable.getMessage() : null, throwable);
            return;
        }
        // For an HTTP failure the exception's own status code and message are passed, with the
        // exception itself as the cause; the GraphQL error object is not forwarded.
        compatibleItemListCallback.onFailure(((CPHttpException) throwable).code, null, ((CPHttpException) throwable).message, throwable);
    }
}
