/*
 * Binder stub created with the IStatusCallback interface descriptor, holding the listener passed
 * in.
 */
package unnamed;

public final class StatusCallbackStub2 extends StatusResultStub {
    public final StatusListener callback;

    public StatusCallbackStub2(StatusListener listener) {
        super("com.google.android.gms.common.api.internal.IStatusCallback", 0);
        this.callback = listener;
    }
}
