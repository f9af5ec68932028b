/*
 * Holds collaborators fixed at construction alongside mutable progress: a job slot that stays null
 * until assigned, and two indexes that both start at the given startIndex.
 */
package unnamed;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

public final class ScopeState {
    public final ActionLambda callback;
    public final DispatchChannel dispatcher;
    public final LifecycleCoroutineScopeImpl lifecycleScope;
    public AutoLoadJob job;
    public int startIndex;
    public int currentIndex;

    public ScopeState(int startIndex, LifecycleCoroutineScopeImpl lifecycleScope,
                      DispatchChannel dispatcher, ActionLambda callback) {
        this.startIndex = startIndex;
        this.lifecycleScope = lifecycleScope;
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.currentIndex = startIndex;
    }
}
