/*
 * Zero-argument Kotlin function that, when invoked, builds a CredentialSignInFailureRunnable from
 * the stored controller and exception, passes it to the execute method of whatever controller.h()
 * returns, and then returns Unit.
 */
package unnamed;

import androidx.credentials.exceptions.GetCredentialUnknownException;
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class BeginSignInFailureAction extends Lambda implements Function0 {
    
    public final CredentialProviderBeginSignInController controller;
    public final GetCredentialUnknownException exception;

    public BeginSignInFailureAction(CredentialProviderBeginSignInController controller, GetCredentialUnknownException exception) {
        // super(0) declares the lambda's arity to Kotlin, matching invoke, which takes no
        // arguments.
        super(0);
        this.controller = controller;
        this.exception = exception;
    }

    public final Object b() {
        controller.h().execute(new CredentialSignInFailureRunnable(controller, exception));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        return b();
    }
}
