/*
 * Ties a result completer to the credential callback Binder, so transaction code 1 in
 * CredentialCallbackStub can complete it with the received status and handle.
 */
package unnamed;

import com.google.android.gms.identitycredentials.PendingGetCredentialHandle;

public final class GetCredentialCallback extends CredentialCallbacksBase {
    public final ResultCompleter<PendingGetCredentialHandle> completer;

    public GetCredentialCallback(ResultCompleter<PendingGetCredentialHandle> completer) {
        super();
        this.completer = completer;
        attachInterface(this, "com.google.android.gms.identitycredentials.internal.IIdentityCredentialCallbacks");
    }
}
