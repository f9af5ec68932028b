/*
 * Zero-argument action that hands work for a password-creation controller to that controller's
 * executor and returns Unit. It posts a DispatchRunnable6 built from the controller and the
 * argument 1, rather than running anything on the calling thread.
 */
package unnamed;

import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController;

import java.util.concurrent.Executor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class CreatePasswordControllerAction extends AbstractLambda implements Supplier {
    public final CredentialProviderCreatePasswordController controller;

    public CreatePasswordControllerAction(CredentialProviderCreatePasswordController credentialProviderCreatePasswordController) {
        super(0);
        this.controller = credentialProviderCreatePasswordController;
    }

    @Override
    public final Object get() {
        CredentialProviderCreatePasswordController credentialProviderCreatePasswordController = this.controller;
        // The controller's executor must be assigned before get is called.
        Executor executor = credentialProviderCreatePasswordController.f;
        if (executor != null) {
            executor.execute(new DispatchRunnable6(credentialProviderCreatePasswordController, 1));
            return Unit.INSTANCE;
        }
        // An unset executor raises UninitializedPropertyAccessException naming the property; this
        // call always throws, so the following throw is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("executor");
        throw null;
    }
}
