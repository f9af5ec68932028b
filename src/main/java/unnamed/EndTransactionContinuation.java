/*
 * Holds the suspension state of PooledConnectionImpl.endTransaction. invokeSuspend stores the
 * resumed value, flags the label and calls endTransaction again with itself, so the call continues
 * from its saved state.
 */
package unnamed;

@CoroutineDebugMetadata(c = "androidx.room.coroutines.PooledConnectionImpl", f = "ConnectionPoolImpl.kt", l = 562, m = "endTransaction")
public final class EndTransactionContinuation extends Continuation2 {
    public boolean wasCancelled;
    public final PooledConnectionImpl owner;
    public PooledConnectionImpl pool;
    public int stateLabel;
    public ConnectionHandle connection;
    public Object result;

    public EndTransactionContinuation(PooledConnectionImpl pooledConnection, Continuation2 continuation2) {
        this.owner = pooledConnection;
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as a resumed continuation rather than a fresh
        // call.
        this.stateLabel |= Integer.MIN_VALUE;
        return this.owner.endTransaction(false, this);
    }
}
