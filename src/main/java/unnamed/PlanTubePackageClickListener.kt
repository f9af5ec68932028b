/*
 * Handles a click by asking the parent fragment to go back, doing nothing if either the plan
 * fragment or its parent is destroyed. The parent is cast, so it must be a PaymentDialogFragment.
 */
package unnamed

import android.view.View
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment
import com.zentevia.asiaplay.fragment.payment.plancard2025.PaymentPlanTubePackageFragment

class PlanTubePackageClickListener(private val fragment: PaymentPlanTubePackageFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val parentFragment = fragment.parentFragment
        if (PageLifeUtils.isFragmentDestroyed(parentFragment) || PageLifeUtils.isFragmentDestroyed(fragment)) return

        (parentFragment as PaymentDialogFragment).handleBack()
    }
}
