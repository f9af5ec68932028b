package unnamed;

/**
 * Carries the pending continuation from the sign-in flow to the code that completes it.
 */
public final class AppleSignInCallback {
    public final cg0 continuation;

    public AppleSignInCallback(cg0 cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }
}
