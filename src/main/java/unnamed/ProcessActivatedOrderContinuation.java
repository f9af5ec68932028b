/*
 * Suspended state for ConsumePurchaseHandler.processActivatedOrder. Resuming stores the result and
 * calls that method again with this object.
 */
package unnamed;

import android.content.Context;
import com.zentevia.asiaplay.payment.GpBillingProductItem;

@gr1(c = "com.zentevia.asiaplay.payment.billing.handler.ConsumePurchaseHandler", f = "ConsumePurchaseHandler.kt", l = {68}, m = "processActivatedOrder")
public final class ProcessActivatedOrderContinuation extends Continuation2 {
    // state, item and context are not assigned in this class; they are public for code outside it
    // to set and read.
    public PurchaseFlowState state;
    public GpBillingProductItem item;
    public Context context;
    public Object result;
    public final ConsumePurchaseHandler handler;
    public int label;

    public ProcessActivatedOrderContinuation(ConsumePurchaseHandler handler, Continuation2 completion) {
        super(completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is ORed into label, keeping the lower bits, before processActivatedOrder is
        // re-entered with null and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.handler.processActivatedOrder(null, this);
    }
}
