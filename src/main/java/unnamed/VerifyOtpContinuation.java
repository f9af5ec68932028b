/*
 * Continuation used by VerifyOtpUseCase.execute: invokeSuspend stores the incoming result, sets
 * the sign bit of label to mark a resumed call, and calls execute again with this continuation and
 * three null arguments.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zentevia.asiaplay.accountflow.domain.usecase.VerifyOtpUseCase", f = "VerifyOtpUseCase.kt", l = {30, 46}, m = "execute")
public final class VerifyOtpContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final VerifyOtpUseCase useCase;

    public VerifyOtpContinuation(VerifyOtpUseCase verifyOtpUseCase, Continuation2 continuation) {
        super(continuation);
        this.useCase = verifyOtpUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.execute(null, null, null, this);
    }
}
