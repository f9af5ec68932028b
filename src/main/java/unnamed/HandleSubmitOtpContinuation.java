/*
 * Coroutine continuation for AccountFlowViewModel.handleSubmitOtp. It stores the value delivered
 * on resume and re-enters that function with itself as the continuation.
 */
package unnamed;

@gr1(c = "com.zentevia.asiaplay.accountflow.presentation.AccountFlowViewModel", f = "AccountFlowViewModel.kt", l = {355}, m = "handleSubmitOtp")
public final class HandleSubmitOtpContinuation extends l71 {
    public int label;
    public Object result;
    public final AccountFlowViewModel this$0;

    public HandleSubmitOtpContinuation(AccountFlowViewModel accountFlowViewModel, l71 continuation) {
        super(continuation);
        this.this$0 = accountFlowViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label is the Kotlin coroutine convention telling the callee that
        // this is a resume, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return AccountFlowViewModel.handleSubmitOtp(this.this$0, null, this);
    }
}
