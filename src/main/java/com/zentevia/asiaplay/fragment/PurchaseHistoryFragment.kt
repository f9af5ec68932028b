/*
 * Shows the signed-in user's order history and lets them restore Google Play purchases. The view
 * is bound by hand: if any required child is missing, inflation throws and names the first one
 * absent. The view model's order-history LiveData rebuilds the list adapter on every emission, and
 * each item click opens the detail page or starts a restore. A restore shows a progress dialog,
 * sets isRestoring and calls RestorePurchaseManager with the two inner callbacks. The callbacks
 * show a result dialog, close the progress dialog and clear the flag.
 */
package com.zentevia.asiaplay.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.android.billingclient.api.BillingResult
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.PurchaseHistoryAdapter
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.model3.GqlOrderHistory
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.databinding.FragmentPurchaseHistoryBinding
import com.zentevia.asiaplay.databinding.LayoutNavigationBarSimpleBinding
import com.zentevia.asiaplay.dialog.CPProgressReminder
import com.zentevia.asiaplay.navigation.NavigationUtils
import com.zentevia.asiaplay.payment.GpBillingConnectionManager
import com.zentevia.asiaplay.payment.GpBillingLogManager
import com.zentevia.asiaplay.payment.GpBillingProductItem
import com.zentevia.asiaplay.payment.GpBillingUtils
import com.zentevia.asiaplay.payment.RestorePurchaseManager
import com.zentevia.asiaplay.viewmodel.PurchaseHistoryViewModel
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener
import com.zentevia.asiaplay.tool.RecordTool
import com.zentevia.asiaplay.view.SlidingLinearLayout
import unnamed.ActivityAlertDialogBuilder
import com.zentevia.asiaplay.helper.ActivityGettable
import unnamed.BundleSource
import unnamed.PurchaseHistoryScrollListener

class PurchaseHistoryFragment : BaseFragment(), OnFragmentViewDestroyedListener, ActivityGettable,
    BundleSource {
    /**
     * Assigned in onCreateView only after every required child view is found.
     */
    lateinit var fragmentPurchaseHistoryBinding: FragmentPurchaseHistoryBinding
    var viewModel: PurchaseHistoryViewModel? = null
    /**
     * Set to true in onDestroyView and reported through isFragmentViewDestroyed.
     */
    var viewDestroyed = false
    var loadingDialog: CPProgressReminder? = null
    // avoid repeatly get restored purchase
    @Volatile
    var isRestoring = false
    /**
     * Returns true unconditionally.
     */
    fun handlesBackPress(): Boolean = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_purchase_history, container, false)
        // Moved ahead of each lookup so the exception below names the view that was missing first;
        // if only the RecyclerView is absent, missingId is R.id.recyclerView when the throw
        // happens.
        var missingId = R.id.bottom_navigation_bar
        val bottomNavigationBar = ViewBindings.findChildViewById<View>(view, R.id.bottom_navigation_bar)
        if (bottomNavigationBar != null) {
            missingId = R.id.navigation_bar
            val navigationBarView = ViewBindings.findChildViewById<View>(view, R.id.navigation_bar)
            if (navigationBarView != null) {
                val navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBarView)
                missingId = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                if (recyclerView != null) {
                    missingId = R.id.status_bar
                    val statusBar = ViewBindings.findChildViewById<View>(view, R.id.status_bar)
                    if (statusBar != null) {
                        // Casts the inflated root to SlidingLinearLayout, so the layout's root
                        // must be that type.
                        fragmentPurchaseHistoryBinding = FragmentPurchaseHistoryBinding(
                            view as SlidingLinearLayout,
                            bottomNavigationBar,
                            navigationBar,
                            recyclerView,
                            statusBar
                        )
                        navigationBar.navTitle.text =
                            getString(R.string.payment_purchase_history)

                        fragmentPurchaseHistoryBinding.navigationBar.navBack.setOnClickListener {
                            activity?.onBackPressed()
                        }

                        // Uses the custom manager that lays out extra space beyond the visible
                        // area.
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
        // ViewModelProvider(this) scopes the view model to this fragment rather than to the
        // activity.
        viewModel = ViewModelProvider(this)[PurchaseHistoryViewModel::class.java]
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. Each emission
        // builds a new adapter, uses an empty list for null, and checks Play services availability
        // again.
        viewModel?.getOrderHistory()?.observe(viewLifecycleOwner) { orders ->
            // create adapter and set on purchase list
            fragmentPurchaseHistoryBinding.recyclerView.adapter =
                PurchaseHistoryAdapter(requireContext(), orders ?: listOf(),
                    GpBillingUtils.checkPlayServicesAvailable(requireContext()), orderClickListener)
        }
        // Requests a refresh that feeds the observer above, passing 0 as the second argument.
        viewModel?.refreshPurchaseHistory(requireContext(), 0)
    }

    override fun isFragmentViewDestroyed(): Boolean {
        return viewDestroyed
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDestroyed = true
    }

    override fun getScreenParams(): Bundle {
        return Bundle().apply {
            putString(EventParams.KEY_CONTENT_GROUP, "MyAccountPage")
        }
    }

    /**
     * Returns the application context, not the fragment's own context.
     */
    override fun getContext2(): Context? {
        return context?.applicationContext
    }

    override fun getActivity2(): FragmentActivity? = activity

    override fun getScreenName(): String {
        return "MyAccountPurchasedHistoryPage"
    }

    private val orderClickListener = object : PurchaseHistoryAdapter.OnPurchaseItemClickListener {
        // A null order is ignored; otherwise the order is passed as a Parcelable under the key
        // "order" to a new OrderDetailFragment.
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

            NavigationUtils.navigateToTarget(activity, fragment, null)
        }

        override fun onRestoreClick() {
            // Ignores taps while a restore is already in progress.
            if (isRestoring) return
            // Closes any existing progress dialog before showing a new one. The new dialog appears
            // only while the activity and context exist, but the flag and the restore go ahead
            // either way.
            if (!PageLifeUtils.isActivityDestroyed(activity)) {
                dismissLoadingDialog()
                if (context != null) {
                    requireActivity().run {
                        loadingDialog = CPProgressReminder.createAndShow(this, false, 0, false)
                    }
                }
            }
            // Set before restorePurchase runs, so any tap that lands during the call is ignored.
            isRestoring = true
            restorePurchase()
        }
    }

    private fun restorePurchase() {
        // Stops if the fragment or activity is already gone; requireContext below would throw
        // without a host.
        if (PageLifeUtils.isFragmentDestroyed(this) || PageLifeUtils.isActivityDestroyed(activity)) {
            return
        }
        val context = requireContext()
        if (!LoginTool.isLogin) {
            return
        }
        val userAccountId = RecordTool.getUserAccountId()
        // A restore is attempted only when the account ID is non-empty and Play services are
        // available.
        if (!TextUtils.isEmpty(userAccountId) && GpBillingUtils.checkPlayServicesAvailable(context)) {
            GpBillingLogManager.logNonFatal("PurchaseHistoryFragment, restorePurchase: when click restore key")
            // A FAIL result is handled here, at once, by closing the progress dialog and clearing
            // the flag, not through a callback.
            if (RestorePurchaseManager.restorePurchase(context, userAccountId, billingCallback, restoreCallback, true)
                == RestorePurchaseManager.RequestProcessResult.FAIL
            ) {
                dismissLoadingDialog()
                isRestoring = false
            }
        }
    }

    /**
     * Does nothing when no dialog was created or it is already hidden; the reference itself is
     * kept.
     */
    fun dismissLoadingDialog() {
        if (loadingDialog?.isShowing() == true) {
            loadingDialog?.dismiss()
        }
    }

    inner class BillingResultCallback : GpBillingConnectionManager.BillingConnectListener {

        override fun onConnected(billingResult: BillingResult?) {
            // nothing to do once billing is set up
        }

        /**
         * A connection failure shows the fail dialog with an empty list, so the message is
         * formatted with "".
         */
        override fun onConnectFailed(billingResult: BillingResult?) {
            if (PageLifeUtils.isActivityDestroyed(activity)) {
                return
            }
            // The cast requires the host activity to be an AppCompatActivity.
            showRestoreFailDialog(requireActivity() as AppCompatActivity, arrayListOf())
            dismissLoadingDialog()
            isRestoring = false
        }
    }

    inner class RestoreResultCallback : GpBillingConnectionManager.AllOrderRestoreListener {

        /**
         * The success list is not used; the message lists noProductIds plus the error codes of the
         * failed items.
         */
        override fun onRestoreFailure(
            success: ArrayList<GpBillingProductItem>,
            fail: ArrayList<GpBillingProductItem>,
            noProductIds: ArrayList<String>?
        ) {
            if (PageLifeUtils.isActivityDestroyed(activity)) {
                return
            }
            showRestoreFailDialog(requireActivity() as AppCompatActivity, collectProductIds(noProductIds, fail))
            dismissLoadingDialog()
            isRestoring = false
        }

        override fun onRestoreSuccess(
            success: ArrayList<GpBillingProductItem>, fail: ArrayList<GpBillingProductItem>)
        {
            if (PageLifeUtils.isActivityDestroyed(activity)) {
                return
            }
            // Success is shown only when no item failed; any failure switches to the fail dialog
            // listing the error codes.
            if (fail.size == 0) {
                ActivityAlertDialogBuilder(requireActivity() as AppCompatActivity).apply {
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
     * Created once with the fragment; as inner classes they read and reset the fragment's dialog
     * and flag.
     */
    private val billingCallback = BillingResultCallback()

    private val restoreCallback = RestoreResultCallback()

    /**
     * Collects restore error codes, not product IDs, from failed items and skips null or empty
     * codes. It removes duplicates and keeps first-seen order: noItem ["p1"] with codes ["E1",
     * "E1", ""] gives ["p1", "E1"].
     */
    private fun collectProductIds(
        noItem: ArrayList<String>?, failed: ArrayList<GpBillingProductItem>) : ArrayList<String> {
        val failedIds = arrayListOf<String>()
        if (noItem != null) {
            failedIds.addAll(noItem)
        }
        failed.forEach { restoredOrderItem->
            val restoreErrorCode = restoredOrderItem.flowKeyInfo?.orderApiError?.restoreErrorCode
            if (!restoreErrorCode.isNullOrEmpty()) {
                failedIds.add(restoreErrorCode)
            }
        }
        return ArrayList(failedIds.distinct())
    }

    private fun showRestoreFailDialog(
        activity: AppCompatActivity, productIds : ArrayList<String>)
    {
        // For example, ["p1", "E1"] becomes "[p1, E1]", and an empty list becomes "".
        val productIdsString = if (productIds.size > 0)
            productIds.joinToString(
                prefix = "[",
                postfix = "]",
                separator = ", ") else ""
        val message = activity.resources.getString(R.string.payment_restore_fail_desc, productIdsString)
        ActivityAlertDialogBuilder(activity).apply {
            setTitle(R.string.payment_restore_fail_title)
            setMessage(message)
            setPositiveButton(R.string.word_button_ok, null)
            show()
        }
    }
}
