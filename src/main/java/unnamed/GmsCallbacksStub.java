/*
 * Binder stub registered under the IGmsCallbacks interface descriptor, holding a
 * RemoteServiceClient and the transaction id it was created for.
 */
package unnamed;

public final class GmsCallbacksStub extends BinderStub {
    public RemoteServiceClient callbacks;
    public final int transactionId;

    public GmsCallbacksStub(RemoteServiceClient callbacks, int transactionId) {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
        this.callbacks = callbacks;
        this.transactionId = transactionId;
    }
}
