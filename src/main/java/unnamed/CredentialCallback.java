/*
 * Bridges a credential-creation callback to the cg0 continuation held in the public field, which
 * must be set before either callback fires.
 */
package unnamed;

import androidx.credentials.exceptions.CreateCredentialException;
import kotlin.jvm.internal.Intrinsics;

public final class CredentialCallback implements ResultCallback5 {
    public Object continuation;

    @Override
    public void onError(Object error) {
        // An error that is not a CreateCredentialException fails this cast with
        // ClassCastException.
        CreateCredentialException e = (CreateCredentialException) error;
        Intrinsics.checkNotNullParameter(e, "e");
        cg0 continuation = (cg0) this.continuation;
        // Resumes only when v() returns true; otherwise the callback is dropped. Errors are
        // wrapped by mi7.a before resuming, while results are passed as they are.
        if (continuation.v()) {
            continuation.resumeWith(mi7.a(e));
        }
    }

    @Override
    public void onResult(Object result) {
        Intrinsics.checkNotNullParameter((CreateResponse) result, "result");
        cg0 continuation = (cg0) this.continuation;
        if (continuation.v()) {
            continuation.resumeWith((CreateResponse) result);
        }
    }
}
