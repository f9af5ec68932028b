/*
 * Holds a begin-sign-in controller and an unknown-credential exception, and as a Runnable hands
 * the exception to the controller through its g().a call.
 */
package unnamed;

import androidx.credentials.exceptions.GetCredentialUnknownException;
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController;

public final class CredentialSignInFailureRunnable implements Runnable {
    public final CredentialProviderBeginSignInController controller;
    public final GetCredentialUnknownException exception;

    public CredentialSignInFailureRunnable(CredentialProviderBeginSignInController controller, GetCredentialUnknownException exception) {
        this.controller = controller;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // The exception reaches the controller only when run executes, on whichever thread runs
        // this.
        this.controller.g().a(this.exception);
    }
}
