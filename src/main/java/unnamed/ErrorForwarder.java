/*
 * Function reference that passes its Throwable argument to the receiver's childCancelled, so the
 * receiver must be a ChildHandleSource; it always returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ErrorForwarder extends FunctionReference implements Callback {

    public ErrorForwarder(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        ((ChildHandleSource) this.receiver).childCancelled((Throwable) obj);
        return Unit.INSTANCE;
    }
}
