/*
 * Adapts the outcome of a GraphQL programs request to a CommonApiCallback. Results are converted
 * to program models only when totalCount reaches minTotalCount, and a smaller count or a null
 * result gives an empty list. Errors are passed on with the HTTP code and message when the error
 * is a CPHttpException.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.callback.CommonApiCallback;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import com.zentevia.asiaplay.cloud.exception.CPHttpException;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlPrograms;

import java.util.ArrayList;

public final class ProgramListCallback implements GqlRequestCallback {
    public final int minTotalCount;
    public final CommonApiCallback callback;

    public ProgramListCallback(CommonApiCallback apiCallback, int minTotalCount) {
        this.callback = apiCallback;
        this.minTotalCount = minTotalCount;
    }

    @Override
    public final void onError(Throwable error, GqlBaseErrors gqlBaseErrors) {
        CommonApiCallback apiCallback = this.callback;
        // Without a callback, failures are dropped; onSuccess does the same.
        if (apiCallback == null) {
            return;
        }
        if (!(error instanceof CPHttpException)) {
            // A failure that is not an HTTP error has no status code (-1).
            apiCallback.onFailure(-1, null, error != null ? error.getMessage() : null, error);
            return;
        }
        CPHttpException httpException = (CPHttpException) error;
        // The second argument is null on both failure paths.
        apiCallback.onFailure(httpException.code, null, httpException.message, error);
    }

    @Override
    public final void onSuccess(Object result) {
        GqlPrograms gqlPrograms = (GqlPrograms) result;
        CommonApiCallback apiCallback = this.callback;
        if (apiCallback == null) {
            return;
        }
        if (gqlPrograms != null) {
            // Example: with minTotalCount 5, a totalCount of 3 yields an empty list and 5 or more
            // yields the converted models.
            if (gqlPrograms.totalCount.intValue() >= this.minTotalCount) {
                apiCallback.onSuccess(GenericModelUtils.toProgramModels(gqlPrograms));
                return;
            }
            apiCallback.onSuccess(new ArrayList());
            return;
        }
        apiCallback.onSuccess(new ArrayList());
    }
}
