/*
 * Zero-argument lambda that hands the controller's error to the controller's executor by posting a
 * ControllerErrorTask, and returns the Unit value. If the executor property has not been set, it
 * fails through Kotlin's uninitialized-property check instead.
 */
package unnamed;

import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController;

import java.util.concurrent.Executor;
import kotlin.jvm.internal.Intrinsics;

public final class CreatePublicKeyExecutorTask extends AbstractLambda implements Producer {
    public final CredentialProviderCreatePublicKeyCredentialController controller;
    public final Throwable error;

    public CreatePublicKeyExecutorTask(CredentialProviderCreatePublicKeyCredentialController credentialController, Throwable th) {
        super(0);
        this.controller = credentialController;
        this.error = th;
    }

    @Override
    public final Object invoke() {
        Executor executor = this.controller.executor;
        if (executor != null) {
            executor.execute(new ControllerErrorTask(this.controller, this.error));
            return UnitValue.INSTANCE;
        }
        // This Kotlin helper always throws, so the following throw null is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("executor");
        throw null;
    }
}
