package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.SignUpPartnerWebActivity;

public final class SignUpPartnerBackCallback extends OnBackPressedCallback {
    public final SignUpPartnerWebActivity activity;

    public SignUpPartnerBackCallback(SignUpPartnerWebActivity signUpPartnerWebActivity) {
        super(true);
        this.activity = signUpPartnerWebActivity;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        SignUpPartnerWebActivity signUpPartnerWebActivity = this.activity;
        Fragment webFragment = signUpPartnerWebActivity.getSupportFragmentManager().findFragmentByTag("SignUpPartnerWebFragment");
        // Let the web fragment consume the back press first
        if (webFragment != null && (webFragment instanceof Flaggable)) {
            // A true result means the fragment handled the press, and the activity stays open.
            if (((Flaggable) webFragment).handleBackPressed()) {
                return;
            }
        }
        // Otherwise the activity closes. animationType 1 slides out to the right, 2 slides out
        // downward, and any other value keeps the default animation.
        signUpPartnerWebActivity.finish();
        int animationType = signUpPartnerWebActivity.animationType;
        if (animationType == 1) {
            signUpPartnerWebActivity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        } else if (animationType == 2) {
            signUpPartnerWebActivity.overridePendingTransition(R.anim.empty, R.anim.slide_bottom_out);
        }
    }
}
