/*
 * Runs one of three fragment actions chosen by type. Type 0 calls S0 on a sign-up dialog. Type 1
 * replaces an order list adapter's items with the received list. Any other type opens the plan
 * terms detail page and logs a click event. The argument t is cast to the type each branch
 * expects, so a mismatched argument or fragment throws ClassCastException.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.zentevia.asiaplay.accountflow.ui.AccountSignUpCompletePageDialog
import com.zentevia.asiaplay.base.SpringDialogFragment2
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.fragment.OrderDetailFragment
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment
import com.zentevia.asiaplay.fragment.payment.plancard2025.PaymentPlanTubePackageFragment
import com.zentevia.asiaplay.fragment.payment.plancard2025.PlanTubeTermAndConditionDetailFragment

/**
 * Callback shared by several fragments; [type] selects which fragment's action runs.
 */
class FragmentActionHandler2 : (Any?) -> Unit {
    val type: Int
    val fragment: Fragment

    constructor(type: Int, fragment: Fragment) {
        this.type = type
        this.fragment = fragment
    }

    override fun invoke(t: Any?) {
        if (type == 0) {
            val dialog: SpringDialogFragment2 = fragment as AccountSignUpCompletePageDialog
            dialog.S0()
        } else if (type == 1) {
            val orderDetailFragment = fragment as OrderDetailFragment
            val orderDetails = t as List<OrderIDetail>
            val adapter = orderDetailFragment.fragmentOrderDetailBinding.recyclerView.adapter as OrderDetailAdapter
            val items = adapter.items
            // Clearing and then adding replaces the whole list, and notifyDataSetChanged redraws
            // every row because no per-item changes are tracked.
            items.clear()
            items.addAll(orderDetails)
            adapter.notifyDataSetChanged()
        } else {
            val f = fragment as PaymentPlanTubePackageFragment
            val planContext = t as PlanTubeTermAndConditionContext2
            // Both checks return before the detail page is built if the activity or the fragment
            // is already destroyed.
            if (PageLifeUtils.isActivityDestroyed(f.R())) return
            if (PageLifeUtils.isFragmentDestroyed(f)) return
            val detail = PlanTubeTermAndConditionDetailFragment()
            val bundle = BundleFactory.create("termAndConditionTitle", planContext.title)
            bundle.putStringArrayList("termsAndConditions", ArrayList(planContext.termAndConditions))
            bundle.putString("planTubeStyle", planContext.planTubeStyle)
            detail.arguments = bundle
            (f.parentFragment as PaymentDialogFragment).pushFragment(detail)
            // The click event is sent only while a context is attached.
            f.context?.also {
                EventBundleBuilder().apply {
                    setItemCategory(planContext.item?.name)
                }.sendEvent(it, "PaymentPlanDetailClick")
            }
        }
    }
}
