/*
 * Passes a credential request's outcome to a suspended continuation. Errors are wrapped with mi7.a
 * and results are passed as they are. Either is resumed only when the continuation's v() returns
 * true, so a continuation for which v() is false is never resumed.
 */
package unnamed;

import androidx.credentials.exceptions.GetCredentialException;

import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class CredentialResultCallback implements ResultCallback5 {

    public final Object continuation;

    public CredentialResultCallback(cg0 cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    /**
     * This constructor stores a map in the continuation field, but onError and onResult cast that
     * field to cg0. Those methods therefore need the cg0 constructor.
     */
    public CredentialResultCallback(int i) {
        switch (i) {
            case 2:
                // (8 / 0.75) + 1 is 11.67, which truncates to 11. That is enough capacity for 8
                // entries under the default 0.75 load factor without a resize.
                this.continuation = new LinkedHashMap((int) ((8 / 0.75f) + 1.0f));
                return;
            default:
                this.continuation = new OrderedHashMap(5, 1.0f, false);
                return;
        }
    }

    @Override
    public void onError(Object error) {
        GetCredentialException getCredentialException2 = (GetCredentialException) error;
        // A null error throws here, before the continuation is touched.
        Intrinsics.checkNotNullParameter(getCredentialException2, "");
        cg0 cancellableContinuation = (cg0) this.continuation;
        if (cancellableContinuation.v()) {
            cancellableContinuation.resumeWith(mi7.a(getCredentialException2));
        }
    }

    @Override
    public void onResult(Object result) {
        CredentialResult credentialResult2 = (CredentialResult) result;
        Intrinsics.checkNotNullParameter(credentialResult2, "result");
        cg0 cancellableContinuation = (cg0) this.continuation;
        if (cancellableContinuation.v()) {
            cancellableContinuation.resumeWith(credentialResult2);
        }
    }
}
