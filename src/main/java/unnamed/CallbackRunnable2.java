/*
 * Runnable whose action depends on the integer kind set at construction. Kind 0 reports a public
 * key credential creation error to the controller's callback. Any other kind completes a
 * SingleCreate2 emitter with CancelReason.CANCEL.
 */
package unnamed;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException;
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackRunnable2 implements Runnable {

    public final int kind;
    public final Object target;

    public CallbackRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void run() {
        // The target is cast according to kind, so a target paired with the wrong kind fails with
        // ClassCastException when run.
        switch (this.kind) {
            case 0: {
                CredentialProviderCreatePublicKeyCredentialController controller = (CredentialProviderCreatePublicKeyCredentialController) this.target;
                ResultCallback5 callback = controller.f;
                if (callback == null) {
                    // A null callback raises Kotlin's uninitialized-property exception. That call
                    // always throws, so the throw null after it exists only to satisfy the
                    // compiler.
                    Intrinsics.throwUninitializedPropertyAccessException("callback");
                    throw null;
                }
                callback.onError(new CreatePublicKeyCredentialDomException(new FidoStatus(1), "Upon handling create public key credential response, fido module giving null bytes indicating internal error"));
                break;
            }
            default: {
                SingleCreate2.Emitter emitter = (SingleCreate2.Emitter) this.target;
                emitter.onSuccess(CancelReason.CANCEL);
            }
        }
    }
}
