/*
 * Holds the suspended state of processActivateFailedOrder. The saved order, context and result
 * survive a suspension, and label records the resume point. invokeSuspend stores the incoming
 * result and re-enters the processor method with this object.
 */
package unnamed;

import android.content.Context;

@ContinuationMetadata(c = "com.zentevia.asiaplay.payment.billing.handler.ActiveOrderHandler", f = "ActiveOrderHandler.kt", l = 146, m = "processActivateFailedOrder")
public final class ProcessActivateFailedOrderContinuation extends BaseContinuation {
    public Object result;
    public final PurchaseOrderProcessor processor;
    public int label;
    public OrderRecord savedOrder;
    public Context savedContext;
    public OrderResult savedResult;

    public ProcessActivateFailedOrderContinuation(PurchaseOrderProcessor purchaseOrderProcessor, BaseContinuation continuation) {
        super(continuation);
        this.processor = purchaseOrderProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label, so the re-entered method sees a resume rather than
        // a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.processor.processActivateFailedOrder(null, this);
    }
}
