/*
 * Handles the confirm click on the payment method page. It reads the selected group and method
 * from the container's adapter and puts the method and its saved flag into the fragment's
 * arguments. It then asks the parent payment dialog to show loading and open the payment manager
 * with those arguments. A click lock on the fragment's target drops repeat clicks before any of
 * this runs.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment
import com.zentevia.asiaplay.fragment.payment.PaymentMethodFragment
import com.zentevia.asiaplay.tool.ClickBlocker

class PaymentMethodClickListener2(private val fragment: PaymentMethodFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The lock is taken before the selection is checked and is not released in this method, so
        // later clicks stay ignored until it is unlocked elsewhere.
        if (ClickBlocker.isLocked(fragment.clickLockTarget)) return
        ClickBlocker.lockClickable(fragment.clickLockTarget)

        val container = fragment.methodContainer
        val adapter = container?.adapter as PaymentMethodAdapter?
        val selectedGroup = adapter?.selectedGroupIndex?.let { idx ->
            adapter.groups.get(idx)
        }
        val selectedMethod = adapter?.let {
            val selectedMethodIndex = it.selectedMethodIndex
            val selectedGroup = it.selectedGroupIndex?.let { idx ->
                it.groups.get(idx)
            }
            selectedMethodIndex?.let { selectedGroup?.methods?.get(it) }
        }
        val savedChecked = (fragment.methodContainer?.adapter as PaymentMethodAdapter?)?.savedChecked

        if (selectedGroup != null && selectedMethod != null) {
            // Reuses the fragment's own arguments bundle when it has one, so the method is added
            // beside the keys already there.
            val args = fragment.arguments ?: Bundle()
            args.putParcelable("paymentMethod", selectedMethod)
            savedChecked?.let { args.putBoolean("selectedPaymentSavedFlag", it) }
            // Both fragments must still be alive before the parent is cast to
            // PaymentDialogFragment and asked to continue.
            if (!PageLifeUtils.isFragmentDestroyed(fragment.parentFragment) && !PageLifeUtils.isFragmentDestroyed(fragment)) {
                val parent = fragment.parentFragment as PaymentDialogFragment
                parent.showLoading()
                parent.paymentManager.show(args)
            }
        }
    }
}
