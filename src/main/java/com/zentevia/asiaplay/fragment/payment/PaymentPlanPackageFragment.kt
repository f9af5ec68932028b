/*
 * Shows a scrolling list of price plan configurations inside a payment dialog and keeps an
 * optional horizontal tab bar in step with the scroll position. onCreate reads the plan package
 * and tracking values from the arguments, onCreateView caches the bound views, and onViewCreated
 * sets up the toolbar and calls loadPlanConfigurations. That call builds one view per
 * configuration with dividers between them, sets up the anchor tabs, then warns when no plan is
 * available. anchorTabDataList is shared state: views add to it, setupAnchorTabs hands it to the
 * tab adapter, and tab clicks and the scroll listener read it by position. Plan, detail and terms
 * clicks are forwarded to the parent, which every such path casts to PaymentDialogFragment, so
 * that must be the parent type.
 */
package com.zentevia.asiaplay.fragment.payment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentevia.asiaplay.R
import unnamed.DialogCallback
import com.zentevia.asiaplay.adapter.PaymentPlanConfigurationsTabAdapter
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanConfiguration
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanDetail
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanPackage
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanPackageType
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.databinding.FragmentPaymentPlanPackageBinding
import com.zentevia.asiaplay.databinding.ItemPaymentPlanConfigurationDividerBinding
import com.zentevia.asiaplay.helper.PlanPackageTrackingHelper
import com.zentevia.asiaplay.payment.model.plan.PlanAnchorTabData
import com.zentevia.asiaplay.payment.model.plan.PlanConfigurationModel
import com.zentevia.asiaplay.payment.model.plan.PlanConfigurationUtil
import com.zentevia.asiaplay.payment.model.plan.PlanDetailModel
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.widget.CPNestedScrollView

class PaymentPlanPackageFragment : BaseFragment() {

    /**
     * Set in onCreateView; the view fields below are copied out of it once so later code can reach
     * them with safe calls.
     */
    private var binding: FragmentPaymentPlanPackageBinding? = null
    private var navigationBar: View? = null
    private var backButton: View? = null
    private var titleView: TextView? = null
    private var tabRecyclerView: RecyclerView? = null
    private var tabDividerView: View? = null
    private var scrollView: CPNestedScrollView? = null
    private var configurationsContainer: LinearLayoutCompat? = null
    /**
     * Read from the "pricePlanPackage" argument in onCreate; when it is null,
     * loadPlanConfigurations builds nothing and shows no alert.
     */
    private var pricePlanPackage: GqlPricePlanPackage? = null
    private var programId: String? = null
    private var trackedProgramTitle: String? = null
    /**
     * Kept so the scroll listener can read and change the selected tab; it is only assigned when
     * more than one anchor tab exists.
     */
    private var tabAdapter: PaymentPlanConfigurationsTabAdapter? = null
    /**
     * Raised for the length of one scroll callback so that a nested callback returns at once
     * instead of running the tab search again.
     */
    private var scrollSelectionInProgress = false
    private var pricePlanLabels: List<String>? = null
    /**
     * One entry per non-FREE configuration view, in the order the views were added; tab positions
     * index straight into this list.
     */
    private val anchorTabDataList = ArrayList<PlanAnchorTabData>()

    /**
     * Passed to each configuration view so its clicks come back to this fragment, where every
     * callback first returns if the parent or this fragment is reported destroyed.
     */
    interface PlanSelectorListener {
        fun onPlanSelected(planId: String?)
        fun onPlanDetailSelected(
            pricePlanDetail: GqlPricePlanDetail,
            packageIndex: Int,
            parentInfoPackageType: GqlPricePlanPackageType?
        )

        fun onTermsClicked(termAndConditionTitle: String, termsAndConditions: List<String>)
    }

    private fun setupToolbar() {
        navigationBar?.setBackgroundResource(R.color.navigation_bar_background_gray)
        titleView?.text = resources.getString(R.string.payment_all_plans)

        backButton?.setOnClickListener {
            goBackToDialog()
        }
    }

    private fun setupViews() {
        setupToolbar()
        loadPlanConfigurations()
    }

    /**
     * The back button hands control to the parent dialog, but only while both the parent and this
     * fragment are alive.
     */
    private fun goBackToDialog() {
        if (PageLifeUtils.isFragmentDestroyed(parentFragment)) {
            return
        }

        if (PageLifeUtils.isFragmentDestroyed(this@PaymentPlanPackageFragment)) {
            return
        }

        (parentFragment as PaymentDialogFragment).handleBack()
    }

    /**
     * Builds the page content from the raw configurations. Both lifecycle guards must pass; the
     * detail ids are reset and the anchor list cleared before any view is added, so positions
     * start again at zero for this build.
     */
    fun bindPlanConfigurations(
        pricePlanConfigurations: List<GqlPricePlanConfiguration?>?
    ) {
        if (PageLifeUtils.isFragmentDestroyed(parentFragment)) {
            return
        }

        if (PageLifeUtils.isFragmentDestroyed(this@PaymentPlanPackageFragment)) {
            return
        }

        PlanDetailModel.resetIds()
        anchorTabDataList.clear()
        // Null configurations and configurations without a type are dropped. The index passed on
        // is the position in the filtered list, nulls included, so with [FREE, null, A] while
        // logged in the filtered list is [null, A] and A gets index 1.
        var planConfigurationModelList = arrayListOf<PlanConfigurationModel>()
        pricePlanConfigurations?.let { initialPricePlanConfigurationList ->
            var pricePlanConfigurationList: List<GqlPricePlanConfiguration?>? = initialPricePlanConfigurationList
            // 已登入時不顯示免費方案
            if (LoginTool.isLogin) {
                pricePlanConfigurationList = initialPricePlanConfigurationList.filter {
                    it?.type !== GqlPricePlanPackageType.FREE
                }
            }
            pricePlanConfigurationList?.forEachIndexed { index, configuration ->
                configuration?.let { config ->
                    config.type?.let { type ->
                        planConfigurationModelList.add(
                            PlanConfigurationUtil.createPlanConfigurationModel(
                                requireContext(),
                                type,
                                config,
                                index
                            )
                        )
                    }
                }
            }
        }
        // Each view must be added before its divider, and all views before setupAnchorTabs,
        // because addPlanConfigurationView is what fills anchorTabDataList.
        planConfigurationModelList.forEachIndexed { index, planConfigurationModel ->
            addPlanConfigurationView(planConfigurationModel)
            addDividerIfNeeded(planConfigurationModelList, index)
        }
        setupAnchorTabs(anchorTabDataList)

        // The impression is sent with the built model list, so configurations filtered out or
        // dropped above are not reported.
        PlanPackageTrackingHelper.trackPlanPackageImpression(
            context,
            planConfigurationModelList,
            pricePlanLabels,
            programId,
            trackedProgramTitle
        )
    }

    /**
     * Shows the "no plans" alert when the arguments carry isNoAvailablePlan = true or the util
     * finds no available plan in the given list; otherwise nothing happens.
     */
    fun checkNoAvailablePlan(pricePlanConfigurations: List<GqlPricePlanConfiguration?>?) {
        if (PageLifeUtils.isFragmentDestroyed(parentFragment)) {
            return
        }

        if (PageLifeUtils.isFragmentDestroyed(this@PaymentPlanPackageFragment)) {
            return
        }

        if (arguments?.getBoolean("isNoAvailablePlan") == true ||
            !PlanConfigurationUtil.hasAvailablePricePlan(pricePlanConfigurations)
        ) {
            // The alert's button steps the dialog back from this page (PlanTubeDialogClickListener
            // with this page as its DialogCallback).
            val paymentDialogFragment = parentFragment as PaymentDialogFragment
            paymentDialogFragment.showAlertDialog(
                null,
                getString(R.string.payment_no_plans),
                getString(R.string.payment_back),
                null,
                null,
                DialogCallback(this),
                false
            )
        }
    }

    /**
     * Runs only when a plan package was passed in; binding comes first so the alert, when shown,
     * appears over the built list.
     */
    fun loadPlanConfigurations() {
        if (PageLifeUtils.isFragmentDestroyed(parentFragment)) {
            return
        }

        if (PageLifeUtils.isFragmentDestroyed(this@PaymentPlanPackageFragment)) {
            return
        }

        pricePlanPackage?.let {
            bindPlanConfigurations(it.pricePlanConfigurations)
            checkNoAvailablePlan(it.pricePlanConfigurations)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Argument keys read here are "pricePlanPackage", "programId", "trackedProgramTitle" and
        // "pricePlanLabels"; each missing key leaves its field null.
        pricePlanPackage = arguments?.getParcelable("pricePlanPackage")
        programId = arguments?.getString("programId")
        trackedProgramTitle = arguments?.getString("trackedProgramTitle")
        pricePlanLabels = arguments?.getStringArrayList("pricePlanLabels")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent, and every later view lookup goes through the
        // cached fields set below.
        binding = FragmentPaymentPlanPackageBinding.inflate(inflater)
        navigationBar = binding?.navigationBar?.root
        backButton = binding?.navigationBar?.navBack
        titleView = binding?.navigationBar?.navTitle
        tabRecyclerView = binding?.paymentPlanConfigurationsTabBar
        tabDividerView = binding?.paymentPlanConfigurationsTabBarBg
        scrollView = binding?.scrollView
        configurationsContainer = binding?.configurationsContainer
        // binding was assigned just above, so the non-null assertion holds here.
        return binding!!.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Views must exist before setupViews, since the toolbar and configuration builders write
        // into the cached views.
        setupViews()
    }

    /**
     * A null planId does nothing; otherwise the id is handed to the parent's payment manager under
     * the "pricePlanId" key.
     */
    fun openPaymentForPlan(planId: String?) {
        if (PageLifeUtils.isFragmentDestroyed(parentFragment)) {
            return
        }

        if (PageLifeUtils.isFragmentDestroyed(this@PaymentPlanPackageFragment)) {
            return
        }

        if (null != planId) {
            val bundle = Bundle().apply {
                putString("pricePlanId", planId)
            }
            (parentFragment as PaymentDialogFragment).getPaymentManager().handleExtras(bundle)
        }
    }

    /**
     * Asks the model to build its view inside configurationsContainer and wires its clicks back to
     * this fragment; the view is appended only when the model returns one.
     */
    fun addPlanConfigurationView(planConfigurationModel: PlanConfigurationModel) {
        val context = requireContext()
        val view = planConfigurationModel.createView(
            context,
            configurationsContainer,
            object : PlanSelectorListener {

                override fun onPlanSelected(planId: String?) {
                    if (PageLifeUtils.isFragmentDestroyed(parentFragment) || PageLifeUtils.isFragmentDestroyed(this@PaymentPlanPackageFragment)) {
                        return
                    }

                    // Payment is started before the sign-up click is tracked, and both are skipped
                    // when the lifecycle check fails.
                    openPaymentForPlan(planId)
                    PlanPackageTrackingHelper.trackSignUpClick(this@PaymentPlanPackageFragment.context)
                }

                override fun onPlanDetailSelected(
                    pricePlanDetail: GqlPricePlanDetail,
                    packageIndex: Int,
                    parentInfoPackageType: GqlPricePlanPackageType?
                ) {
                    if (PageLifeUtils.isFragmentDestroyed(parentFragment) || PageLifeUtils.isFragmentDestroyed(this@PaymentPlanPackageFragment)) {
                        return
                    }

                    // Uses the detail's own id as the plan id, and tracks checkout with the
                    // package index and parent type given by the view.
                    openPaymentForPlan(pricePlanDetail.id)
                    PlanPackageTrackingHelper.trackBeginCheckout(
                        this@PaymentPlanPackageFragment.context,
                        pricePlanDetail,
                        packageIndex,
                        parentInfoPackageType,
                        programId,
                        trackedProgramTitle
                    )
                }

                override fun onTermsClicked(
                    termAndConditionTitle: String,
                    termsAndConditions: List<String>
                ) {
                    if (PageLifeUtils.isFragmentDestroyed(parentFragment) || PageLifeUtils.isFragmentDestroyed(this@PaymentPlanPackageFragment)) {
                        return
                    }

                    // Terms open as a new page pushed onto the parent dialog, and the click is
                    // tracked with this configuration's type.
                    val fragment = PlanTermAndConditionDetailFragment
                        .newInstance(termAndConditionTitle, termsAndConditions)
                    (parentFragment as PaymentDialogFragment).pushFragment(fragment)
                    PlanPackageTrackingHelper.trackPlanDetailClick(
                        this@PaymentPlanPackageFragment.context,
                        planConfigurationModel.planConfiguration.type
                    )
                }
            }
        )
        if (null != view) {
            configurationsContainer?.addView(view)
            // FREE configurations are shown but get no anchor tab, so tab positions count only the
            // other configurations.
            if (planConfigurationModel.planConfiguration.type !== GqlPricePlanPackageType.FREE) {
                anchorTabDataList.add(
                    PlanAnchorTabData(
                        planConfigurationModel,
                        view.findViewById(R.id.plan_configuration_stvod_anchor_area)
                    )
                )
            }
        }
    }

    /**
     * Adds a divider after the item at index unless it is the last one, or the second to last when
     * the last item is FREE. With four items and a FREE last one, dividers follow indexes 0 and 1
     * only; if the last item is not FREE, they follow 0, 1 and 2. A list of one item gets none.
     */
    fun addDividerIfNeeded(
        planConfigurationModelList: List<PlanConfigurationModel>,
        index: Int
    ) {
        val size = planConfigurationModelList.size
        if (
            size >= 2 &&
            index != size - 1 &&
            (index != size - 2 ||
                planConfigurationModelList.getOrNull(size - 1)
                    ?.planConfiguration?.type !== GqlPricePlanPackageType.FREE)
        ) {
            // Passing true attaches the divider to configurationsContainer right away, so it lands
            // after the view just added.
            ItemPaymentPlanConfigurationDividerBinding.inflate(
                LayoutInflater.from(context),
                configurationsContainer,
                true
            )
        }
    }

    /**
     * Tabs appear only when there are at least two anchors; with one or none the bar and its
     * background are hidden and the list's top margin is set to zero so it starts at the top.
     */
    fun setupAnchorTabs(anchorTabDataList: List<PlanAnchorTabData>) {
        if (anchorTabDataList.size > 1) {
            tabRecyclerView?.visibility = View.VISIBLE
            tabDividerView?.visibility = View.VISIBLE
            configurationsContainer?.let {
                // The cast requires the container's parent to be a FrameLayout; the margin leaves
                // room for the now visible tab bar.
                val layoutParams = it.layoutParams as FrameLayout.LayoutParams
                layoutParams.topMargin = resources.getDimensionPixelSize(
                    R.dimen.payment_plan_configuration_configurations_container_margin_top
                )
                it.layoutParams = layoutParams
            }

            val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val adapter = PaymentPlanConfigurationsTabAdapter(
                anchorTabDataList,
                object : PaymentPlanConfigurationsTabAdapter.TabSelectedListener {
                    override fun onTabSelected(position: Int) {
                        if (PageLifeUtils.isFragmentDestroyed(parentFragment)) {
                            return
                        }

                        if (PageLifeUtils.isFragmentDestroyed(this@PaymentPlanPackageFragment)) {
                            return
                        }

                        // Scrolls so the tapped configuration's anchor comes into place, choosing
                        // the amount from the anchor's visible rectangles. If its local visible
                        // top equals its global top, it scrolls by that top; if the local top is
                        // positive, the anchor is clipped at the top and it scrolls back up by
                        // that amount. Otherwise it scrolls by the gap between the anchor's global
                        // top and the scroll view's global top, e.g. anchor at 900 and scroll view
                        // at 200 gives a scroll of 700.
                        anchorTabDataList[position].anchorView?.let { view ->
                            val itemGlobal = Rect()
                            view.getGlobalVisibleRect(itemGlobal)
                            val localRect = Rect()
                            view.getLocalVisibleRect(localRect)
                            val scrollViewGlobalTop = run {
                                val global = Rect()
                                scrollView?.getGlobalVisibleRect(global)
                                global.top
                            }
                            CPLog.debug(TAG, "scrollViewGlobalTop: " + scrollViewGlobalTop)
                            CPLog.debug(TAG, "itemGlobalTop: " + itemGlobal.top)
                            CPLog.debug(TAG, "itemLocalTop: " + localRect.top)
                            if (localRect.top == itemGlobal.top) {
                                scrollView?.scrollBy(0, localRect.top)
                            } else if (localRect.top > 0) {
                                scrollView?.scrollBy(0, -localRect.top)
                            } else {
                                scrollView?.scrollBy(0, itemGlobal.top - scrollViewGlobalTop)
                            }
                        }
                    }
                }
            )
            tabAdapter = adapter
            tabRecyclerView?.layoutManager = manager
            tabRecyclerView?.adapter = adapter
            // The first tab starts selected, which the scroll listener uses as the starting point
            // for its search.
            adapter.setSelectedPosition(0)

            // Keeps the selected tab in step with scrolling. Only tabs past the current selection
            // in the scroll direction are checked, and a tab is chosen when the tab bar's bottom
            // edge lies within its anchor's global top and bottom.
            scrollView?.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (PageLifeUtils.isFragmentDestroyed(parentFragment)) {
                    return@setOnScrollChangeListener
                }

                if (PageLifeUtils.isFragmentDestroyed(this@PaymentPlanPackageFragment)) {
                    return@setOnScrollChangeListener
                }
                // 防止滾動回調在滑動調整期間重入
                if (scrollSelectionInProgress) return@setOnScrollChangeListener
                scrollSelectionInProgress = true

                tabAdapter?.let { tabs ->
                    val originalSelectedPosition = tabs.getSelectedPosition()
                    CPLog.debug(TAG, "original selected: " + originalSelectedPosition)
                    // A positive change in scrollY counts as scrolling down; zero or negative
                    // takes the scroll-up branch.
                    if (scrollY - oldScrollY > 0) {
                        CPLog.debug(TAG, "scroll down")
                        var foundVisibleItem = false
                        (anchorTabDataList.size - 1 downTo 0).forEach { index ->
                            if (foundVisibleItem) return@forEach
                            if (index <= originalSelectedPosition) return@forEach

                            // tabBar.bottom 落在 itemGlobal.top 與 itemGlobal.bottom 之間，
                            // 代表該 item 為首個可視位置，然後將 index 設為 selected
                            anchorTabDataList[index].anchorView?.let { thisItem ->
                                val itemGlobal = Rect()
                                thisItem.getGlobalVisibleRect(itemGlobal)
                                val tabBar = Rect()
                                tabRecyclerView?.getGlobalVisibleRect(tabBar)
                                CPLog.debug(TAG, "tabBar.bottom: " + tabBar.bottom)
                                CPLog.debug(TAG, "itemGlobal.top: " + itemGlobal.top)
                                CPLog.debug(TAG, "itemGlobal.bottom: " + itemGlobal.bottom)
                                // When the view can scroll no further down, the last tab is
                                // selected whatever the tab bar overlaps, since the last anchors
                                // may never reach the bar.
                                if (scrollView?.canScrollVertically(1) == false) { // Scroll end
                                    CPLog.debug(TAG, "scroll end")
                                    tabs.setSelectedPosition(anchorTabDataList.size - 1)
                                    CPLog.debug(TAG, "selected: " + (anchorTabDataList.size - 1))
                                    // Centring is posted to the scroll view's queue so it runs
                                    // after this callback has finished.
                                    scrollView?.post {
                                        refreshTabsAfterScrollDownEnd(tabs)
                                    }
                                } else if (tabBar.bottom in itemGlobal.top..itemGlobal.bottom) {
                                    tabs.setSelectedPosition(index)
                                    CPLog.debug(TAG, "selected: " + index)
                                    scrollView?.post {
                                        refreshTabsAfterScrollDown(tabs)
                                    }
                                    foundVisibleItem = true
                                }
                            }
                        }
                    } else {
                        CPLog.debug(TAG, "scroll up")
                        var foundVisibleItem = false
                        (0 until anchorTabDataList.size).forEach { index ->
                            if (foundVisibleItem) return@forEach
                            if (index >= originalSelectedPosition) return@forEach

                            // tabBar.bottom 落在 itemGlobal.top 與 itemGlobal.bottom 之間，
                            // 代表該 item 為首個可視位置，然後將 index 設為 selected
                            anchorTabDataList[index].anchorView?.let { thisItem ->
                                val itemGlobal = Rect()
                                thisItem.getGlobalVisibleRect(itemGlobal)
                                val tabBar = Rect()
                                tabRecyclerView?.getGlobalVisibleRect(tabBar)
                                CPLog.debug(TAG, "tabBar.bottom: " + tabBar.bottom)
                                CPLog.debug(TAG, "itemGlobal.top: " + itemGlobal.top)
                                CPLog.debug(TAG, "itemGlobal.bottom: " + itemGlobal.bottom)
                                // At the top of the scroll range the first tab is selected,
                                // mirroring the scroll-end case of the downward search.
                                if (scrollView?.canScrollVertically(-1) == false) { // Scroll end
                                    CPLog.debug(TAG, "scroll end")
                                    tabs.setSelectedPosition(0)
                                    CPLog.debug(TAG, "selected: 0")
                                    scrollView?.post {
                                        refreshTabsAfterScrollUpEnd(tabs)
                                    }
                                } else if (tabBar.bottom in itemGlobal.top..itemGlobal.bottom) {
                                    tabs.setSelectedPosition(index)
                                    CPLog.debug(TAG, "selected: " + index)
                                    scrollView?.post {
                                        refreshTabsAfterScrollUp(tabs)
                                    }
                                    foundVisibleItem = true
                                }
                            }
                        }
                    }
                }

                // Cleared when the callback ends so the next scroll event is handled again.
                scrollSelectionInProgress = false
            }
        } else {
            tabRecyclerView?.visibility = View.GONE
            tabDividerView?.visibility = View.GONE
            configurationsContainer?.let {
                val layoutParams = it.layoutParams as FrameLayout.LayoutParams
                layoutParams.topMargin = 0
                it.layoutParams = layoutParams
            }
        }
    }

    companion object {
        /**
         * Used as the log tag for the scroll and tab debug messages.
         */
        private val TAG = PaymentPlanPackageFragment::class.java.simpleName

        /**
         * All four refresh helpers make the same call, asking the adapter to centre its selected
         * tab.
         */
        private fun refreshTabsAfterScrollUpEnd(adapter: PaymentPlanConfigurationsTabAdapter) {
            adapter.scheduleCenterSelectedItem()
        }

        private fun refreshTabsAfterScrollUp(adapter: PaymentPlanConfigurationsTabAdapter) {
            adapter.scheduleCenterSelectedItem()
        }

        private fun refreshTabsAfterScrollDownEnd(adapter: PaymentPlanConfigurationsTabAdapter) {
            adapter.scheduleCenterSelectedItem()
        }

        private fun refreshTabsAfterScrollDown(adapter: PaymentPlanConfigurationsTabAdapter) {
            adapter.scheduleCenterSelectedItem()
        }
    }
}
