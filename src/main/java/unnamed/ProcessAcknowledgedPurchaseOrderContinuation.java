/*
 * Holds the suspended state of the active order handler's acknowledged-purchase processing.
 * invokeSuspend stores the incoming result, sets the sign bit of labelBits and calls
 * processAcknowledgedPurchaseOrder again with this object as the continuation. The handler,
 * context and product item fields carry state across suspension.
 */
package unnamed;

import android.content.Context;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import com.zentevia.asiaplay.payment.GpBillingProductItem;

@DebugMetadata(c = "com.zentevia.asiaplay.payment.billing.handler.ActiveOrderHandler", f = "ActiveOrderHandler.kt", l = {76, 106}, m = "processAcknowledgedPurchaseOrder")
public final class ProcessAcknowledgedPurchaseOrderContinuation extends Continuation2 {
    public final ActiveOrderHandler outer;
    public Object result;
    public int labelBits;
    public PurchaseFlowState handler;
    public Context context;
    public GpBillingProductItem order;

    public ProcessAcknowledgedPurchaseOrderContinuation(ActiveOrderHandler activeOrderHandler, Continuation2 completion) {
        super(completion);
        this.outer = activeOrderHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit, following the Kotlin coroutine convention of marking this
        // continuation as already in use so the re-entered method resumes with it.
        this.labelBits |= Integer.MIN_VALUE;
        return this.outer.processAcknowledgedPurchaseOrder(null, this);
    }
}
