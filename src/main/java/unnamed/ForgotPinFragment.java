/*
 * Acts as a parental-control state. When the state machine has a pending redirect, it fills the
 * bundle with the forgot-PIN texts, input type and user profile and shows its fragment; otherwise
 * it restores the saved state from the bundle.
 */
package unnamed;

import android.os.Bundle;

import com.zentevia.asiaplay.R;

public final class ForgotPinFragment extends ParentalScreenState {
    @Override
    public final ys0 getStateKey() {
        return nc7.a(ForgotPinFragment.class);
    }

    @Override
    public final void enter(Bundle bundle) {
        if (this.stateMachine.pendingRedirect) {
            bundle.putInt("parental_title", R.string.ResetParentalControl_ForgotPin_Title);
            bundle.putInt("parental_desc", R.string.ParentalControl_Profile_Email_Desc);
            bundle.putInt("parental_hint_message", R.string.ParentalControl_Profile_Set_Email);
            bundle.putInt("parental_input_text_type", 1);
            bundle.putParcelable("parental_user_profile", this.stateMachine.userProfile);
            showFragment(bundle);
            // Returning here skips restoreState, so the two paths never both run.
            return;
        }
        restoreState(bundle);
    }
}
