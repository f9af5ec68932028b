/*
 * Call wrapper that forwards cancel, halfClose and request to whatever delegate() returns; of the
 * three forwarders, only cancel is not final and can be overridden.
 */
package unnamed;

public abstract class DelegatingClientCall<ReqT, RespT> extends CallBase<ReqT, RespT> {
    /**
     * Called again on every forwarded call rather than cached, so each call reaches whatever this
     * method returns at that moment.
     */
    public abstract CallBase<?, ?> delegate();

    @Override
    public void cancel(String message, Throwable cause) {
        delegate().cancel(message, cause);
    }

    @Override
    public final void halfClose() {
        delegate().halfClose();
    }

    @Override
    public final void request() {
        delegate().request();
    }

    @Override
    public final String toString() {
        // The text shows only the delegate, under the label "delegate".
        ToStringHelpers.Helper helper = ToStringHelpers.toStringHelper(this);
        helper.addValue("delegate", delegate());
        return helper.toString();
    }
}
