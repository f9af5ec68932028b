package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback;
import com.zentevia.asiaplay.cloud.exception.CPHttpException;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlPrograms;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

/**
 * Bridges a GraphQL programs query to a CompatibleItemListCallback. A non-null result is converted
 * with GenericModelUtils.toProgramModels and passed to onSuccess. A failure carries the HTTP code
 * and message when the throwable is a CPHttpException, and otherwise code -1 and the throwable's
 * message.
 */
class GenericFeatureContentPoolContract$19 implements GqlApiCallback<GqlPrograms> {
    public final CompatibleItemListCallback callback;

    public GenericFeatureContentPoolContract$19(final CompatibleItemListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable throwable, GqlBaseErrors errors) {
        // Every failure is forwarded; only a null callback ends here silently.
        if (callback == null) {
            return;
        }
        if (!(throwable instanceof CPHttpException)) {
            // No HTTP status is available for a non-HTTP failure.
            callback.onFailure(-1, null, throwable != null ? throwable.getMessage() : null, throwable);
            return;
        }
        final CPHttpException ex = (CPHttpException)throwable;
        // The JSON argument is always null; code and message come from the exception's own fields.
        callback.onFailure(ex.code, null, ex.message, throwable);
    }

    @Override
    public void onSuccess(final GqlPrograms gqlPrograms) {
        // A null result produces no callback call at all, neither success nor failure.
        if (gqlPrograms != null && callback != null) {
            callback.onSuccess(GenericModelUtils.toProgramModels(gqlPrograms));
        }
    }
}
