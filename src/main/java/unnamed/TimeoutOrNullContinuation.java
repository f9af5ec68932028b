/*
 * Suspension state for withTimeoutOrNull. When resumed it stores the result, sets the sign bit of
 * label and calls ev8.b again with a zero timeout and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

@gr1(c = "kotlinx.coroutines.TimeoutKt", f = "Timeout.kt", l = 101, m = "withTimeoutOrNull")
public final class TimeoutOrNullContinuation<T> extends Continuation2 {
    public ic7 ref;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ev8.b(0L, null, this);
    }

    public TimeoutOrNullContinuation(Continuation continuation) {
        super(continuation);
    }
}
