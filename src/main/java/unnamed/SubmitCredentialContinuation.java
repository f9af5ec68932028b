/*
 * Holds the suspended state of SubmitCredentialUseCase.execute: label tracks the resume point and
 * the other fields keep values across suspensions.
 */
package unnamed;

@ContinuationMetadata(c = "com.zentevia.asiaplay.accountflow.domain.usecase.SubmitCredentialUseCase", f = "SubmitCredentialUseCase.kt", l = {29,
        43}, m = "execute")
public final class SubmitCredentialContinuation extends Continuation2 {
    public int label;
    public ApiCallResult.Failure stateFlow;
    public Object result;
  public String credential;
    public final SubmitCredentialUseCase useCase;

    public SubmitCredentialContinuation(final SubmitCredentialUseCase accountflowSubmitCredentialUsecase, final Continuation2 super1) {
        super(super1);
        this.useCase = accountflowSubmitCredentialUsecase;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks this continuation as resuming, so execute is re-entered with null
        // arguments and continues from the state kept here.
        label = label | Integer.MIN_VALUE;
        return useCase.execute(null, null, this);
    }
}
