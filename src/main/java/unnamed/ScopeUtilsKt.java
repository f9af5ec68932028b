/*
 * Helpers for creating, cancelling and querying coroutine scopes, each keyed on the element stored
 * under the job key in the scope's context. scopeOf adds an element when that key is empty, and
 * newBackgroundScope combines a fresh job with the default dispatcher. Cancelling requires a job
 * and fails without one, while the activity check treats a scope with no job as active.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ScopeUtilsKt {
    public static final CoroutineScope2 scopeOf(ElementContext elementContext) {
        // A context with no element under the job key is extended with a newly created element
        // before the scope is built.
        if (elementContext.elementFor(Job.b.v) == null) {
            elementContext = elementContext.plusElement(FieldCodecD.create());
        }
        return new CoroutineScope2(elementContext);
    }

    public static final CoroutineScope2 newBackgroundScope() {
        ScopeJob scopeJob = JobFactory.create();
        // Reading this field makes sure the dispatcher holder is initialised first.
        SharedDispatcher sharedDispatcher = DispatcherHolder.dispatcher;
        return new CoroutineScope2(ElementContext.Element.ElementHelpers.plusContext(scopeJob, DefaultDispatchers.dispatcher));
    }

    public static final void cancelScope(CoroutineScope coroutineScope, CancellationException cancellationException) {
        Job job = coroutineScope.p().elementFor(Job.b.v);
        if (job != null) {
            job.e(cancellationException);
            return;
        }
        // A scope without a job cannot be cancelled, so this throws instead of silently doing
        // nothing.
        throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + coroutineScope).toString());
    }

    public static final <R> Object withScope(Function2<? super CoroutineScope, ? super Continuation<? super R>, ? extends Object> function22, Continuation<? super R> continuation) {
        Continuation3 continuation3 = new Continuation3(continuation, continuation.getContext());
        // The block runs under a continuation that wraps the caller's and shares its context; its
        // result is returned unchanged.
        Object m = MessageEncoder.runSuspending(continuation3, continuation3, function22);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return m;
    }

    public static final boolean isScopeActive(CoroutineScope coroutineScope) {
        Job job = coroutineScope.p().elementFor(Job.b.v);
        if (job != null) {
            return job.a();
        }
        // With no job present the scope counts as active.
        return true;
    }
}
