/*
 * Saves the state of a suspended timed connection acquire so that it can resume later. The fields
 * hold the pool, timeout, scope, connection reference and progress label, and invokeSuspend
 * re-enters acquireWithTimeout with this object.
 */
package unnamed;

@ContinuationMetadata(c = "androidx.room.coroutines.Pool", f = "ConnectionPoolImpl.kt", l = {209}, m = "acquireWithTimeout-KLykuaI")
public final class AcquireWithTimeoutContinuation extends Continuation2 {
    public ObjectRef connection;
    public int label;
    public final ConnectionPool outerPool;
    public ConnectionPool pool;
    public Object result;
    public Supplier scope;
    public long timeoutMillis;

    public AcquireWithTimeoutContinuation(ConnectionPool connectionPool, Continuation2 continuation) {
        super(continuation);
        this.outerPool = connectionPool;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells the re-entered function to reuse this frame and continue from
        // the saved label.
        this.label |= Integer.MIN_VALUE;
        ConnectionPool connectionPool = this.outerPool;
        return connectionPool.acquireWithTimeout(0L, null, this);
    }
}
