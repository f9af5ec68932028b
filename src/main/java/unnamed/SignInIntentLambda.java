/*
 * Zero-argument Kotlin function that, when invoked, hands a CredentialResultRunnable to the
 * sign-in controller's executor, passing the controller, the shared exception holder and the
 * constant 1.
 */
package unnamed;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SignInIntentLambda extends AbstractLambda implements Function0 {
    public final CredentialProviderGetSignInIntentController $controller;
    public final ic7<GetCredentialException> $exception;

    public SignInIntentLambda(CredentialProviderGetSignInIntentController credentialProviderGetSignInIntentController, ic7<GetCredentialException> objectRef) {
        // The arity 0 passed to the base lambda matches Function0.
        super(0);
        this.$controller = credentialProviderGetSignInIntentController;
        this.$exception = objectRef;
    }

    @Override
    public final Object b() {
        CredentialProviderGetSignInIntentController credentialProviderGetSignInIntentController = this.$controller;
        // The result work goes to the executor returned by i() and is not run inline here, so b()
        // returns before it finishes.
        credentialProviderGetSignInIntentController.i().execute(new CredentialResultRunnable(credentialProviderGetSignInIntentController, this.$exception, 1));
        // Returns Unit, as a Kotlin function with no result must.
        return Unit.INSTANCE;
    }
}
