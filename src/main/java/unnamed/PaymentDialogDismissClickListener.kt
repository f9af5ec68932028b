/*
 * Dismisses the parent payment dialog on click, doing nothing once the detail fragment, its parent
 * fragment or the dialog's activity is destroyed.
 */
package unnamed

import android.view.View
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.fragment.payment.PaymentDetailFragment
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment

/** 点击监听器 */
class PaymentDialogDismissClickListener(@JvmField val fragment: PaymentDetailFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (PageLifeUtils.isFragmentDestroyed(fragment.parentFragment) ||
            PageLifeUtils.isFragmentDestroyed(fragment)) {
            return
        }

        val dialogFragment = fragment.parentFragment as PaymentDialogFragment

        if (PageLifeUtils.isActivityDestroyed(dialogFragment.activity)) {
            return
        }

        // The checks run first so dismiss is never called on a dead dialog.
        dialogFragment.dismiss()
    }
}
