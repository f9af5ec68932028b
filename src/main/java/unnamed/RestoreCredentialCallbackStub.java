/*
 * Binder stub registered under the restore-credential callback interface descriptor, keeping the
 * typed ResponseCallback it was built with.
 */
package unnamed;

import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse;

public final class RestoreCredentialCallbackStub extends BinderStub {
   public final ResponseCallback<GetRestoreCredentialResponse> callback;

   public RestoreCredentialCallbackStub(ResponseCallback<GetRestoreCredentialResponse> callback) {
      super("com.google.android.gms.auth.blockstore.restorecredential.internal.IGetRestoreCredentialCallback");
      this.callback = callback;
   }
}
