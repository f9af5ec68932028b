/*
 * Bridges a GraphQL articles query to a CompatibleItemListCallback. A non-null result is converted
 * with GenericModelUtils.toArticleModels and passed to onSuccess. A failure is reported with the
 * HTTP code and message when the throwable is a CPHttpException, and otherwise with code -1 and
 * the throwable's own message.
 */
package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback;
import com.zentevia.asiaplay.cloud.exception.CPHttpException;
import com.zentevia.asiaplay.cloud.model3.GqlArticles;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

class GenericFeatureContentPoolContract$16 implements GqlApiCallback<GqlArticles> {
    public final CompatibleItemListCallback callback;

    public GenericFeatureContentPoolContract$16(final CompatibleItemListCallback callback) {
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
        // The JSON argument is always null; code and message are taken from the exception's
        // fields.
        callback.onFailure(ex.code, null, ex.message, throwable);
    }

    @Override
    public void onSuccess(final GqlArticles gqlArticles) {
        // A null result sends nothing to the callback, neither a success nor a failure.
        if (gqlArticles != null && callback != null) {
            callback.onSuccess(GenericModelUtils.toArticleModels(gqlArticles));
        }
    }
}
