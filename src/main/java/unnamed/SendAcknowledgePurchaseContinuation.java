/*
 * Resumption state for the acknowledge-purchase suspend call. It stores the resumed result and
 * re-enters the handler, passing itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zentevia.asiaplay.payment.billing.handler.AcknowledgePurchaseHandler", f = "AcknowledgePurchaseHandler.kt", l = 101, m = "sendAcknowledgePurchaseRequest")
public final class SendAcknowledgePurchaseContinuation extends Continuation2 {
    public int label;
    public Object result;
    public final PurchaseAcknowledgeHandler handler;

    public SendAcknowledgePurchaseContinuation(PurchaseAcknowledgeHandler purchaseAcknowledgeHandler, Continuation2 continuation2) {
        super(continuation2);
        this.handler = purchaseAcknowledgeHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entering, so this continuation is marked as
        // resumed rather than new.
        this.label |= Integer.MIN_VALUE;
        return this.handler.sendAcknowledgeRequest(null, null, this);
    }
}
