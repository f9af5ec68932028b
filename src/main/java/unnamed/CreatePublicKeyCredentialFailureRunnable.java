/*
 * Turns a JSONException raised while creating a public-key credential into a
 * CreatePublicKeyCredentialDomException. It hands that exception to the controller's result
 * callback when the runnable runs. The callback is read from the controller at run time rather
 * than at construction.
 */
package unnamed;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException;
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController;

import org.json.JSONException;

public final class CreatePublicKeyCredentialFailureRunnable implements Runnable {
    public final CredentialProviderCreatePublicKeyCredentialController controller;
    public final JSONException exception;

    public CreatePublicKeyCredentialFailureRunnable(CredentialProviderCreatePublicKeyCredentialController controller, JSONException exception) {
        this.controller = controller;
        this.exception = exception;
    }

    @Override
    public final void run() {
        ResultCallback5<CredentialCreateResult, CreateCredentialException> callback = controller.f;
        CreatePublicKeyCredentialDomException error;
        // A callback that is still null fails through Kotlin's uninitialized-property check; the
        // following throw null only ends this path for the compiler.
        if (callback == null) {
            KotlinChecks.throwUninitialized("callback");
            throw null;
        } else {
            error = null;
            String message = exception.getMessage();
            // Only a non-null, non-empty message is carried over; both a null message and "" fall
            // through to the fallback below.
            if (message != null && message.length() > 0) {
                error = new CreatePublicKeyCredentialDomException(new PublicKeyDomError(),
                        message);
            }

            CreatePublicKeyCredentialDomException result = error;
            // Example: a JSONException with a null message leaves error null, so the callback
            // receives a DOM error whose message is "Unknown error".
            if (error == null) {
                result = new CreatePublicKeyCredentialDomException(new PublicKeyDomError(),
                        "Unknown error");
            }

            callback.onError(result);
        }
    }
}
