package com.zentevia.asiaplay.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkParser
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.dialog.AccountDialogHolder
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.SlidingConstraintLayout
import com.zentevia.asiaplay.widget.CPNestedScrollView
import unnamed.AnalyticsPayloadFactory
import com.zentevia.asiaplay.helper.ActivityGettable
import unnamed.BundleSource
import unnamed.Callback
import unnamed.CallbackHolder
import unnamed.ClickListenerAdapter
import unnamed.DeviceUtils
import unnamed.Flaggable
import unnamed.FragmentCallRunnable
import unnamed.IntroPaymentOptions
import unnamed.ItemPageHelper
import unnamed.LiveDataObserver
import unnamed.NavigationBarBinding
import unnamed.PageTrackable
import com.zentevia.asiaplay.helper.PaymentControl
import unnamed.PlaylistWidgetBase
import unnamed.SlidingPanelHolder
import unnamed.ThematicScrollIdleListener
import unnamed.UiActionHandler
import unnamed.UrlChecks
import unnamed.ViewFinder
import unnamed.WidgetSection

/**
 * 主题 Fragment
 * - 显示主题内容
 */
class ThematicFragment : BaseFragment(), PageTrackable, BundleSource,
    OnFragmentViewDestroyedListener, ActivityGettable, Flaggable {

    companion object {
        /**
         * 用来存放主题的 id
         */
        private const val BUNDLE_THEMATIC_ID: String = "BUNDLE_THEMATIC_ID"

        @JvmStatic
        fun newInstance(thematicId: String): ThematicFragment {
            // The id travels in arguments, which are kept across fragment recreation, and onCreate
            // reads it back.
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
    private val attachedItems: ArrayList<PlaylistWidgetBase> = ArrayList()
    private lateinit var viewModel: ThematicFragmentViewModel

    private val globalRect: Rect = Rect()
    private val localRect: Rect = Rect()

    private var loadingDialog: AccountDialogHolder? = null

    /**
     * 用来暂时存放即将显示到页面上的内容
     */
    private val pendingViews = HashMap<Int, PlaylistWidgetBase>()

    /**
     * 用来纪录已经上报过的 item
     */
    private val reportedViews = HashSet<Int>()
    private var viewDestroyed = false
    private val isRefreshing = false

    private val delayMillis = 15 * 1000
    private val autoScrollDelay = 10 * 1000L

    interface ProgramClickListener {
        fun onProgramClick(model: GenericProgramModel, entry: Bundle)
    }

    private val programClickListener = object : ProgramClickListener {
        override fun onProgramClick(model: GenericProgramModel, entry: Bundle) {
            // Clicks can arrive after the host activity is gone, and launching is skipped then.
            if (PageLifeUtils.isActivityDestroyed(activity)) {
                return
            }
            ItemPageHelper.launchPageWithArgs(activity, AnalyticsPayloadFactory.create(model), null, true, entry)
        }
    }

    interface LinkClickListener {
        fun onLinkClick(targetType: String, uri: String?)
    }

    private val linkClickListener = object : LinkClickListener {
        override fun onLinkClick(targetType: String, uri: String?) {
            if (PageLifeUtils.isActivityDestroyed(activity)) {
                return
            }
            activity?.let { activity ->
                if (TextUtils.equals(targetType, WidgetSection.TargetType.ALL_PLANS.type)) {
                    // The all-plans target ignores uri and opens the intro payment dialog with
                    // parameters parsed from the base URL plus "/plan-intro".
                    val parsedDeepLink = DeepLinkParser.parseDeepLink(UrlChecks.getBaseUrl() + "/plan-intro")
                    IntroPaymentOptions().extras = null
                    PaymentControl.showIntroPaymentDialog(activity, parsedDeepLink.parameters, null)
                    return
                }
                // Every other target needs a uri, so a null uri makes the click do nothing.
                uri ?: return
                // startActivity throws ActivityNotFoundException when nothing can open the URI. It
                // is caught, so the click then has no effect.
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

    // 布局控件

    /**
     * 导航栏
     */
    private var navigationBar: ConstraintLayout? = null

    private var statusBar: LinearLayout? = null

    /**
     * 标题
     */
    private var titleView: CPTextView? = null
    private var binding: SlidingPanelHolder? = null

    override fun getScreenName(): String {
        return "ThematicPage"
    }

    override fun getScreenParams(): Bundle {
        return Bundle().apply {
            // Screen class carries the thematic id from arguments and is null when none was given.
            putString(EventParams.KEY_SCREEN_CLASS, arguments?.getString(BUNDLE_THEMATIC_ID))
            putString(EventParams.KEY_CONTENT_GROUP, "ThematicPage")
        }
    }

    /**
     * 当前页面为可见页面
     */
    override fun onPageVisible() {
        reportVisibleItems()
    }

    override fun onPageLeft() {
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return
        }
        // Clearing lets every widget be reported again the next time the page becomes visible.
        reportedViews.clear()
    }

    override fun onPageActive() {
        reportVisibleItems()
    }

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        reportVisibleItems()
    }

    // Lifecycles

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString(BUNDLE_THEMATIC_ID).let {
            thematicId = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // 绑定视图控件，缺少必要控件时抛出异常
        val view = inflater.inflate(R.layout.fragment_thematic, container, false)
        // missingId always names the next view to look up, so when the chain stops early the
        // exception names the first absent view.
        var missingId = R.id.navigation_bar
        val navigationBarView = ViewFinder.findChildViewById(view, R.id.navigation_bar)
        if (navigationBarView != null) {
            val bar: NavigationBarBinding = NavigationBarBinding.bind(navigationBarView)
            missingId = R.id.status_bar
            val statusBarView = ViewFinder.findChildViewById(view, R.id.status_bar)
            if (statusBarView != null) {
                missingId = R.id.thematic_scroll_view
                val contentScrollView =
                    ViewFinder.findChildViewById(view, R.id.thematic_scroll_view) as CPNestedScrollView?
                if (contentScrollView != null) {
                    missingId = R.id.thematic_widget_container
                    val widgetContainerView =
                        ViewFinder.findChildViewById(view, R.id.thematic_widget_container) as LinearLayoutCompat?
                    if (widgetContainerView != null) {
                        // The layout root is cast to SlidingConstraintLayout. A different root
                        // type fails here with a cast error instead of the missing-view error.
                        val slidingPanel = view as SlidingConstraintLayout
                        binding = SlidingPanelHolder(
                            slidingPanel,
                            bar,
                            statusBarView,
                            contentScrollView,
                            widgetContainerView
                        )

                        // 获取视图控件
                        this.slidingLayout = slidingPanel
                        this.scrollView = contentScrollView
                        this.widgetContainer = widgetContainerView
                        this.navigationBar = bar.root
                        this.statusBar = bar.backButton
                        this.titleView = bar.title

                        DeviceUtils.applyStatusBarStyle(context)

                        val orientation = resources.configuration.orientation
                        return binding?.slidingLayout
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // This is reached only when one of the four required views is absent.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置导航栏背景颜色
        navigationBar?.setBackgroundResource(R.color.ItemPageBackgroundArea)

        statusBar?.setOnClickListener(ClickListenerAdapter(this, 2))

        // 给滚动视图添加事件监听
        scrollView?.setOnScrollIdleListener(ThematicScrollIdleListener(this))

        // 监听 ViewModel 中的数据变化
        viewModel = ViewModelProvider(this).get(ThematicFragmentViewModel::class.java)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume for a
        // recreated view.
        viewModel.thematicPackage.observe(viewLifecycleOwner, ThematicObserverWrapper(UiActionHandler(this, 3)))

        // 如果存在主题 id 则交给 ViewModel
        if (!TextUtils.isEmpty(thematicId)) {
            // The not-null assertion holds because TextUtils.isEmpty is also true for null.
            // Without an id nothing is handed to the view model.
            viewModel.thematicResourceId.l(thematicId!!)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Returns before requireContext, which throws when the fragment is no longer attached to a
        // host.
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return
        }
        val orientation = newConfig.orientation

        scrollView?.scrollTo(0, 0)

        val context = requireContext()

        attachedItems.forEach { playlistWidget ->
            playlistWidget.onConfigurationChanged(context)
        }
    }

    /**
     * 报告处于可视区域的主页组件
     */
    fun reportVisibleItems() {
        val activity = activity

        // Reporting needs a live MainActivity host, so any other host leaves the page silent.
        if (PageLifeUtils.isActivityDestroyed(activity)
            || PageLifeUtils.isFragmentDestroyed(this) || activity !is MainActivity) {
            return
        }

        // Reports are sent only while this fragment is the top page of MainActivity. Pages hidden
        // beneath it report nothing.
        val isMyPageOnTop = activity.isFragmentOnTop(this)
        if (!isMyPageOnTop) {
            return
        }

        attachedItems.forEach { playlistWidget ->
            if (PageLifeUtils.isFragmentDestroyed(this)) {
                // Fragment 已被销毁时跳过该组件
                return@forEach
            }

            // requireContext throws on a detached fragment, so the destroyed check above runs
            // first for every widget.
            val context = requireContext()
            val isReady = playlistWidget.isReady()
            // The report key is the identity hash of the widget's view. A widget without a view
            // maps to 0, but only widgets with a non-null view can pass the checks below.
            val hashCode = playlistWidget.view?.hashCode() ?: 0

            val isReportedAlready = reportedViews.contains(hashCode)
            // 如果是可视组件则进行处理
            if (isReady && !isReportedAlready && playlistWidget.isActive) {
                val view = playlistWidget.view
                if (view != null && view.visibility == View.VISIBLE && view.height > 0) {
                    view.getGlobalVisibleRect(globalRect)
                    view.getLocalVisibleRect(localRect)
                    // A widget counts as seen once the vertical midpoint of its view lies inside
                    // the view's visible part. For example, height 400 gives centerY 200, so it is
                    // reported when localRect spans 150 to 400 but not when it starts at 250.
                    val centerY = view.height * 0.5
                    if (centerY > localRect.top && centerY < localRect.bottom) {
                        playlistWidget.onShown(context)
                        // Recording the key stops the widget from being reported again until
                        // reportedViews is cleared on page leave, pause or clearReportedViews.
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
        // Only keys 0 until position are attached, in key order, so widgets enter the container in
        // that order. For example, position 3 with keys 0, 1, 2 and 5 attaches 0 to 2, and 5 is
        // discarded when the map is cleared.
        if (pendingViews.isNotEmpty()) {
            for (i in 0 until position) {
                val item = pendingViews[i]
                val view = item?.view
                if (item == null || view == null) {
                    continue
                }
                // An item joins attachedItems only when its view was added, so attachedItems stays
                // in step with the container's children.
                widgetContainer?.let {
                    it.addView(view)
                    attachedItems.add(item)
                }
            }

            widgetContainer?.requestLayout()
            widgetContainer?.post(FragmentCallRunnable(this, 1))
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
        // The flag is set before super, so checks made during the teardown in super already see
        // true.
        this.viewDestroyed = true
        super.onDestroyView()
    }

    override fun getContext2(): Context? {
        return activity?.applicationContext
    }

    override fun isFragmentViewDestroyed(): Boolean {
        return viewDestroyed
    }

    override fun handleBackPressed(): Boolean = false

    override fun isPageTrackable(): Boolean = true

    override fun clearReportedViews() {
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
     * ThematicObserverWrapper
     */
    class ThematicObserverWrapper(
        private val handler: UiActionHandler
    ) : LiveDataObserver, CallbackHolder {
        override fun getObserver(): Callback? {
            return handler
        }

        override fun onChanged(result: Any?) {
            handler.invoke(result)
        }

        /**
         * Equality and hashCode both depend only on the wrapped handler, so two wrappers around
         * one handler count as the same observer.
         */
        override fun equals(other: Any?): Boolean {
            if (other is LiveDataObserver && other is CallbackHolder) {
                return handler == (other as CallbackHolder).getObserver()
            } else return false
        }

        override fun hashCode(): Int {
            return handler.hashCode()
        }
    }
}
