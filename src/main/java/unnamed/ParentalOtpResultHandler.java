/*
 * Runs when parental OTP verification finishes. A null result shows the fragment's
 * unexpected-error dialog; any other result sends the entered code, plus an email when needed, to
 * the fragment's result manager.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zentevia.asiaplay.fragment.parental.ParentalOTPVerificationFragment;
import kotlin.Unit;

public final class ParentalOtpResultHandler implements Callback {

    public final ParentalOTPVerificationFragment fragment;


    public ParentalOtpResultHandler(ParentalOTPVerificationFragment fragment) {
        this.fragment = fragment;
    }


    @Override // unnamed.Callback
    public final Object invoke(final Object obj) {
        // Only null counts as failure; both true and false go on to send the result.
        if (((Boolean) obj) == null) {
            fragment.showUnexpectedErrorDialog();
            return Unit.INSTANCE;
        }

        Bundle bundle = new Bundle();
        bundle.putString("parental_token", fragment.pinCodeBoxesLayout.getInputText());

        // The email is added only when there is no profile or the profile's email is empty, using
        // the fragment's separately held userEmail.
        if (fragment.userProfile == null || TextUtils.isEmpty(fragment.userProfile.email)) {
            bundle.putString("parental_user_email", fragment.userEmail);
        }

        fragment.sendResultToManager(bundle);

        return Unit.INSTANCE;
    }
}
