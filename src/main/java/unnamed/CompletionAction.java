/*
 * Forwards each received price plan tracking data to the live data sink first, and only then
 * resets the payment control's state.
 */
package unnamed;

import com.zentevia.asiaplay.helper.PaymentControl;

public final class CompletionAction implements DataReceiver {
    public final PaymentControl host;
    public final SafeLiveData sink;

    public CompletionAction(PaymentControl host, SafeLiveData sink) {
        this.host = host;
        this.sink = sink;
    }

    @Override
    public final void onData(PricePlanTrackingData data) {
        sink.publish(data);
        host.resetState();
    }
}
