/*
 * Flow collector that stores the emitted value in the shared holder, then throws
 * AbortFlowException tagged with itself to end collection after one value.
 */
package unnamed;

import kotlinx.coroutines.flow.internal.AbortFlowException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AbortingFlowCollector implements FlowCollector<Object> {
    public final ObjectRef holder;

    public AbortingFlowCollector(ObjectRef holder) {
        this.holder = holder;
    }

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        this.holder.element = obj;
        throw new AbortFlowException(this);
    }
}
