/*
 * A ValueStore that sends reads straight to the wrapped store and, on updates, hands the delegate
 * a TransformWrapper built around the caller's function instead of the function itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ForwardingDataFlow implements ValueStore<ResultHolder> {
    public final ValueStore<ResultHolder> delegate;

    public ForwardingDataFlow(ValueStore<ResultHolder> valueStore) {
        this.delegate = valueStore;
    }

    @Override // unnamed.ValueStore
    public final ObjectFactory<ResultHolder> getData() {
        return this.delegate.getData();
    }

    @Override // unnamed.ValueStore
    public final Object updateData(Function2 function2, Continuation continuation) {
        return this.delegate.updateData(new TransformWrapper(function2, null), continuation);
    }
}
