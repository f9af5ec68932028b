/*
 * Click listener that asks the parental OTP verification fragment to dismiss itself. The clicked
 * view is ignored, so every view it is set on triggers the same dismissal.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.fragment.parental.ParentalOTPVerificationFragment;

public final class ParentalOtpClickListener implements View.OnClickListener {
    public final ParentalOTPVerificationFragment fragment;

    public ParentalOtpClickListener(ParentalOTPVerificationFragment parentalOTPVerificationFragment) {
        this.fragment = parentalOTPVerificationFragment;
    }

    @Override
    public final void onClick(View it) {
        this.fragment.dismissIfAlive();
    }
}
