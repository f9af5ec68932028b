/*
 * Turns a callback-style request for parental control data into a result for a waiting
 * continuation. Success resumes continuation.val$a with a ResultWrapper.Success holding the
 * output. Failure resumes it with a ResultWrapper.Failure holding the GqlBaseErrors.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlOutput;

public final class ParentalControlCallback2 extends BaseCallback {
    public final ParentalControlCallback continuation;

    public ParentalControlCallback2(ParentalControlCallback parentalControlCallback, String name) {
        super(name);
        this.continuation = parentalControlCallback;
    }

    @Override
    public final void onError(Throwable error, GqlBaseErrors errors) {
        this.continuation.val$a.resumeWith(new ResultWrapper.Failure(errors));
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast throws ClassCastException if the result is not a GqlParentalControlOutput, and
        // in that case the continuation is not resumed here.
        GqlParentalControlOutput output = (GqlParentalControlOutput) result;
        this.continuation.val$a.resumeWith(new ResultWrapper.Success<>(output));
    }
}
