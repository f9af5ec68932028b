package unnamed;

import kotlinx.coroutines.flow.internal.AbortFlowException;

/** Stores the first emitted value in the holder and aborts the flow. */
public final class FirstValueCollector implements ValueCollector<Object> {
    public final ObjectReference holder;

    public FirstValueCollector(ObjectReference holder) {
        this.holder = holder;
    }

    @Override
    public final Object emit(Object value, ContinuationCallback<? super UnitResult> $completion) {
        // Stored before throwing so the value survives the abort.
        this.holder.element = value;
        // Passes this collector so the abort can be matched to its owner.
        throw new AbortFlowException(this);
    }
}
