/*
 * Resets a holder's view state to empty values, then passes the captured generation to every
 * listener, and finally refreshes and re-dispatches the current value.
 */
package unnamed;

import java.util.List;

public final class ResetStateRunnable implements Runnable {

    public final int generation;

    public final ResetHolder target;

    public ResetStateRunnable(ResetHolder caller, int gen) {
        super();
        this.target = caller;
        this.generation = gen;

    }

    @Override
    public final void run() {
        ResetHolder caller = this.target;
        ViewState state = caller.state;
        state.currentX = -1;
        state.selectedY = -1;
        state.pendingItem = null;
        state.pendingTarget = null;
        state.segmentOrigin = 0.0;
        state.clearScroll();
        state.dirty = false;
        state.bodyHolder = null;
        // The state's generation is forced to 1, while the listeners below receive this runnable's
        // own generation value.
        caller.state.generation = 1;
        int current = this.generation;
        List<StateListener> list = caller.state.listeners;
        // Holding the list's lock for the whole loop stops other code that locks the same list
        // from changing it mid-iteration; a listener that blocks stalls the reset.
        synchronized(list){
            for (StateListener listener : caller.state.listeners) {
                listener.onChanged(current);
            }
        }

        // Refresh and dispatch run after the listeners, so they see the state already reset.
        caller.state.refresh();
        ViewState state1 = caller.state;
        state1.dispatch(state1.current);
    }
}
