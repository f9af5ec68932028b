/*
 * On b, reads a state from k().T() and resumes the continuation with it. When that state is an
 * e01, the continuation resumes with a failure built from the e01's a field. Otherwise it resumes
 * with pe4.b of the state.
 */
package unnamed;

public final class ResumeOnErrorContinuation<T> extends me4 {
    public final ne4.a continuation;

    public ResumeOnErrorContinuation(ne4.a cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void b(Throwable th) {
        Object state = k().T();
        boolean z = state instanceof e01;
        cg0 cancellableContinuation = this.continuation;
        if (z) {
            cancellableContinuation.resumeWith(mi7.a(((e01) state).a));
        } else {
            cancellableContinuation.resumeWith(pe4.b(state));
        }
    }
}
