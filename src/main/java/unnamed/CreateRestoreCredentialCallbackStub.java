/*
 * Binder stub for the restore-credential creation callback, created under that interface's full
 * descriptor and holding a ResultSource typed to CreateRestoreCredentialResponse.
 */
package unnamed;

import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse;

public final class CreateRestoreCredentialCallbackStub extends BinderStub {
    public final ResultSource<CreateRestoreCredentialResponse> resultSource;

    public CreateRestoreCredentialCallbackStub(ResultSource<CreateRestoreCredentialResponse> source) {
        super("com.google.android.gms.auth.blockstore.restorecredential.internal.ICreateRestoreCredentialCallback");
        this.resultSource = source;
    }
}
