/*
 * Coroutine step that rethrows a failed result and otherwise returns the result unchanged. It is
 * built with the caller's completion and element context.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CoroutineStep extends Continuation2 {
    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        return result;
    }

    public CoroutineStep(Continuation completion, ElementContext context) {
        super(completion, context);
    }
}
