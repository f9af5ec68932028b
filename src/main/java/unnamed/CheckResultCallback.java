/*
 * Completes the continuation held by its owner. A Boolean success resumes it with Success, while
 * errors resume it with ErrorResult or Failure depending on which error codes they carry.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;

public final class CheckResultCallback extends BaseCallback {
    public final ValidationTokenContinuationHolder owner;

    public CheckResultCallback(final ValidationTokenContinuationHolder owner, final String id) {
        super(id);
        this.owner = owner;
    }

    @Override
    public final void onError(final Throwable throwable, final GqlBaseErrors errors) {
        final ul7 continuation = this.owner.continuation;
        // ErrorResult is used only when the errors carry at least one of these three codes; any
        // other errors object falls through to Failure.
        if (!ErrorParser.hasAnyErrorCode(errors, "core-0003")
                && !ErrorParser.hasAnyErrorCode(errors, "user-0008")
                && !ErrorParser.hasAnyErrorCode(errors, "sms-0002")) {
            continuation.resumeWith(new ResultWrapper.Failure(errors));
            return;
        }
        continuation.resumeWith(new ResultWrapper.ErrorResult(errors));
    }

    @Override
    public final void onSuccess(final Object o) {
        // The cast means a non-Boolean payload throws ClassCastException before the continuation
        // is resumed.
        Boolean successResult = (Boolean) o;
        final ResultWrapper.Success success = new ResultWrapper.Success(successResult);
        this.owner.continuation.resumeWith(success);
    }
}
