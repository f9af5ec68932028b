/*
 * Runnable whose action depends on kind. Kind 0 writes payload into a ThreadBoundValue, but only
 * while its version is still 0. Any other kind delivers a CreateResponse to a credential password
 * controller's result callback.
 */
package unnamed;

import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Arguments arrive in target, kind, payload order, which differs from the field order.
     */
    public CallbackRunnable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ThreadBoundValue threadBoundValue = (ThreadBoundValue) this.target;
                // A nonzero version skips the write, so the payload is dropped.
                if (threadBoundValue.version == 0) {
                    threadBoundValue.setValue(this.payload);
                }
                break;
            default:
                CredentialProviderCreatePasswordController controller = (CredentialProviderCreatePasswordController) this.target;
                CreateResponse response = (CreateResponse) this.payload;
                ResultCallback5 callback = controller.callback;
                // An unassigned callback raises Kotlin's uninitialized-property exception; that
                // call itself throws, so the following throw null is never reached.
                if (callback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("callback");
                    throw null;
                }
                callback.onResult(response);
                break;
        }
    }
}
