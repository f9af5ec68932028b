package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment;

/**
 * Cancelling the Google Play account alert (back key or a touch outside) is a back press in the
 * payment dialog: its top page, or else the payment steps, go back.
 */
public final class PaymentCancelListener implements DialogInterface.OnCancelListener {
    public final PaymentDialogFragment fragment;

    public PaymentCancelListener(PaymentDialogFragment dialogFragment) {
        this.fragment = dialogFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.fragment.handleBack();
    }
}
