package unnamed

import android.content.DialogInterface
import com.zentevia.asiaplay.payment.GpBillingLogManager

/**
 * Dismiss listener of the payment dialog's highlighted alerts (showAlertDialog with isBtnDEF):
 * the closing goes into the payment log, as the payment dialog's own stop and destroy do.
 */
class PaymentAlertDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        GpBillingLogManager.logNonFatal("PaymentDialogFragment alert dismissed")
    }
}
