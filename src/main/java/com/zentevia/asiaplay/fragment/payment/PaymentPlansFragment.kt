/*
 * Shows the price plans passed in the "pricePlanList" argument as a vertical list of cards inside
 * a parent PaymentDialogFragment. It reaches that parent by casting parentFragment, to go back,
 * show errors and hand off a purchase. onCreate reads the arguments, onCreateView caches views
 * from the binding, and onViewCreated sets up the toolbar, then the bottom bar, then the list. The
 * confirm bar appears only when at least one plan is available. If plans exist but none is
 * available, an error dialog either closes the page or makes the cards read-only. Confirming
 * passes the adapter's selected plan to the parent.
 */
package com.zentevia.asiaplay.fragment.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.model3.GqlPricePlan
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.databinding.FragmentPaymentPlansBinding
import com.zentevia.asiaplay.extension.isTrue
import com.zentevia.asiaplay.payment.IPaymentViewActionCallback
import com.zentevia.asiaplay.payment.adapter.PaymentPlanCardAdapter
import com.zentevia.asiaplay.tool.ClickBlocker
import com.zentevia.asiaplay.widget.CPNestedScrollView

class PaymentPlansFragment : BaseFragment() {
    companion object {
        private val TAG: String = PaymentPlansFragment::class.java.simpleName
    }

    private lateinit var binding: FragmentPaymentPlansBinding
    private var navigationBar: View? = null
    private var backButton: View? = null
    private var titleView: TextView? = null
    private var scrollView: CPNestedScrollView? = null
    private var plansRecyclerView: RecyclerView? = null
    private var bottomContainer: ViewGroup? = null
    private var confirmButton: View? = null

    /**
     * Replaced in onCreate by the argument list, which is null when arguments are missing or lack
     * the key.
     */
    private var pricePlans: List<GqlPricePlan>? = ArrayList()
    private var programId: String? = null
    private var trackedProgramTitle: String? = null

    private val itemClickListener = object : PaymentPlanCardAdapter.OnItemClickListener {
        override fun onPricePlanClick(pricePlan: GqlPricePlan) {
            CPLog.log(TAG, "onItemClickListener show plan details page")
            // Both the parent and this fragment must still be alive before the parent cast and the
            // push.
            if (PageLifeUtils.isFragmentDestroyed(parentFragment)) return
            if (PageLifeUtils.isFragmentDestroyed(this@PaymentPlansFragment)) return

            // A plan without descriptions ignores the tap, so no detail page opens.
            pricePlan.descriptions?.let { descriptions ->
                val fragment = PlanTermAndConditionDetailFragment.newInstance(
                    descriptions.termAndConditionTitle,
                    descriptions.termsAndConditions
                )
                (parentFragment as PaymentDialogFragment).pushFragment(fragment, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pricePlans = arguments?.getParcelableArrayList("pricePlanList")
        programId = arguments?.getString("programId")
        trackedProgramTitle = arguments?.getString("trackedProgramTitle")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPaymentPlansBinding.inflate(inflater)
        navigationBar = binding.navigationBar.root
        backButton = binding.navigationBar.backButton
        titleView = binding.navigationBar.titleText
        scrollView = binding.scrollView
        plansRecyclerView = binding.planRecyclerView
        bottomContainer = binding.bottomContainer
        confirmButton = binding.confirmButton
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        setupToolbar()

        updateBottomBar()

        // Runs last, after the toolbar and bottom bar are ready; the list adapter it creates is
        // what the dialog's cancel path later casts.
        checkAvailablePlans()
    }

    private fun setupToolbar() {
        navigationBar?.setBackgroundResource(R.color.navigation_bar_background_gray)
        titleView?.text = resources.getString(R.string.payment_all_plans)

        backButton?.setOnClickListener { dismissDialog() }
    }

    private fun checkAvailablePlans() {
        // The list is built before the lifecycle checks below, so cards are set up even when the
        // dialog step returns early.
        pricePlans?.let(::setupPlanList)

        if (PageLifeUtils.isFragmentDestroyed(parentFragment)) return
        if (PageLifeUtils.isFragmentDestroyed(this)) return

        // A null or empty list skips the dialog; updateBottomBar has already hidden the bottom bar
        // in that case.
        pricePlans?.takeIf { it.isNotEmpty() }?.let { pricePlans ->
            if (pricePlans.none { it.available.isTrue() }) {
                (parentFragment as PaymentDialogFragment).showErrorDialog(
                    null,
                    "PRICE_PLANS_NO_AVAILABLE",
                    object : IPaymentViewActionCallback {
                        // Confirming the error leaves the plan page through the parent's
                        // navigateBack.
                        override fun onConfirm() {
                            dismissDialog()
                        }

                        // Cancelling keeps the page open but makes the cards read-only, with no
                        // confirm bar shown.
                        override fun onCancel() {
                            (plansRecyclerView?.adapter as PaymentPlanCardAdapter).setReadOnly(true)
                        }
                    },
                )
            }
        }
    }

    private fun setupPlanList(pricePlans: List<GqlPricePlan>) {
        try {
            if (PageLifeUtils.isFragmentDestroyed(this)) return
            val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            plansRecyclerView?.layoutManager = linearLayoutManager

            val paymentSelectCardAdapter = PaymentPlanCardAdapter(pricePlans, itemClickListener)

            plansRecyclerView?.adapter = paymentSelectCardAdapter
        } catch (e: Exception) {
            CPLog.log(TAG, e.printStackTrace())
        }
    }

    private fun updateBottomBar() {
        when {
            // A null list counts as having no available plan, so the bottom bar is hidden.
            pricePlans?.any { it.available.isTrue() } ?: false -> {
                confirmButton?.setOnClickListener { purchaseSelectedPlan() }
                bottomContainer?.visibility = View.VISIBLE
            }

            else -> bottomContainer?.visibility = View.GONE
        }
    }

    private fun purchaseSelectedPlan() {
        // A tap is ignored while ClickBlocker has the fragment view locked, and the lock is taken
        // before the selection is read.
        if (ClickBlocker.isLocked(view)) return
        ClickBlocker.lockClickable(view)
        (plansRecyclerView?.adapter as PaymentPlanCardAdapter?)?.getSelectedPricePlan()?.let { selectedPlan ->
            val planBundle = Bundle()
            // The parent reads the chosen plan from this Bundle under the "pricePlan" key.
            planBundle.putParcelable("pricePlan", selectedPlan)

            if (PageLifeUtils.isFragmentDestroyed(parentFragment)) return
            if (PageLifeUtils.isFragmentDestroyed(this)) return
            (parentFragment as PaymentDialogFragment).onPricePlanConfirmed(planBundle)
        }
    }

    /**
     * Shared by the back button and the error dialog's confirm; both go back through the parent
     * dialog.
     */
    private fun dismissDialog() {
        if (PageLifeUtils.isFragmentDestroyed(parentFragment)) return
        if (PageLifeUtils.isFragmentDestroyed(this)) return
        (parentFragment as PaymentDialogFragment).navigateBack()
    }
}
