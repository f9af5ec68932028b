/*
 * Holds the suspended state of AccountFlowViewModel.handleSubmitLogin so that call can be resumed
 * with a result.
 */
package unnamed;

@gr1(c = "com.zentevia.asiaplay.accountflow.presentation.AccountFlowViewModel", f = "AccountFlowViewModel.kt", l = {276}, m = "handleSubmitLogin")
public final class HandleSubmitLoginContinuation extends Continuation2 {
    public Object result;
    public final AccountFlowViewModel viewModel;
    public int label;

    public HandleSubmitLoginContinuation(AccountFlowViewModel viewModel, Continuation2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits, then calls handleSubmitLogin
        // again with null and this continuation.
        this.label |= Integer.MIN_VALUE;
        return AccountFlowViewModel.handleSubmitLogin(this.viewModel, null, this);
    }
}
