/*
 * Continuation for the suspending queryProductDetailByOrder method of ProductDetailsQueryer.
 * label, result and the three typed fields carry the method's state between calls. invokeSuspend
 * stores the result it is given, sets the label's sign bit, and calls the method again with this
 * object as its continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zentevia.asiaplay.payment.billing.handler.QueryDetailHandler", f = "QueryDetailHandler.kt", l = 65, m = "queryProductDetailByOrder")
public final class QueryProductDetailContinuation extends SuspendContinuation {
    public int label;
    public BillingOrder L$0;
    public String L$1;
    public DetailQueryState L$2;
    public Object result;
    public final ProductDetailsQueryer this$0;

    public QueryProductDetailContinuation(ProductDetailsQueryer owner, SuspendContinuation completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the continuation as resumed.
        this.label |= 0x80000000;
        return this.this$0.queryProductDetailByOrder(null, this);
    }
}
