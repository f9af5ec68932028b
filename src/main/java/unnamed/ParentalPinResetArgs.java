/*
 * Parental-control state for resetting a forgotten PIN. When the shared state machine has a
 * pending redirect, it fills the bundle with the title, description, hint, input type and user
 * profile and shows the screen. Otherwise it restores the saved state from the same bundle.
 */
package unnamed;

import android.os.Bundle;

import com.zentevia.asiaplay.R;

public final class ParentalPinResetArgs extends ParentalScreenState {
    @Override // unnamed.ParentalScreenState
    public final ys0 getStateKey() {
        return nc7.a(ParentalPinResetArgs.class);
    }

    @Override // unnamed.ParentalScreenState
    public final void enter(Bundle bundle) {
        ParentalControlState parentalControlState = this.stateMachine;
        // The flag is read from the shared state machine, so it must be set before enter is called
        // for the reset screen to appear.
        if (parentalControlState.pendingRedirect) {
            bundle.putInt("parental_title", R.string.ResetParentalControl_ForgotPin_Title);
            bundle.putInt("parental_desc", R.string.ParentalControl_Verify_AccountPwd);
            bundle.putInt("parental_hint_message", R.string.ParentalControl_LoginPassword);
            bundle.putInt("parental_input_text_type", 129);
            bundle.putParcelable("parental_user_profile", parentalControlState.userProfile);
            showFragment(bundle);
            // Returning here keeps the restore path from also running after the screen is shown.
            return;
        }
        restoreState(bundle);
    }
}
