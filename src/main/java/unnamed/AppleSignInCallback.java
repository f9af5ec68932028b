/*
 * Wraps the continuation that AppleSignInFlow hands to the sign-in helper as its callback.
 */
package unnamed;

import kotlinx.coroutines.CancellableContinuation;

public final class AppleSignInCallback {
    public final CancellableContinuation continuation;

    public AppleSignInCallback(CancellableContinuation cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }
}
