package unnamed;

public final class SuspendingCoroutineRunner extends uf8 {
    public final j71<g49> coroutine;

    public SuspendingCoroutineRunner(v81 context, u53<? super f91, ? super j71<? super g49>, ? extends Object> block) {
        super(context, false);
        this.coroutine = ((ex) block).create(this, this);
    }

    @Override
    public final void i0() {
        j71<g49> continuation = this.coroutine;
        try {
            // If starting the block throws, the coroutine is resumed with that failure and the
            // error is then rethrown.
            i52.b(ffc.b(continuation), g49.a);
        } catch (Throwable th) {
            resumeWith(mi7.a(th));
            throw th;
        }
    }
}
