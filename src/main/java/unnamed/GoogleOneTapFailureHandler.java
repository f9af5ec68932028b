package unnamed;

import com.zentevia.asiaplay.commonlib.util.GoogleOneTapSignInHelper;
import com.zentevia.asiaplay.commonlib.util.GoogleOneTapTaskResult;

// Implementation of FailureCallback
public final class GoogleOneTapFailureHandler implements FailureCallback {
    public final OneTapResultCallback callback;

    // Constructor taking a callback function
    public GoogleOneTapFailureHandler(OneTapResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Every failure reports the same Failure result. The exception is only printed and is never
     * passed to the callback.
     */
    @Override
    public final void onFailure(Exception exception) {
        // Call the provided callback function with a failure task result
        GoogleOneTapSignInHelper.Companion companion = GoogleOneTapSignInHelper.Companion;
        // The callback runs before the trace is printed, so an exception thrown by the callback
        // means the trace is never printed.
        callback.onResult(GoogleOneTapTaskResult.Failure);

        // Print the stack trace of the exception
        exception.printStackTrace();
    }
}
