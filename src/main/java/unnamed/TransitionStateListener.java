/*
 * Serves both as a mapper that reads a ValueSource's value and as a transition callback that
 * passes each transition to the given f's c method.
 */
package unnamed;

import androidx.transition.Transition;

public final class TransitionStateListener implements ValueMapper, Transition.g {
    @Override // androidx.transition.Transition.g
    public void a(Transition.f fVar, Transition transition, boolean z) {
        fVar.c(transition);
    }

    @Override // unnamed.ValueMapper
    public Object apply(Object obj) {
        return ((ValueSource) obj).getValue();
    }
}
