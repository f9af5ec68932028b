package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment;

/**
 * The "Supported payment methods" button of the Google Play account alert: the alert closes and
 * the payment steps go back one, to where the supported methods are offered.
 */
public final class PaymentSupportClickListener implements DialogInterface.OnClickListener {
    public final PaymentDialogFragment fragment;

    public PaymentSupportClickListener(PaymentDialogFragment dialogFragment) {
        this.fragment = dialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.fragment.getPaymentManager().start();
    }
}
