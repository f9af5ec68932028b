/*
 * Kotlin coroutine continuation that resumes BillingConnectStep.startConnection after a
 * suspension, keeping the resumed result, the saved PurchaseFlowState and the state-machine label
 * between calls.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zentevia.asiaplay.payment.billing.handler.ConnectBillingHandler", f = "ConnectBillingHandler.kt", l = 36, m = "startConnection")
public final class ConnectBillingContinuation extends Continuation2 {
    public Object result;
    public PurchaseFlowState state;
    public int label;
    public final BillingConnectStep handler;

    public ConnectBillingContinuation(BillingConnectStep billingConnectStep, Continuation2 completion) {
        super(completion);
        this.handler = billingConnectStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells startConnection that this call is a resumption of the
        // existing continuation, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.handler.startConnection(null, this);
    }
}
