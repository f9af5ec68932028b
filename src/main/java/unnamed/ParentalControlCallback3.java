/*
 * Bridges a parental-control validation request to a suspended caller: each outcome resumes the
 * ValidatePinCodeCallback's continuation with a ResultWrapper.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlValidateParentalControlOutput;

public final class ParentalControlCallback3 extends BaseCallback {
    public final ValidatePinCodeCallback wrapper;

    public ParentalControlCallback3(ValidatePinCodeCallback validatePinCodeCallback, String str) {
        super(str);
        wrapper = validatePinCodeCallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        ResultWrapper result = new ResultWrapper.Success((GqlValidateParentalControlOutput) obj);
        wrapper.continuation.resumeWith(result);
    }

    @Override
    public final void onFailure(Throwable th, GqlBaseErrors gqlBaseErrors) {
        Continuation4 continuation = wrapper.continuation;
        // Either of the two listed error codes is treated as an expected outcome and resumes with
        // Expected; any other error resumes with Failure.
        if (ErrorParser.hasErrorCode(gqlBaseErrors, "user-preference-0007") || ErrorParser.hasErrorCode(gqlBaseErrors, "core-0003")) {
            continuation.resumeWith(new ResultWrapper.Expected(gqlBaseErrors));
        } else {
            continuation.resumeWith(new ResultWrapper.Failure(gqlBaseErrors));
        }
    }
}
