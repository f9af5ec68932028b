/*
 * Adapts GraphQL program results to an ApiCallback of program models. Errors always reach the
 * callback, with an HTTP status code when one exists. Non-null data is converted to program
 * models, and a null payload is silently dropped.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import com.zentevia.asiaplay.cloud.exception.CPHttpException;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlPrograms;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;

public final class ProgramCallback implements GqlResultCallback {

    public final ApiCallback<GenericProgramModel> callback;

    public ProgramCallback(ApiCallback<GenericProgramModel> callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable error, GqlBaseErrors errors) {
        // Every failure reaches the callback; one that is not an HTTP failure has no status code
        // (-1).
        if (callback != null && error instanceof CPHttpException) {
            CPHttpException exception = (CPHttpException) error;
            // The HTTP exception's own code and message are passed on, with the original throwable
            // kept as the cause.
            callback.onFailure(exception.errorCode, null, exception.errorMessage, error);
        } else if (callback != null) {
            callback.onFailure(-1, null, error != null ? error.getMessage() : null, error);
        }
    }

    @Override
    public final void onSuccess(Object gqlData) {
        GqlPrograms data = (GqlPrograms) gqlData;
        // A null payload returns without calling the callback at all, so the caller gets neither
        // success nor failure.
        if (data == null) {
            return;
        }

        if (callback != null) {
            // Conversion happens only when a callback exists, so nothing is built for a null
            // callback.
            callback.onSuccess(GenericModelUtils.toProgramModels(data));
        }
    }
}
