/*
 * A parental-control screen state keyed by its own class. On enter, a pending redirect puts the
 * state machine's user profile into the bundle and shows the fragment; otherwise the state is
 * restored from the bundle.
 */
package unnamed;

import android.os.Bundle;

public final class ParentalProfileStateSaver extends ParentalScreenState {
    @Override
    public final ClassKey getStateKey() {
        return FragmentTagFactory.of(ParentalProfileStateSaver.class);
    }

    @Override
    public final void enter(Bundle savedInstanceState) {
        ParentalControlState parentalControlState = this.stateMachine;
        if (parentalControlState.pendingRedirect) {
            savedInstanceState.putParcelable("parental_user_profile", parentalControlState.userProfile);
            showFragment(savedInstanceState);
        } else {
            restoreState(savedInstanceState);
        }
    }
}
