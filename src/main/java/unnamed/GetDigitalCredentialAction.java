/*
 * Zero-argument Kotlin function that schedules a di1 task on the controller's executor. The task
 * is built from the controller, 0 and the jj3 result callback.
 */
package unnamed;

import androidx.credentials.playservices.controllers.GetRestoreCredential.CredentialProviderGetDigitalCredentialController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GetDigitalCredentialAction extends Lambda implements Function0 {
    public final CredentialProviderGetDigitalCredentialController controller;
    /**
     * Handed to the di1 task; it is not called directly here.
     */
    public final jj3 resultCallback;

    public GetDigitalCredentialAction(CredentialProviderGetDigitalCredentialController controller, jj3 resultCallback) {
        // The Lambda arity of 0 matches Function0.
        super(0);
        this.controller = controller;
        this.resultCallback = resultCallback;
    }

    @Override // unnamed.e53
    public final Object b() {
        CredentialProviderGetDigitalCredentialController controller = this.controller;
        // The work runs later on the executor from controller.g(); this returns Unit.INSTANCE at once.
        controller.g().execute(new di1(controller, 0, this.resultCallback));
        return Unit.INSTANCE;
    }
}
