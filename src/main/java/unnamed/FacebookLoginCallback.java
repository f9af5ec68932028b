/*
 * Turns the Facebook SDK's login callbacks into one resumption of the continuation passed in,
 * mapping each outcome to a LoginState. A cancel resumes with Cancelled. An SDK error resumes with
 * an Error carrying the exception message. A result resumes with Success only if it carries a
 * token, and with an Error otherwise.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import kotlin.jvm.internal.Intrinsics;

public final class FacebookLoginCallback implements FacebookCallback {
    public final cg0 cancellable;

    public FacebookLoginCallback(final cg0 cancellable) {
        this.cancellable = cancellable;
    }

    @Override
    public final void onCancel() {
        final int logLevel = CPLog.LOG_LEVEL;
        this.cancellable.resumeWith(LoginState.Cancelled.INSTANCE);
    }

    @Override
    public final void onError(final FacebookException ex) {
        // Throws before resuming if the SDK passes a null error.
        Intrinsics.checkNotNullParameter(ex, "error");
        final int logLevel = CPLog.LOG_LEVEL;
        final String message = ex.getMessage();
        String s;
        // Exceptions without a message still produce a readable reason, so a null message becomes
        // "unknown".
        if ((s = message) == null) {
            s = "unknown";
        }
        this.cancellable.resumeWith(new LoginState.Error(new AuthError.SocialSignInFailed(LoginProvider.FACEBOOK.getProviderId(), s)));
    }

    @Override
    public final void onSuccess(final Object o) {
        // The SDK hands back an untyped result, and the cast throws ClassCastException if it is
        // not an nz4.
        final nz4 loginResult = (nz4)o;
        Intrinsics.checkNotNullParameter(loginResult, "result");
        final String token = loginResult.a.getToken();
        final cg0 cancellableContinuation = this.cancellable;
        // A result with a null token becomes an Error with reason "null access token", so the
        // caller never sees Success with a null token.
        if (token != null) {
            final int logLevel = CPLog.LOG_LEVEL;
            cancellableContinuation.resumeWith(new LoginState.Success(token));
        }
        else {
            final int logLevel = CPLog.LOG_LEVEL;
            cancellableContinuation.resumeWith(new LoginState.Error(new AuthError.SocialSignInFailed(LoginProvider.FACEBOOK.getProviderId(), "null access token")));
        }
    }
}
