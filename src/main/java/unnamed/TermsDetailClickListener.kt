/*
 * Handles a tap on the plan terms detail view by asking the enclosing payment dialog to go back.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment
import com.zentevia.asiaplay.fragment.payment.plancard2025.PlanTubeTermAndConditionDetailFragment

class TermsDetailClickListener(private val fragment: PlanTubeTermAndConditionDetailFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val paymentDF = fragment.getParentFragment()

        // The tap is ignored unless both the parent and this fragment are still alive.
        if (PageLifeUtils.isFragmentDestroyed(paymentDF) || PageLifeUtils.isFragmentDestroyed(fragment)) {
            return
        }
        (paymentDF as PaymentDialogFragment).handleBack()
    }
}
