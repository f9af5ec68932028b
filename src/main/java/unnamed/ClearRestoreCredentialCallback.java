/*
 * Binder callback stub for clearing restore credentials. It gives its superclass that callback
 * interface name and keeps the Boolean result holder.
 */
package unnamed;

public final class ClearRestoreCredentialCallback extends BinderCallbackStub {
    public final TaskResultHolder<Boolean> result;

    public ClearRestoreCredentialCallback(TaskResultHolder<Boolean> resultHolder) {
        super("com.google.android.gms.auth.blockstore.restorecredential.internal.IClearRestoreCredentialCallback");
        this.result = resultHolder;
    }
}
