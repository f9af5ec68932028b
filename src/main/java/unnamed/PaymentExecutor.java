/*
 * Redeems a price-plan ticket when run. It reads the payment id, requires it to be non-null, and
 * passes it with the ticket and the callback to the handler's redeemTicket.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.PricePlanScenarioTicket;
import com.zentevia.asiaplay.model.PaymentExecuteInfo;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentExecutor implements Runnable {
    public final PlayScenarioHandler handler;
    public final PaymentExecuteInfo paymentInfo;
    public final PricePlanScenarioTicket ticket;
    public final PlayScenarioHandler.RedeemCallback callback;

    public PaymentExecutor(PlayScenarioHandler playScenarioHandler, PaymentExecuteInfo paymentExecuteInfo, PricePlanScenarioTicket pricePlanScenarioTicket, PlayScenarioHandler.RedeemCallback redeemCallback, PaymentContext paymentContext) {
        this.handler = playScenarioHandler;
        this.paymentInfo = paymentExecuteInfo;
        this.ticket = pricePlanScenarioTicket;
        this.callback = redeemCallback;
    }

    @Override
    public final void run() {
        String id = this.paymentInfo.id;
        // A null id throws here, so redeemTicket is never called without an id.
        Intrinsics.checkNotNull(id);
        this.handler.redeemTicket(id, this.ticket, this.callback);
    }
}
