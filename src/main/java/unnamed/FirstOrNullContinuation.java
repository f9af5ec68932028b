/*
 * Holds the suspended state of a firstOrNull call on a flow. The collector and flow fields keep
 * their values across the suspension. invokeSuspend stores the resumed result, sets the top bit of
 * label, and re-enters firstOrNull with this object as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "kotlinx.coroutines.flow.FlowKt__ReduceKt", f = "Reduce.kt", l = { 179 }, m = "firstOrNull")
public final class FirstOrNullContinuation<T> extends Continuation2
{
    public ObjectRef collector;
    public FirstValueCollector flow;
    public Object result;
    public int label;
    
    public FirstOrNullContinuation(final Continuation continuation) {
        super(continuation);
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return StateInFactory.firstOrNull(null, this);
    }
}
