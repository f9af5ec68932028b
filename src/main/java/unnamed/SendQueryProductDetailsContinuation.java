/*
 * Holds the suspended state of queryProductDetails so that call can resume.
 */
package unnamed;

@SuspendDebugInfo(c = "com.zentevia.asiaplay.payment.billing.handler.QueryDetailHandler", f = "QueryDetailHandler.kt", l = {136}, m = "sendQueryProductDetailsRequest")
public final class SendQueryProductDetailsContinuation extends Continuation2 {
    public int label;
    public Object result;
    public final ProductDetailsQueryer handler;

    public SendQueryProductDetailsContinuation(ProductDetailsQueryer productDetailsQueryer, Continuation2 continuation2) {
        super(continuation2);
        this.handler = productDetailsQueryer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume, so re-entering queryProductDetails with null
        // arguments continues from the saved label and the stored result.
        this.label |= Integer.MIN_VALUE;
        return this.handler.queryProductDetails(null, null, this);
    }
}
