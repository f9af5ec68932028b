/*
 * Turns the outcome of a parental-control update request into a RequestResult and resumes
 * pendingUpdate.val$a with it, once per callback invoked.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlUpdateParentalControlOutput;

public final class ParentalControlCallback extends BaseCallback {
    public final ParentalControlUpdater.PendingUpdate pendingUpdate;

    public ParentalControlCallback(ParentalControlUpdater.PendingUpdate pendingUpdate, String str) {
        super(str);
        this.pendingUpdate = pendingUpdate;
    }

    @Override
    public final void onError(Throwable th, GqlBaseErrors gqlBaseErrors) {
        // Either of the two named error codes yields ServerError; an error response carrying
        // neither code yields Error.
        boolean backToPinEntry = ErrorParser.hasAnyErrorCode(gqlBaseErrors, "user-preference-0007");
        ParentalControlUpdater.PendingUpdate pendingUpdate = this.pendingUpdate;
        if (!backToPinEntry && !ErrorParser.hasAnyErrorCode(gqlBaseErrors, "core-0003")) {
            pendingUpdate.val$a.resumeWith(new RequestResult.Error(gqlBaseErrors));
            return;
        }
        pendingUpdate.val$a.resumeWith(new RequestResult.ServerError(gqlBaseErrors));
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a GqlUpdateParentalControlOutput, which is wrapped in Success; any
        // other type fails the cast before anything is resumed.
        GqlUpdateParentalControlOutput gqlUpdateParentalControlOutput = (GqlUpdateParentalControlOutput) result;
        this.pendingUpdate.val$a.resumeWith(new RequestResult.Success<>(gqlUpdateParentalControlOutput));
    }
}
