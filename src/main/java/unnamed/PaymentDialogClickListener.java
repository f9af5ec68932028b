/*
 * Click handler for a payment dialog: every button dismisses it, and the fragment's payment
 * manager starts only when the captured arguments set the flag.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment;

public final class PaymentDialogClickListener implements DialogInterface.OnClickListener {

    public final PaymentDialogFragment fragment;
    public final Bundle arguments;

    public PaymentDialogClickListener(Bundle arguments, PaymentDialogFragment dialogFragment){
        this.arguments = arguments;
        this.fragment = dialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // Bundle.getBoolean returns false for a missing key, so when "actionBack" is absent the
        // click only dismisses the dialog.
        if(this.arguments.getBoolean("actionBack")) {
            this.fragment.getPaymentManager().start();
        }

    }
}
