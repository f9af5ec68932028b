/*
 * Holds the suspended state of DataStore's init doRun step: the saved initializer, the result it
 * resumes with, and its state label.
 */
package unnamed;

@gr1(c = "androidx.datastore.core.DataStoreImpl$InitDataStore", f = "DataStoreImpl.kt", l = {430, 434}, m = "doRun")
public final class InitDataStoreContinuation extends Continuation2 {
    public qp1.a initializer;
    public Object result;
    public int label;
    public final qp1<Object>.a store;

    public InitDataStoreContinuation(qp1.a store, Continuation2 completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this continuation as resuming, so the re-entered
        // call can tell it apart from a fresh invocation.
        this.label |= Integer.MIN_VALUE;
        return this.store.a(this);
    }
}
