/*
 * Dialog click listener that, for any button, asks the parental OTP verification fragment to
 * dismiss itself through dismissIfAlive.
 */
package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.fragment.parental.ParentalOTPVerificationFragment;

public final class ParentalDialogClickListener implements DialogInterface.OnClickListener {
    public final ParentalOTPVerificationFragment fragment;

    public ParentalDialogClickListener(ParentalOTPVerificationFragment parentalOTPVerificationFragment) {
        fragment = parentalOTPVerificationFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        fragment.dismissIfAlive();
    }
}
