/*
 * Dialog button handler for PaymentDialogFragment: it closes the dialog, restarts the payment
 * manager when the arguments ask for it, and then dismisses the fragment.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment;

public final class PaymentDismissListener implements DialogInterface.OnClickListener {
    public final Bundle args;
    public final PaymentDialogFragment fragment;

    public PaymentDismissListener(Bundle args, PaymentDialogFragment fragment) {
        this.args = args;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A missing "actionBack" key reads as false, so the payment manager restarts only when the
        // flag was set to true.
        boolean actionBack = this.args.getBoolean("actionBack");
        PaymentDialogFragment fragment = this.fragment;
        if (actionBack) {
            fragment.getPaymentManager().start();
        }
        // The fragment is dismissed only while its activity lives, and state loss is allowed so
        // the dismissal works after state is saved.
        if (!PageLifeUtils.isActivityDestroyed(fragment.getActivity())) {
            fragment.dismissAllowingStateLoss();
        }
    }
}
