/*
 * Holds the suspended state of a data store's decrementCollector call, storing each resumed result
 * and calling that function again to continue.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.datastore.core.DataStoreImpl", f = "DataStoreImpl.kt", l = {544}, m = "decrementCollector")
public final class DataStoreDecrementContinuation extends Continuation2 {
    public Object resultValue;
    public DataStoreImpl collectorOwner;
    public CollectorRef collectorRef;
    public final DataStoreImpl<Object> store;
    public int labelState;

    public DataStoreDecrementContinuation(DataStoreImpl store, Continuation2 continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Setting the sign bit of the label marks this object as being resumed, so the called
        // function reuses it rather than starting fresh.
        this.labelState |= Integer.MIN_VALUE;
        return DataStoreImpl.access$decrementCollector(this.store, this);
    }
}
