/*
 * Runnable that holds a target and an argument and picks its action by mode. Mode 0 reports a JSON
 * failure to a public-key credential controller's callback as a creation error. Every other mode
 * interrupts a playback workload as a user give-up.
 */
package unnamed;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException;
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController;

import org.json.JSONException;

public final class CallbackRunnable4 implements Runnable {
    public final int mode;
    public final Object target;
    public final Object argument;

    public CallbackRunnable4(Object target, int mode, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                CredentialProviderCreatePublicKeyCredentialController controller = (CredentialProviderCreatePublicKeyCredentialController) this.target;
                // Only the exception's message is passed on to the callback. In mode 0 the
                // argument must be a JSONException or null, or this cast throws
                // ClassCastException.
                Throwable t = (JSONException) this.argument;
                ResultCallback<CreateResponse, CreateCredentialException> callback = controller.callback;
                callback.onError(new CreatePublicKeyCredentialDomException(new oc2(), t.getMessage()));
                return;
            } default: {
                WorkLoadHandler.interruptWorkLoad((PlayScenarioHandler) this.target, (PlaybackStatus) this.argument, InterruptType.USER_GIVE_UP, null, InterruptPayload.USER_GIVE_UP_PAYMENT, 4);
                return;
            }
        }
    }
}
