/*
 * Coroutine whose body starts only on i0. The constructor creates the block's continuation with
 * this runner as both receiver and completion. i0 hands that continuation through ffc.b to i52.b
 * with Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SuspendingCoroutineRunner extends uf8 {
    public final Continuation<Unit> coroutine;

    public SuspendingCoroutineRunner(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        super(context, false);
        this.coroutine = ((ex) block).create(this, this);
    }

    @Override
    public final void i0() {
        Continuation<Unit> continuation = this.coroutine;
        try {
            i52.b(ffc.b(continuation), Unit.INSTANCE);
        } catch (Throwable th) {
            resumeWith(mi7.a(th));
            throw th;
        }
    }
}
