/*
 * Continuation that resumes the view model's profile-submit step. It keeps the view model, records
 * the resumed value, sets the top bit of label, and calls handleSubmitProfile again with itself as
 * the continuation.
 */
package unnamed;

@CoroutineDebugInfo(c = "com.zentevia.asiaplay.accountflow.presentation.AccountFlowViewModel", f = "AccountFlowViewModel.kt", l = {418, 442}, m = "handleSubmitProfile")
public final class HandleSubmitProfileContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final AccountFlowViewModel viewModel;

    public HandleSubmitProfileContinuation(AccountFlowViewModel viewModel, Continuation2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AccountFlowViewModel.handleSubmitProfile(viewModel, null, this);
    }
}
