/*
 * Receives the program-summary result for recommended ids and converts it for a
 * CompatibleItemListCallback. Failures map to the HTTP code and message of a CPHttpException, or
 * to code -1 for other throwables. Successes deliver the converted programs only when totalCount
 * reaches limit, and an empty list otherwise, so a non-null callback gets a list for every
 * success.
 */
package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback;
import com.zentevia.asiaplay.cloud.exception.CPHttpException;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlPrograms;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import java.util.ArrayList;

/**
 * Delivers the recommended programs only when the query reports at least limit results in
 * total.
 */
class GenericFeatureContentPoolContract$24$1 implements GqlApiCallback<GqlPrograms> {
    public final CompatibleItemListCallback callback;
    /**
     * Minimum total count supplied by the caller, which is the recommended configuration's video
     * limit, or 0 when no configuration exists.
     */
    public final int limit;

    public GenericFeatureContentPoolContract$24$1(final GenericFeatureContentPoolContract$24 owner, final CompatibleItemListCallback callback, final int limit) {
        this.callback = callback;
        this.limit = limit;
    }

    @Override
    public void onFailure(final Throwable t, final GqlBaseErrors gqlBaseErrors) {
        // Every failure is forwarded; only a null callback ends here silently.
        if (this.callback == null) {
            return;
        }
        if (!(t instanceof CPHttpException)) {
            // No HTTP status is available for a non-HTTP failure.
            this.callback.onFailure(-1, null, t != null ? t.getMessage() : null, t);
            return;
        }
        final CPHttpException ex = (CPHttpException)t;
        // The JSON argument is always null here; the code and message come from the exception.
        this.callback.onFailure(ex.code, null, ex.message, t);
    }

    @Override
    public void onSuccess(final GqlPrograms gqlPrograms) {
        final CompatibleItemListCallback callback = this.callback;
        if (callback == null) {
            return;
        }
        if (gqlPrograms != null) {
            // Example: limit 5 with totalCount 3 delivers an empty list, while totalCount 5
            // delivers all converted programs; limit 0 accepts any non-negative count.
            if (gqlPrograms.totalCount >= this.limit) {
                callback.onSuccess(GenericModelUtils.toProgramModels(gqlPrograms));
            }
            else {
                callback.onSuccess(new ArrayList<>());
            }
        }
        else {
            // A null result is treated like too few results, not as a failure.
            callback.onSuccess(new ArrayList<>());
        }
    }
}
