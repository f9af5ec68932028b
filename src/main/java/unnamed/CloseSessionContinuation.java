/*
 * Callable reference that, when invoked, closes its receiver as a SessionCloseable and returns
 * Unit; the continuation argument is cast but not otherwise used.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CloseSessionContinuation extends AdapterReference implements Callback {
    public CloseSessionContinuation(int arity, Class owner, Object receiver, String name, String signature) {
        super(arity, owner, receiver, name, signature);
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation j = (Continuation) obj;
        ((SessionCloseable) this.receiver).close();
        return Unit.INSTANCE;
    }
}
