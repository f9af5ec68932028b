/*
 * Wraps a credential controller as a no-argument function. When invoked, it builds a
 * ControllerTask from the controller and 0, passes it to execute on the object returned by
 * controller.g(), and returns Unit.
 */
package unnamed;

import androidx.credentials.playservices.controllers.GetRestoreCredential.CredentialProviderGetDigitalCredentialController;
import kotlin.Unit;

public final class DigitalCredentialSetupAction extends LambdaBase implements NoArgFunction {
    public final CredentialProviderGetDigitalCredentialController controller;

    public DigitalCredentialSetupAction(CredentialProviderGetDigitalCredentialController credentialProviderGetDigitalCredentialController) {
        super(0);
        this.controller = credentialProviderGetDigitalCredentialController;
    }

    @Override
    public final Object invoke() {
        controller.g().execute(new ControllerTask(controller, 0));
        return Unit.INSTANCE;
    }
}
