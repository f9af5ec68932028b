package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment;

public final class PaymentDismissListener implements DialogInterface.OnClickListener {
    public final Bundle args;
    public final PaymentDialogFragment fragment;

    public PaymentDismissListener(Bundle args, PaymentDialogFragment f) {
        this.args = args;
        this.fragment = f;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        boolean actionBack = this.args.getBoolean("actionBack");
        PaymentDialogFragment f = this.fragment;
        if (actionBack) {
            f.getPaymentManager().start();
        }
        if (!PageLifeUtils.isActivityDestroyed(f.getActivity())) {
            f.dismissAllowingStateLoss();
        }
    }
}
