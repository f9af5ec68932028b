package unnamed;

import kotlin.Unit;

public final class SuspendingCoroutineRunner extends uf8 {
    public final j71<Unit> coroutine;

    public SuspendingCoroutineRunner(v81 context, u53<? super f91, ? super j71<? super Unit>, ? extends Object> block) {
        super(context, false);
        this.coroutine = ((ex) block).create(this, this);
    }

    @Override
    public final void i0() {
        j71<Unit> continuation = this.coroutine;
        try {
            // If starting the block throws, the coroutine is resumed with that failure and the
            // error is then rethrown.
            i52.b(ffc.b(continuation), Unit.INSTANCE);
        } catch (Throwable th) {
            resumeWith(mi7.a(th));
            throw th;
        }
    }
}
