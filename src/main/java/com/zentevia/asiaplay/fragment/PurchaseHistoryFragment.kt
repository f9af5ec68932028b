package com.zentevia.asiaplay.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingResult
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.model3.GqlOrderHistory
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.dialog.AccountDialogHolder
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener
import com.zentevia.asiaplay.tool.RecordTool
import com.zentevia.asiaplay.view.SlidingLinearLayout
import unnamed.AlertDialogBuilder
import com.zentevia.asiaplay.helper.ActivityGettable
import unnamed.BillingListener
import unnamed.BillingNonFatalLogger
import unnamed.BillingSupport
import unnamed.BundleSource
import unnamed.FragmentLauncher
import unnamed.DialogHelper
import unnamed.NavigationBarBinding
import unnamed.OrderHistoryAdapter
import unnamed.OrderHistoryViewModel
import unnamed.PurchaseHistoryBinding
import unnamed.PurchaseHistoryScrollListener
import unnamed.PurchaseRestorer
import unnamed.RestoreListener
import unnamed.RestoredOrderItem
import unnamed.ViewBindingUtils

/**
 * Lists the user's order history. Scrolling for more starts a purchase restore against the billing
 * service.
 */
class PurchaseHistoryFragment : BaseFragment(), OnFragmentViewDestroyedListener, ActivityGettable,
    BundleSource {
    private lateinit var fragmentPurchaseHistoryBinding: PurchaseHistoryBinding
    var viewModel: OrderHistoryViewModel? = null
    var viewDestroyed = false
    var loadingDialog: AccountDialogHolder? = null
    // avoid repeatly get restored purchase
    @Volatile
    var isRestoring = false
    override fun handlesBackPress(): Boolean = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_purchase_history, container, false)
        // Tracks which view is being checked, so the exception names the first one absent. The
        // checks run in order: bottom bar, navigation bar, list, status bar.
        var missingId = R.id.bottom_navigation_bar
        val bottomNavigationBar = ViewBindingUtils.findChildViewById(view, R.id.bottom_navigation_bar)
        if (bottomNavigationBar != null) {
            missingId = R.id.navigation_bar
            val navigationBarView = ViewBindingUtils.findChildViewById(view, R.id.navigation_bar)
            if (navigationBarView != null) {
                val navigationBar = NavigationBarBinding.bind(navigationBarView)
                missingId = R.id.recyclerView
                val recyclerView = ViewBindingUtils.findChildViewById(view, R.id.recyclerView) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.status_bar
                    val statusBar = ViewBindingUtils.findChildViewById(view, R.id.status_bar)
                    if (statusBar != null) {
                        fragmentPurchaseHistoryBinding = PurchaseHistoryBinding(
                            navigationBar,
                            bottomNavigationBar,
                            statusBar,
                            recyclerView,
                            view as SlidingLinearLayout
                        )
                        navigationBar.title.text =
                            getString(R.string.payment_purchase_history)

                        fragmentPurchaseHistoryBinding.navigationBar.backButton.setOnClickListener {
                            activity?.onBackPressed()
                        }

                        fragmentPurchaseHistoryBinding.recyclerView.layoutManager = PurchaseHistoryLayoutManager(context)
                        fragmentPurchaseHistoryBinding.recyclerView.addOnScrollListener(
                            PurchaseHistoryScrollListener(
                            this))

                        return fragmentPurchaseHistoryBinding.root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, not to its view, so it outlives view
        // recreation.
        viewModel = ViewModelProvider(this)[OrderHistoryViewModel::class.java]
        // Bound to the view lifecycle. Every emission replaces the adapter, and a null list shows
        // as empty.
        viewModel?.orderHistory?.observe(viewLifecycleOwner) { orders ->
            // create adapter and set on purchase list
            fragmentPurchaseHistoryBinding.recyclerView.adapter =
                OrderHistoryAdapter(orders ?: listOf()).apply {
                    bindOrderClickListener(orderClickListener)
                }
        }
        // Orders are fetched again on every view creation.
        viewModel?.fetchOrders(requireContext())
    }

    override fun isFragmentViewDestroyed(): Boolean {
        return viewDestroyed
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once set, this stays true for this instance and is what isFragmentViewDestroyed reports.
        viewDestroyed = true
    }

    override fun getScreenParams(): Bundle {
        return Bundle().apply {
            putString(EventParams.KEY_CONTENT_GROUP, "MyAccountPage")
        }
    }

    override fun getContext2(): Context? {
        return context?.applicationContext
    }

    override fun getScreenName(): String {
        return "MyAccountPurchasedHistoryPage"
    }

    /**
     * Null orders are ignored. Otherwise the order detail page opens with the order passed under
     * key "order".
     */
    private val orderClickListener = object : OrderHistoryAdapter.OrderHistoryListener {
        override fun onOrderClick(order: GqlOrderHistory?) {
            if (order == null) {
                return
            }

            val bundle = Bundle().apply {
                putParcelable("order", order)
            }
            val fragment = OrderDetailFragment().apply {
                arguments = bundle
            }

            FragmentLauncher.open(context, fragment, null)
        }

        // Ignored while a restore is running. Any loading dialog still showing is dismissed before
        // a new one replaces it.
        override fun onLoadMore() {
            if (isRestoring) return
            if (!PageLifeUtils.isActivityDestroyed(context)) {
                dismissLoadingDialog()
                if (context != null) {
                    requireActivity().run {
                        val dialog = AccountDialogHolder()
                        DialogHelper.show(this, dialog, false, 0, false)
                        loadingDialog = dialog
                    }
                }
            }
            // Set before starting, so repeated load-more calls are dropped until a result clears
            // it.
            isRestoring = true
            restorePurchase()
        }
    }

    private fun restorePurchase() {
        // requireContext below throws if the fragment is detached, so stop while the page or
        // activity is gone.
        if (PageLifeUtils.isFragmentDestroyed(this) || PageLifeUtils.isActivityDestroyed(context)) {
            return
        }
        val context = requireContext()
        if (!LoginTool.isLogin()) {
            return
        }
        val userAccountId = RecordTool.getUserAccountId()
        // A restore starts only with a non-empty account id and available billing.
        if (!TextUtils.isEmpty(userAccountId) && BillingSupport.getInstance().isAvailable()) {
            BillingNonFatalLogger.log("PurchaseHistoryFragment, restorePurchase: when click restore key")
            // A FAIL result is cleaned up right here. Other outcomes are cleared by the billing
            // and restore callbacks.
            if (PurchaseRestorer.restore(context, userAccountId, billingCallback, restoreCallback, true)
                == PurchaseRestorer.Result.FAIL
            ) {
                dismissLoadingDialog()
                isRestoring = false
            }
        }
    }

    /**
     * The holder reference is kept; only a dialog that is currently showing is dismissed.
     */
    fun dismissLoadingDialog() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    inner class BillingResultCallback : BillingListener {

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            // nothing to do once billing is set up
        }

        override fun onBillingFailed(billingResult: BillingResult) {
            if (PageLifeUtils.isActivityDestroyed(context)) {
                return
            }
            // Billing failure carries no product ids, so the message gets an empty list.
            showRestoreFailDialog(requireActivity() as AppCompatActivity, arrayListOf())
            dismissLoadingDialog()
            isRestoring = false
        }
    }

    inner class RestoreResultCallback : RestoreListener {

        override fun onRestoreSuccess(
            success: ArrayList<RestoredOrderItem>,
            fail: ArrayList<RestoredOrderItem>,
            noProductIds: ArrayList<String>
        ) {
            if (PageLifeUtils.isActivityDestroyed(context)) {
                return
            }
            showRestoreFailDialog(requireActivity() as AppCompatActivity, collectProductIds(noProductIds, fail))
            dismissLoadingDialog()
            isRestoring = false
        }

        override fun onRestoreFailed(
            success: ArrayList<RestoredOrderItem>, fail: ArrayList<RestoredOrderItem>)
        {
            if (PageLifeUtils.isActivityDestroyed(context)) {
                return
            }
            // No failed items means every restore went through, so the success message is shown.
            if (fail.size == 0) {
                AlertDialogBuilder(requireActivity() as AppCompatActivity).apply {
                    setMessage(R.string.payment_restore_success)
                    setPositiveButton(R.string.word_button_ok, null)
                    show()
                }
            } else {
                showRestoreFailDialog(requireActivity() as AppCompatActivity, collectProductIds(null, fail))
            }
            dismissLoadingDialog()
            isRestoring = false
        }
    }

    /**
     * A single instance of each callback is reused for every restore call.
     */
    private val billingCallback = BillingResultCallback()

    private val restoreCallback = RestoreResultCallback()

    /**
     * Collects the noItem ids first, then the non-empty restore error codes of failed items, with
     * duplicates removed in first-seen order. For example, noItem [a, b] and codes [b, "", c] give
     * [a, b, c].
     */
    private fun collectProductIds(
        noItem: ArrayList<String>?, failed: ArrayList<RestoredOrderItem>) : ArrayList<String> {
        val failedIds = arrayListOf<String>()
        if (noItem != null) {
            failedIds.addAll(noItem)
        }
        failed.forEach { restoredOrderItem->
            val restoreErrorCode = restoredOrderItem.purchase?.orderApiError?.restoreErrorCode
            if (!restoreErrorCode.isNullOrEmpty()) {
                failedIds.add(restoreErrorCode)
            }
        }
        return ArrayList(failedIds.distinct())
    }

    private fun showRestoreFailDialog(
        activity: AppCompatActivity, productIds : ArrayList<String>)
    {
        // ["x", "y"] becomes "[x, y]". An empty list leaves the message placeholder blank.
        val productIdsString = if (productIds.size > 0)
            productIds.joinToString(
                prefix = "[",
                postfix = "]",
                separator = ", ") else ""
        val message = activity.resources.getString(R.string.payment_restore_fail_desc, productIdsString)
        AlertDialogBuilder(activity).apply {
            setTitle(R.string.payment_restore_fail_title)
            setMessage(message)
            setPositiveButton(R.string.word_button_ok, null)
            show()
        }
    }
}
