/*
 * Shows one thematic page: the id passed to newInstance travels in the arguments to a ViewModel,
 * and each package it emits builds one widget per child. Widgets report back through
 * WidgetResultCallback into pendingViews, keyed by position. They are attached to the container in
 * index order once every position is in, or after a ten-second fallback, while a loading dialog
 * covers the wait. reportVisibleItems sends impressions for attached widgets whose vertical center
 * is on screen, once per view until reportedViews is cleared on pause or hide. viewDestroyed stops
 * late callbacks from touching a torn-down view.
 */
package com.zentevia.asiaplay.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.ZenteViaWebPage
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.analytics.AnalyticsScreenHandle
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.base.OnFragmentBackPressedListener
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkParser
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.databinding.FragmentThematicBinding
import com.zentevia.asiaplay.dialog.AccountDialogHolder
import com.zentevia.asiaplay.helper.ActivityGettable
import com.zentevia.asiaplay.helper.PaymentControl
import com.zentevia.asiaplay.model.GenericThematicModel
import com.zentevia.asiaplay.model.GenericThematicPackage
import com.zentevia.asiaplay.navigation.ItemPageNavigation
import com.zentevia.asiaplay.navigation.toLaunchableFromModel
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener
import com.zentevia.asiaplay.utils.ScreenUtils
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.SlidingConstraintLayout
import com.zentevia.asiaplay.widget.CPNestedScrollView
import com.zentevia.asiaplay.widget.thematic.ThematicBannerWidget
import com.zentevia.asiaplay.widget.thematic.ThematicCurationWidget
import com.zentevia.asiaplay.widget.thematic.ThematicTextButtonWidget
import com.zentevia.asiaplay.widget.thematic.ThematicWidget
import com.zentevia.asiaplay.widget.thematic.ThematicWidgetResultCallback
import unnamed.DialogHelper
import unnamed.ThematicScrollIdleListener

/**
 * 主题 Fragment
 * - 显示主题内容
 */
class ThematicFragment : BaseFragment(), AnalyticsScreenHandle,
    OnFragmentViewDestroyedListener, ActivityGettable, OnFragmentBackPressedListener {

    companion object {
        /**
         * 用来存放主题的 id
         */
        private const val BUNDLE_THEMATIC_ID: String = "BUNDLE_THEMATIC_ID"

        /**
         * The id is stored in the arguments, which survive fragment re-creation; onCreate and
         * getScreenParams read it back from there.
         */
        @JvmStatic
        fun newInstance(thematicId: String): ThematicFragment {
            val args = Bundle().apply {
                putString(BUNDLE_THEMATIC_ID, thematicId)
            }
            return ThematicFragment().apply { arguments = args }
        }
    }

    private var slidingLayout: SlidingConstraintLayout? = null

    /**
     * 内容滚动 View
     */
    private var scrollView: CPNestedScrollView? = null

    /**
     * 所有主题组件挂载的容器
     */
    private var widgetContainer: LinearLayoutCompat? = null

    /**
     * 主题 id
     * 进入该 Fragment 的必要参数
     */
    private var thematicId: String? = null

    /**
     * 用来存放已经被添加到主题里面的页面组件
     */
    private val attachedItems: ArrayList<ThematicWidget> = ArrayList()
    /**
     * Assigned in onViewCreated; because it is lateinit, reading it before then throws.
     */
    private lateinit var viewModel: ThematicFragmentViewModel

    /**
     * Scratch rects reused by reportVisibleItems, so no Rect is allocated per widget on each pass.
     */
    private val globalRect: Rect = Rect()
    private val localRect: Rect = Rect()

    /**
     * Only one dialog is tracked; onThematicPackage dismisses any earlier one before storing a new
     * holder here.
     */
    private var loadingDialog: AccountDialogHolder? = null

    /**
     * 用来暂时存放即将显示到页面上的内容
     */
    private val pendingViews = HashMap<Int, ThematicWidget>()

    /**
     * 用来纪录已经上报过的 item
     */
    private val reportedViews = HashSet<Int>()
    /**
     * Set in onDestroyView and reset in onCreateView; callbacks and the delayed attach check it so
     * they do nothing once the view is gone.
     */
    private var viewDestroyed = false
    private val isRefreshing = false

    /**
     * delayMillis (15 s) is handed to DialogHelper.show, while autoScrollDelay (10 s) is when
     * onThematicPackage attaches whatever widgets have reported.
     */
    private val delayMillis = 15 * 1000
    private val autoScrollDelay = 10 * 1000L

    interface OpenItemPageListener {
        fun openItemPage(model: GenericProgramModel)
    }

    private val openItemPageListener = object : OpenItemPageListener {
        override fun openItemPage(model: GenericProgramModel) {
            // Launches nothing when PageLifeUtils reports the hosting activity destroyed.
            if (PageLifeUtils.isActivityDestroyed(activity)) {
                return
            }
            ItemPageNavigation.launchItemPage(activity, model.toLaunchableFromModel(), null)
        }
    }

    interface OpenUrlListener {
        fun openUrl(targetType: String?, uri: String?)
    }

    private val openUrlListener = object : OpenUrlListener {
        override fun openUrl(targetType: String?, uri: String?) {
            if (PageLifeUtils.isActivityDestroyed(activity)) {
                return
            }
            activity?.let { activity ->
                if (TextUtils.equals(targetType, GenericThematicModel.ThematicButtonRedirectType.ALL_PLANS.type)) {
                    // The all-plans target ignores uri and opens the intro payment dialog with
                    // parameters parsed from the plan-intro page's URL.
                    val parsedDeepLink = DeepLinkParser.parseDeepLink(ZenteViaWebPage.getPlanIntroUrl())
                    PaymentControl.showIntroPaymentDialog(activity, parsedDeepLink.parameters, null)
                    return
                }
                // A null uri opens nothing, and a uri no installed app can view is dropped by the
                // catch below.
                uri ?: return
                try {
                    val webUri = Uri.parse(uri)
                    webUri?.let {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, webUri))
                    }
                } catch (e: ActivityNotFoundException) {
                    // catch the case that there are NO activity can handle the uri safely.
                }
            }
        }

    }

    /**
     * The page's widgets report here as their data comes in; once the last one (by position) is
     * in, the pending ones are attached in order.
     */
    private inner class WidgetResultCallback(private val position: Int, private val count: Int) :
        ThematicWidgetResultCallback {
        override fun onWidgetInitialized(widget: ThematicWidget?) {
            // Null widgets are not stored, so a failed child keeps the map short of count and the
            // page waits for the timed fallback. Example: with 3 children, if only widgets 0 and 2
            // report, the size stays 2 and only the fallback attaches them.
            if (widget == null || viewDestroyed) {
                return
            }
            pendingViews[position] = widget
            if (pendingViews.size == count) {
                attachPendingViews(count)
            }
        }

        override fun onAllInitialized() {
            // Runs an impression pass so widgets already on screen are reported without waiting
            // for a scroll to go idle.
            reportVisibleItems()
        }
    }

    // 布局控件

    /**
     * 导航栏
     */
    private var navigationBar: View? = null

    private var statusBar: View? = null

    /**
     * 标题
     */
    private var titleView: CPTextView? = null
    private var binding: FragmentThematicBinding? = null

    override fun isScreenTrackable(): Boolean = true

    override fun getScreenName(): String {
        return "ThematicPage"
    }

    override fun getScreenParams(): Bundle {
        return Bundle().apply {
            // The screen class carries the thematic id, or null when the fragment was built
            // without arguments.
            putString(EventParams.KEY_SCREEN_CLASS, arguments?.getString(BUNDLE_THEMATIC_ID))
            putString(EventParams.KEY_CONTENT_GROUP, "ThematicPage")
        }
    }

    /**
     * 当前页面为可见页面
     */
    override fun onFragmentReShown() {
        super.onFragmentReShown()
        reportVisibleItems()
    }

    override fun onFragmentHidden() {
        super.onFragmentHidden()
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return
        }
        // Clearing lets every visible widget be reported again the next time the page is shown.
        reportedViews.clear()
    }

    override fun onResumeFromTab() {
        super.onResumeFromTab()
        reportVisibleItems()
    }

    override fun onTabVisibilityChanged(hidden: Boolean) {
        super.onTabVisibilityChanged(hidden)
        reportVisibleItems()
    }

    // Lifecycles

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the argument, thematicId becomes null and onViewCreated passes no id to the
        // ViewModel.
        arguments?.getString(BUNDLE_THEMATIC_ID).let {
            thematicId = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // 绑定视图控件，缺少必要控件时抛出异常
        this.viewDestroyed = false
        val viewBinding = FragmentThematicBinding.inflate(inflater, container, false)
        binding = viewBinding

        // 获取视图控件
        this.slidingLayout = viewBinding.rootView
        this.scrollView = viewBinding.thematicScrollView
        this.widgetContainer = viewBinding.thematicWidgetContainer
        this.navigationBar = viewBinding.navigationBar.root
        this.statusBar = viewBinding.navigationBar.navBack
        this.titleView = viewBinding.navigationBar.navTitle
        return viewBinding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置导航栏背景颜色
        navigationBar?.setBackgroundResource(R.color.ItemPageBackgroundArea)

        statusBar?.setOnClickListener { activity?.onBackPressed() }

        // 给滚动视图添加事件监听
        scrollView?.setOnScrollIdleListener(ThematicScrollIdleListener(this))

        // 监听 ViewModel 中的数据变化
        viewModel = ViewModelProvider(this).get(ThematicFragmentViewModel::class.java)
        // Observed with viewLifecycleOwner, so results stop arriving once the view is destroyed;
        // each emitted package goes through onThematicPackage.
        viewModel.thematicPackage.observe(viewLifecycleOwner, ObserverAdapter { onThematicPackage(it as GenericThematicPackage?) })

        // 如果存在主题 id 则交给 ViewModel
        if (!TextUtils.isEmpty(thematicId)) {
            viewModel.thematicResourceId.value = thematicId!!
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return
        }
        val orientation = newConfig.orientation

        // Returns to the top, then tells each attached widget whether the new orientation is
        // landscape and whether the device is a tablet.
        scrollView?.scrollTo(0, 0)

        val context = requireContext()
        val isTablet = ScreenUtils.isTabletDevice(context)

        attachedItems.forEach { playlistWidget ->
            playlistWidget.onConfigurationChanged(context, orientation == Configuration.ORIENTATION_LANDSCAPE, isTablet)
        }
    }

    /**
     * 报告处于可视区域的主页组件
     */
    fun reportVisibleItems() {
        val activity = activity

        // Reports only while the host is a MainActivity with this fragment on top, so a covered
        // page sends no impressions.
        if (PageLifeUtils.isActivityDestroyed(activity)
            || PageLifeUtils.isFragmentDestroyed(this) || activity !is MainActivity) {
            return
        }

        val isMyPageOnTop = activity.isFragmentOnTop(this)
        if (!isMyPageOnTop) {
            return
        }

        attachedItems.forEach { playlistWidget ->
            if (PageLifeUtils.isFragmentDestroyed(this)) {
                // Fragment 已被销毁时跳过该组件
                return@forEach
            }

            val context = requireContext()
            val isReady = playlistWidget.dataInitialized
            // The view's hash code is the dedupe key in reportedViews; a missing view maps to 0.
            val hashCode = playlistWidget.getView()?.hashCode() ?: 0

            val isReportedAlready = reportedViews.contains(hashCode)
            // 如果是可视组件则进行处理
            if (isReady && !isReportedAlready) {
                val view = playlistWidget.getView()
                if (view != null && view.visibility == View.VISIBLE && view.height > 0) {
                    view.getGlobalVisibleRect(globalRect)
                    view.getLocalVisibleRect(localRect)
                    // A widget counts as seen when its vertical midpoint lies strictly inside the
                    // visible part of the view, in the view's own coordinates. Example: a height
                    // of 400 gives centerY 200, so a visible span of 0..300 reports it and
                    // 250..400 does not.
                    val centerY = view.height * 0.5
                    if (centerY > localRect.top && centerY < localRect.bottom) {
                        playlistWidget.trackImpression(context)
                        reportedViews.add(hashCode)
                    }
                }
            }
        }
    }

    /**
     * 将暂存的页面组件挂载到组件容器
     */
    fun attachPendingViews(position: Int) {
        if (pendingViews.isNotEmpty()) {
            // position acts as a count here. Indices 0 until position are walked in order, so the
            // page keeps the children's order even though widgets report in any order; absent
            // indices are skipped.
            for (i in 0 until position) {
                val item = pendingViews[i]
                val view = item?.getView()
                if (item == null || view == null) {
                    continue
                }
                // Without a container nothing is added, and the widget is not tracked in
                // attachedItems either.
                widgetContainer?.let {
                    it.addView(view)
                    attachedItems.add(item)
                }
            }

            widgetContainer?.requestLayout()
            // Dismissal is posted so it runs after the views just added are queued for layout.
            widgetContainer?.post { dismissLoadingDialog() }
            // Cleared so a later call, such as the timed fallback, finds the map empty and
            // attaches nothing twice.
            pendingViews.clear()
        }
    }

    override fun onFragmentPaused() {
        super.onFragmentPaused()
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return
        }
        reportedViews.clear()
    }

    override fun onDestroyView() {
        // The flag is set first, so callbacks arriving during teardown return early.
        this.viewDestroyed = true
        attachedItems.clear()
        pendingViews.clear()
        super.onDestroyView()
    }

    override fun getContext2(): Context? {
        // Hands out the activity's application context, or null when the fragment is detached.
        return activity?.applicationContext
    }

    override fun isFragmentViewDestroyed(): Boolean {
        return viewDestroyed
    }

    /**
     * Returning false leaves the back press to the host.
     */
    override fun handleBackPressed(): Boolean = false

    override fun getActivity2() = activity

    /**
     * Lets callers reset impressions so the next reportVisibleItems pass reports visible widgets
     * again.
     */
    fun clearReportedViews() {
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return
        }
        reportedViews.clear()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * The package of the page's id: its title and background, and a widget for each child, each
     * reporting to a [WidgetResultCallback] of its position. A failed load (null) leaves the page
     * empty.
     */
    fun onThematicPackage(result: GenericThematicPackage?) {
        if (result == null || PageLifeUtils.isFragmentDestroyed(this)) {
            return
        }
        titleView?.text = result.title ?: ""
        result.backgroundColor?.let { slidingLayout?.setBackgroundColor(it) }
        // A package with no children keeps its title and background, but shows no dialog and
        // schedules no attach.
        val items = result.children ?: return
        if (!PageLifeUtils.isActivityDestroyed(activity)) {
            // Any dialog from an earlier package is closed before a new one is shown and stored.
            dismissLoadingDialog()
            val dialogHolder = AccountDialogHolder()
            DialogHelper.show(requireActivity(), dialogHolder, false, delayMillis, false)
            loadingDialog = dialogHolder
        }
        // Widgets whose data has not come in by then are left out, and the dialog closes.
        Handler(Looper.getMainLooper()).postDelayed({
            // isRefreshing is fixed at false, so only a destroyed view stops this attach.
            if (!isRefreshing && !viewDestroyed) {
                attachPendingViews(items.size)
                dismissLoadingDialog()
            }
        }, autoScrollDelay)
        val context = requireContext()
        items.forEachIndexed { i, model ->
            val callback = WidgetResultCallback(i, items.size)
            // Both banner heights share one widget class, TEXT_BUTTON gets the url listener, and
            // every other type becomes a curation widget with the item-page listener.
            val widget: ThematicWidget = when (model.widgetType) {
                GenericThematicModel.WidgetType.BANNER_TALL, GenericThematicModel.WidgetType.BANNER_SHORT ->
                    ThematicBannerWidget(context, widgetContainer, model, screenName, callback)
                GenericThematicModel.WidgetType.TEXT_BUTTON ->
                    ThematicTextButtonWidget(context, widgetContainer, model, screenName, openUrlListener, callback)
                else -> ThematicCurationWidget(context, widgetContainer, model, screenName, openItemPageListener, callback)
            }
            widget.dataPosition = i
            // A curation widget starts its own load when it is set up.
            if (widget !is ThematicCurationWidget) {
                widget.initLoadData(context)
            }
        }
    }
}
