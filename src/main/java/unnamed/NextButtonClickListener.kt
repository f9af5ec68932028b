package unnamed

import android.view.View
import com.zentevia.asiaplay.fragment.payment.PaymentDetailFragment
import com.zentevia.asiaplay.model.PayResult

/**
 * The payment detail page's next button: the payment page is left for the order confirmation
 * with what the page has heard of the payment (no result yet is UNKNOWN); the confirmation step
 * asks the backend for the order's state.
 */
class NextButtonClickListener(@JvmField val fragment: PaymentDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.sendPaymentResultToDialog(fragment.payResultStatus ?: PayResult.Status.UNKNOWN, fragment.orderId)
    }
}
