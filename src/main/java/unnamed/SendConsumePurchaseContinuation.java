/*
 * Coroutine continuation for ConsumePurchaseHandler.sendConsumePurchaseRequest. It keeps the
 * resumed result and label so the suspended call can continue from where it stopped.
 */
package unnamed;

@gr1(c = "com.zentevia.asiaplay.payment.billing.handler.ConsumePurchaseHandler", f = "ConsumePurchaseHandler.kt", l = {101}, m = "sendConsumePurchaseRequest")
public final class SendConsumePurchaseContinuation extends l71 {
    public int label;
    public Object result;
    public final ConsumePurchaseHandler this$0;

    public SendConsumePurchaseContinuation(ConsumePurchaseHandler consumePurchaseHandler, l71 continuation) {
        super(continuation);
        this.this$0 = consumePurchaseHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this re-entry as a resume, following the Kotlin
        // coroutine convention.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendConsumePurchaseRequest(null, null, this);
    }
}
