/*
 * Dialog cancel listener that calls the parental OTP verification fragment's dismissIfAlive
 * whenever the dialog is cancelled.
 */
package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.fragment.parental.ParentalOTPVerificationFragment;

public final class ParentalOtpCancelListener implements DialogInterface.OnCancelListener {
    public final ParentalOTPVerificationFragment fragment;

    public ParentalOtpCancelListener(ParentalOTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.fragment.dismissIfAlive();
    }
}
