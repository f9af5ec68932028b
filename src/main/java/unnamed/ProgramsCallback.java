/*
 * Adapts a GraphQL programs query to an ApiCallback listener. Errors become onFailure calls: an
 * HTTP exception supplies its code and message, and any other throwable gives code -1 and its own
 * message. A non-null result is converted to a program summary list and passed to onSuccess. The
 * listener field is also read as a String by toString when kind is 1.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.exception.CPHttpException;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlPrograms;

public final class ProgramsCallback implements GqlResultCallback {
    public final int kind;

    public final Object listener;

    public ProgramsCallback(Object obj, int i) {
        this.kind = i;
        this.listener = obj;
    }

    @Override
    public void onError(Throwable th, GqlBaseErrors gqlBaseErrors) {
        // Both onError and onSuccess cast the listener to ApiCallback, so they need it to be an
        // ApiCallback or null. A null listener makes both methods do nothing.
        FailureAwareCallback failureAwareCallback = (ApiCallback) this.listener;
        // Every failure reaches the listener; one that is not an HTTP failure has no status code
        // (-1).
        if (failureAwareCallback != null && (th instanceof CPHttpException)) {
            CPHttpException httpException = (CPHttpException) th;
            failureAwareCallback.onFailure(httpException.code, null, httpException.message, th);
        } else if (failureAwareCallback != null) {
            // A null throwable gives a null message rather than a NullPointerException. For
            // example, an IOException with message "timeout" becomes onFailure(-1, null,
            // "timeout", e).
            failureAwareCallback.onFailure(-1, null, th != null ? th.getMessage() : null, th);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        GqlPrograms gqlProgramSpaces = (GqlPrograms) obj;
        // A null result is dropped silently: the listener gets neither success nor failure.
        if (gqlProgramSpaces != null) {
            FailureAwareCallback failureAwareCallback = (ApiCallback) this.listener;
            if (failureAwareCallback != null) {
                failureAwareCallback.onSuccess(MobileCommonDataTypeDTOExtKt.toProgramSummaryList(gqlProgramSpaces));
            }
        }
    }

    @Override
    public String toString() {
        // With kind 1 the listener must be a String, which Brackets.wrap places after a "<"
        // builder together with '>'. Every other kind falls back to Object's default string.
        switch (this.kind) {
            case 1:
                return Brackets.wrap(new StringBuilder("<"), (String) this.listener, '>');
            default:
                return super.toString();
        }
    }
}
