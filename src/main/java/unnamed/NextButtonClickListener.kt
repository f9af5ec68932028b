package unnamed

import android.view.View
import com.zentevia.asiaplay.fragment.payment.PaymentDetailFragment
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment
import com.zentevia.asiaplay.model.PayResult

/**
 * The payment detail page's next button: the payment page is left for the order confirmation
 * with what the page has heard of the payment, and the order the payment context holds (the page
 * knows it only once it reports). Left before the page reports, it counts as FAIL, as the page's
 * own close does; the confirmation step asks the backend for the order's state.
 */
class NextButtonClickListener(@JvmField val fragment: PaymentDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val orderId = (fragment.parentFragment as? PaymentDialogFragment)?.getPaymentManager()?.getCurrentContext()?.orderId
        fragment.sendPaymentResultToDialog(fragment.payResultStatus ?: PayResult.Status.FAIL, orderId)
    }
}
