/*
 * Zero-argument function that, when b() is invoked, posts a new SignInControllerTask(controller,
 * 0) to controller.i() and returns Unit without waiting for the task to run.
 */
package unnamed;

import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SignInIntentTask extends AbstractLambda implements Function0 {
    public final CredentialProviderGetSignInIntentController controller;

    public SignInIntentTask(CredentialProviderGetSignInIntentController credentialProviderGetSignInIntentController) {
        super(0);
        this.controller = credentialProviderGetSignInIntentController;
    }

    @Override // unnamed.e53
    public final Object b() {
        CredentialProviderGetSignInIntentController controller = this.controller;
        controller.i().execute(new SignInControllerTask(controller, 0));
        return Unit.INSTANCE;
    }
}
