/*
 * Runs a sign-in continuation as a value-producing callback. It wraps a credential controller
 * together with a reference that can carry a GetCredentialException, and defers the actual work to
 * a DeferredAction6 built from both.
 */
package unnamed;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController;
import kotlin.Unit;

public final class BeginSignInAction extends AbstractLambda implements ValueProducer {
    public final CredentialProviderBeginSignInController controller;
    public final ValueRef<GetCredentialException> callback;

    public BeginSignInAction(CredentialProviderBeginSignInController controller, ValueRef<GetCredentialException> callback) {
        super(0);
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final Object produce() {
        // The work is handed to the object returned by controller.h() through execute, and Unit
        // comes back at once, so the caller never waits for DeferredAction6 to run.
        controller.h().execute(new DeferredAction6(controller, 0, callback));
        return UnitValue.INSTANCE;
    }
}
