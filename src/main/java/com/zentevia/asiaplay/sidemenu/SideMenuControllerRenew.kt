/*
 * Drives the app's side drawer menu. It binds the drawer's views and routes their clicks to
 * navigation, sign-in, payment, web pages and dialogs. It also keeps the menu in step with login
 * state. Construction binds the views first, then wires a drawer listener, LiveData observers from
 * a UserProfileViewModel scoped to the home fragment, and event-bus handlers. refreshSideMenu is
 * the central step: drawer opening, profile, login and logout events all lead into it to switch
 * item visibility and start data fetches. The HotTicketCountEvent handler renders counts through
 * showTicketCount, which stores the count on the view for later clicks, while loadGreetingAd fills
 * the promo image and the URL its clicks open.
 */
package com.zentevia.asiaplay.sidemenu

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.pm.PackageInfoCompat
import androidx.core.content.res.ResourcesCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zentevia.asiaplay.ZenteViaWebPage
import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.WebCMS
import com.zentevia.asiaplay.accountflow.ui.page.AccountFlowTrackingHelper
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.cache.CommonCache
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice.WebCMSService
import com.zentevia.asiaplay.cloud.callback.CompatibleCallback
import com.zentevia.asiaplay.cloud.model.Me
import com.zentevia.asiaplay.cloud.utils.RequestBodyResponseBodyProcessor
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.datasource.impl.SocialProfileDataSourceImpl
import com.zentevia.asiaplay.event.GroupPlanActionEvent
import com.zentevia.asiaplay.event.HamiPassIdentityEvent
import com.zentevia.asiaplay.event.HotTicketCountEvent
import com.zentevia.asiaplay.event.LoginEvent
import com.zentevia.asiaplay.event.LogoutEvent
import com.zentevia.asiaplay.event.SideMenuEvent
import com.zentevia.asiaplay.event.TerritoryEvent
import com.zentevia.asiaplay.fragment.DeviceManagerFragment
import com.zentevia.asiaplay.fragment.GroupManagementFragment
import com.zentevia.asiaplay.fragment.HomeFragment
import com.zentevia.asiaplay.fragment.MyParentalFragment
import com.zentevia.asiaplay.fragment.MyProfileFragment
import com.zentevia.asiaplay.fragment.PurchaseHistoryFragment
import com.zentevia.asiaplay.fragment.RedeemCodeFragment
import com.zentevia.asiaplay.fragment.SupportAndInformationFragment
import com.zentevia.asiaplay.fragment.TicketDetailListFragment
import com.zentevia.asiaplay.fragment.VideoQualityManagerFragment
import com.zentevia.asiaplay.helper.ActivityGettable
import com.zentevia.asiaplay.helper.PaymentControl
import com.zentevia.asiaplay.helper.WelcomeHelper
import com.zentevia.asiaplay.helper.social.SocialProfileTrackingHelper
import com.zentevia.asiaplay.image.builder.CustomImageLoader
import com.zentevia.asiaplay.model.social.SocialProfileUIModel
import com.zentevia.asiaplay.navigation.NavigationToSocialProfileArg
import com.zentevia.asiaplay.navigation.NavigationUtils
import com.zentevia.asiaplay.navigation.PushTarget
import com.zentevia.asiaplay.navigation.SignInNavigation
import com.zentevia.asiaplay.navigation.SocialNavigation
import com.zentevia.asiaplay.repository.SocialProfileRepository
import com.zentevia.asiaplay.repository.UserProfileRepository
import com.zentevia.asiaplay.tool.DeveloperHelper
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.tool.RecordTool
import com.zentevia.asiaplay.utils.BrowseUtils
import com.zentevia.asiaplay.view.SideMenuItemView
import com.zentevia.asiaplay.viewmodel.UserProfileViewModel
import com.zentevia.asiaplay.widget.listener.OnTimerSingleClickListener
import com.github.aakira.expandablelayout.ExpandableLayoutListener
import com.github.aakira.expandablelayout.ExpandableLinearLayout
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Acts as the click listener for most bound views, dispatched in onSingleClick, and as
 * ActivityGettable by returning the constructor's activity. drawerLayout is both the view root
 * searched by bindViews and the source of drawer callbacks. homeFragment owns the ViewModel and is
 * the lifecycle owner of its observers through viewLifecycleOwner, so its view must already exist
 * when this controller is constructed.
 */
class SideMenuControllerRenew(private var activity: FragmentActivity, private val homeFragment: HomeFragment, private val drawerLayout: DrawerLayout) : OnTimerSingleClickListener, ActivityGettable {
    companion object {
        /**
         * Reads the stored account type, maps it to a login-method name and logs a logout with it.
         * showLogoutDialog hands it to LoginTool as a lambda, so when it runs is up to LoginTool.
         */
        private fun trackAccountType() {
            val accountType = RecordTool.getUserAccountType()
            val loginMethod = AnalyticsTrackUtils.getLoginMethodName(accountType)

            // Tracking AccountFlow
            AccountFlowTrackingHelper.trackLogout(loginMethod)
        }
    }

    /**
     * Holds the same object as drawerLayout once bindViews runs; refreshSideMenu asks it for a
     * fresh layout after switching visibilities.
     */
    private var rootView: View? = null
    private var scrollView: ScrollView? = null
    private var viewModel: UserProfileViewModel? = null

    // My Profile section
    private var topLayout: View? = null
    private var userAvatar: ImageView? = null
    private var userName: TextView? = null

    // Account status
    private var accountInfoSection: View? = null
    private var accountStatus: TextView? = null
    /**
     * Besides its text, this view carries the current ticket count as a tag under R.id.tag_data,
     * written by showTicketCount and read by onTicketsStatusClick. Its enabled flag also decides
     * whether clicks open the ticket list.
     */
    private var ticketsStatus: TextView? = null // 顯示點數

    // Login prompt (未登入時)
    private var loginSection: View? = null
    private var loginButton: View? = null

    // All plans button
    private var allPlansButton: View? = null

    // Regular menu items section
    private var allPlanItem: SideMenuItemView? = null
    private var socialProfileItem: SideMenuItemView? = null
    private var profileItem: SideMenuItemView? = null
    private var purchaseItem: SideMenuItemView? = null
    private var groupManagementItem: SideMenuItemView? = null
    private var redeemItem: SideMenuItemView? = null
    private var settingsItem: SideMenuItemView? = null

    // Promotions section
    private var promotionItem: SideMenuItemView? = null
    private var campaignImage: ImageView? = null
    private var specialCampaignImage: ImageView? = null
    /**
     * Set from the greeting-ad response in loadGreetingAd and read when either campaign image is
     * clicked. It stays null until a response arrives, and becomes an empty string if the response
     * has no targetUrl.
     */
    private var promoTargetUrl: String? = null

    // Plan & Support section
    private var campaignSection: View? = null
    private var planDetailsItem: SideMenuItemView? = null
    private var supportSection: View? = null
    private var supportItem: SideMenuItemView? = null
    private var logoutItem: SideMenuItemView? = null

    // TW OTT Logo
    private var taiwanOttLogo: ImageView? = null

    // Version info
    private var versionText: TextView? = null

    // Expandable section
    private var expandableLayout: ExpandableLinearLayout? = null
    private var parentalControlItem: SideMenuItemView? = null
    private var deviceManagerItem: SideMenuItemView? = null
    private var videoQualityItem: SideMenuItemView? = null
    /**
     * Assigned only at the end of initialize, so calls made through it before then are skipped by
     * the ?. operator.
     */
    private var eventBus: EventBus? = null

    /**
     * bindViews must run first, because initialize's observers and drawer listener write to the
     * view fields it fills.
     */
    init {
        bindViews(drawerLayout)
        initialize()
    }

    private fun isActivityAlive(): Boolean {
        return !PageLifeUtils.isActivityDestroyed(activity)
    }

    /**
     * True only when a territory code is stored and equals "TW"; TextUtils.equals tolerates a null
     * code. Example: a stored "TW" gives true, while "HK" or no stored code gives false.
     */
    fun isTaiwanTerritory(context: Context?): Boolean {
        // 根据 territory.isoCode 是否等于 TW（台湾）
        return RecordTool.hasTerritoryIsoCode() && TextUtils.equals("TW", RecordTool.getTerritoryIsoCode())
    }

    /**
     * Pushes the ticket list with the count it was given; onTicketsStatusClick only calls it with
     * counts above zero.
     */
    fun openTicketDetail(ticketCount: Int) {
        val ticketDetailListFragment = TicketDetailListFragment.newInstance(ticketCount)
        NavigationUtils.navigateToTarget(activity, ticketDetailListFragment, PushTarget.Top)
    }

    /**
     * Guards applyCutoutPadding, which reads the display cutout, an API 28 feature. On older
     * versions the padding stays as laid out.
     */
    fun applyCutoutPaddingIfSupported() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            applyCutoutPadding()
        }
    }

    /**
     * Does nothing once the activity is destroyed or when the URL is null or empty; otherwise it
     * logs "PromoPicClick" and offers the URL to a browser chooser. Example: a promoTargetUrl of
     * "" after a response without targetUrl means clicks are dropped here.
     */
    fun openPromoUrl(adsTargetUrl: String?) {
        if (PageLifeUtils.isActivityDestroyed(activity)) return
        if (!TextUtils.isEmpty(adsTargetUrl)) {
            UserTrackEvent().track(activity, "PromoPicClick")
            BrowseUtils.openWebPageWithChooser(activity, adsTargetUrl!!)
        }
    }

    /**
     * Routes clicks by view id for every view bound with this controller as its listener. Both
     * campaign images share one branch and open whatever promoTargetUrl holds at click time. Ids
     * with no branch here, such as taiwan_ott_logo's, produce no action.
     */
    override fun onSingleClick(v: View) {
        when (v.id) {
            R.id.item_profile -> openProfile()
            R.id.item_social_profile -> openSocialProfile()
            R.id.button_all_plans -> openPaymentPage()
            R.id.item_all_plan -> onAllPlansClick()
            R.id.login_button -> openSignIn()
            R.id.item_plan_details -> onPlanDetailsClick()

            R.id.CampaignImage, R.id.SpecialCampaignImage -> {
                openPromoUrl(promoTargetUrl)
            }

            R.id.item_redeem -> openRedeem()
            R.id.item_purchase -> openPurchaseHistory()
            R.id.item_group_management -> openGroupManagement()
            R.id.item_video_quality -> openVideoQualityManager()
            R.id.item_parental_control -> openParentalControl()
            R.id.item_device_manager -> openDeviceManager()
            R.id.item_settings -> toggleSettingsExpand()
            R.id.item_promotion -> openPromotionPage()
            R.id.item_support -> openSupport()
            R.id.tickets_status -> onTicketsStatusClick()
            R.id.item_logout -> showLogoutDialog()
        }
    }

    /**
     * Like the other fragment-opening methods below, this returns early once the activity is
     * destroyed, then pushes a new fragment instance to the top.
     */
    fun openGroupManagement() {
        if (PageLifeUtils.isActivityDestroyed(activity)) return
        val groupManagementFragment = GroupManagementFragment()
        NavigationUtils.navigateToTarget(activity, groupManagementFragment, PushTarget.Top)
    }

    fun openParentalControl() {
        if (PageLifeUtils.isActivityDestroyed(activity)) return
        val myParentalFragment = MyParentalFragment()
        NavigationUtils.navigateToTarget(activity, myParentalFragment, PushTarget.Top)
    }

    fun openPromotionPage() {
        if (PageLifeUtils.isActivityDestroyed(activity)) return
        val promotionPageUrl = ZenteViaWebPage.getPromotionMainWebPageUrl()
        BrowseUtils.openWebPageWithChooser(activity, promotionPageUrl)
    }

    fun openDeviceManager() {
        if (PageLifeUtils.isActivityDestroyed(activity)) return
        val deviceManageFragment = DeviceManagerFragment()
        NavigationUtils.navigateToTarget(activity, deviceManageFragment, PushTarget.Top)
        // Tracking runs after navigation and tags the click with position "myaccount".
        UserTrackEvent().putParam("position", "myaccount").track(activity, "DeviceManagementClick")
    }

    fun openPurchaseHistory() {
        if (PageLifeUtils.isActivityDestroyed(activity)) return
        val fragment = PurchaseHistoryFragment()
        NavigationUtils.navigateToTarget(activity, fragment, PushTarget.Top)
    }

    /**
     * Opens the ticket list only when the view exists, is enabled and carries a numeric tag above
     * zero. Example: after showTicketCount(3) the tag is 3L, which is a Number, so
     * openTicketDetail(3) runs; after showTicketCount(0) the tag is 0L and the click does nothing.
     */
    fun onTicketsStatusClick() {
        if (ticketsStatus != null && ticketsStatus!!.isEnabled) {
            val ticketCount = ticketsStatus!!.getTag(R.id.tag_data)
            if (null != ticketCount && ticketCount is Number) {
                if (ticketCount.toInt() > 0) {
                    openTicketDetail(ticketCount.toInt())
                }
            }
        }
    }

    fun openSignIn() {
        if (PageLifeUtils.isActivityDestroyed(activity)) return
        SignInNavigation.navigateToSignIn(activity, null, SignInNavigation.SignInPurpose.LOGIN, "Page_SideMenu", null)
    }

    fun showLogoutDialog() {
        if (PageLifeUtils.isActivityDestroyed(activity)) return
        // The confirmation dialog belongs to LoginTool; this controller only supplies the logout
        // tracking lambda.
        LoginTool.showLogoutConfirmDialog(activity) { trackAccountType() }
    }

    fun toggleSettingsExpand() {
        expandableLayout?.u()
    }

    fun openVideoQualityManager() {
        if (PageLifeUtils.isActivityDestroyed(activity)) return
        val videoQualityManagerFragment = VideoQualityManagerFragment()
        NavigationUtils.navigateToTarget(activity, videoQualityManagerFragment, PushTarget.Top)
    }

    /**
     * Wires the drawer callbacks, creates or reuses the ViewModel, subscribes to three LiveData
     * streams and stores the event bus. It runs once, from init, after bindViews.
     */
    private fun initialize() {
        // Only two callbacks have bodies. The one that calls onDrawerOpened rebuilds the menu
        // before posting SideMenuEvent(true). The other calls i() on the settings layout, scrolls
        // back to the top so the next opening starts there, and posts SideMenuEvent(false).
        drawerLayout.a(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun a(drawerView: View) {
                this@SideMenuControllerRenew.onDrawerOpened()
                EventBus.getDefault().post(SideMenuEvent(true))
            }

            override fun b(drawerView: View) {
                expandableLayout?.i()
                scrollView?.scrollTo(0, 0)
                EventBus.getDefault().post(SideMenuEvent(false))
            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })

        // 初始化 ViewModel 並綁定資料刷新
        val application = activity.application
        // Both repositories and the factory are built on every construction. ViewModelProvider
        // returns the existing UserProfileViewModel if homeFragment already holds one, and in that
        // case the factory goes unused.
        val userProfileRepository = UserProfileRepository(activity.application)
        val socialProfileRepository = SocialProfileRepository(
            SocialProfileDataSourceImpl(
                activity.application
            )
        )
        val userProfileViewModelFactory =
            UserProfileViewModel.UserProfileViewModelFactory(
                application,
                userProfileRepository,
                socialProfileRepository
            )
        // Scoped to homeFragment rather than the activity, so the ViewModel lives as long as that
        // fragment and is shared with any other code asking homeFragment for the same class.
        viewModel =
            ViewModelProvider(
                homeFragment,
                userProfileViewModelFactory
            )[UserProfileViewModel::class.java]

        // 訂閱帳號狀態描述
        viewModel?.statusDescriptionLiveData?.observe(
            homeFragment.viewLifecycleOwner
        ) { statusDesc: String? -> setTextSafely(accountStatus, statusDesc) }

        // 訂閱剩餘點數顯示
        viewModel?.hotPickTicketCount?.observe(
            homeFragment.viewLifecycleOwner
        ) { ticketCount: Long? ->
            if (isActivityAlive()) {
                eventBus?.q(HotTicketCountEvent(ticketCount!!))
            }
        }

        // 訂閱會員頭像
        viewModel?.avatarUrlLiveData?.observe(homeFragment.viewLifecycleOwner, { avatarUrl: String? ->
            if (isActivityAlive()) {
                // Three cases: null resets the avatar to the default profile icon, an empty string
                // leaves the current image untouched, and any other URL is loaded with the default
                // icon as placeholder.
                if (avatarUrl != null) {
                    val avatarUrlFinal = if (avatarUrl.isNotEmpty()) avatarUrl else null
                    if (avatarUrlFinal != null) {
                        CustomImageLoader()
                            .load(avatarUrlFinal)
                            .into(userAvatar)
                            .placeholder(R.drawable.web_profile_icon).loadIntoView()
                    }
                } else {
                    userAvatar?.setImageResource(R.drawable.web_profile_icon)
                }
            }
        })

        // 註冊 EventBus
        eventBus = EventBus.getDefault()
        eventBus?.s(this)
    }

    fun openSocialProfile() {
        if (PageLifeUtils.isActivityDestroyed(activity)) return
        // Only MainActivity is asked to close its drawer; other hosts keep the drawer as it is
        // while the profile opens. The profile shown is the current user's own, built from the
        // stored account id.
        if (activity is MainActivity) {
            (activity as? MainActivity)?.setDrawerOpen(false)
        }
        SocialNavigation.navigateToSocialProfile(
            activity,
            NavigationToSocialProfileArg(
                SocialProfileUIModel(RecordTool.getUserAccountId())
            )
        )
        SocialProfileTrackingHelper.trackSocialProfileEntry()
    }

    /**
     * A null-tolerant setter used by the status observer, since accountStatus is null when the
     * layout lacks that id. A null text clears the view.
     */
    fun setTextSafely(textView: TextView?, text: String?) {
        if (textView != null) {
            textView.text = text
        }
    }

    /**
     * Recomputed on every drawer opening and on each TerritoryEvent, so a territory change shows
     * without rebuilding the menu.
     */
    fun updateTaiwanLogo() {
        taiwanOttLogo?.visibility =
            if (isTaiwanTerritory(activity)) View.VISIBLE else View.GONE
    }

    /**
     * Replaces only the scroll view's top padding with the cutout's safe inset and keeps the other
     * three sides, so repeated calls do not add up. rootWindowInsets is null until the view is
     * attached, and displayCutout is null on screens without a cutout; either case leaves the
     * padding unchanged. Example: a safe top inset of 84 px moves the menu content 84 px down.
     */
    fun applyCutoutPadding() {
        // Android 9.0 以上瀏海相容：為抽屜內容加上 cutout 頂部安全距離
        val rootView = drawerLayout.rootView
        if (rootView != null) {
            val insets = rootView.rootWindowInsets
            if (insets != null) {
                val cutout = insets.displayCutout
                if (cutout != null && scrollView != null) {
                    scrollView!!.setPadding(
                        scrollView!!.paddingLeft,
                        cutout.safeInsetTop,
                        scrollView!!.paddingRight,
                        scrollView!!.paddingBottom
                    )
                }
            }
        }
    }

    /**
     * Logs "AllPlansClick" and opens the introductory payment page through a default-built
     * PaymentControl.
     */
    fun openPaymentPage() {
        UserTrackEvent().track(getActivity2(), "AllPlansClick")
        PaymentControl.Builder()
            .build()
            .openIntroPaymentPage(activity, null, null)
    }

    /**
     * Shares openPaymentPage with the all-plans button, so both log the same "AllPlansClick"
     * event.
     */
    fun onAllPlansClick() {
        openPaymentPage()
    }

    fun onPlanDetailsClick() {
    }

    /**
     * Logged-in users get the redeem-code dialog and a tracking event. Others are sent to sign-in
     * instead, with no callback that would bring them back to redeeming.
     */
    fun openRedeem() {
        if (PageLifeUtils.isActivityDestroyed(activity)) return

        // 判断当前用户是否为未登入
        val isLogIn = LoginTool.isLogin()
        if (isLogIn) {
            RedeemCodeFragment.Builder().show(getActivity2())
            UserTrackEvent().track(activity, "PromoRedeemClickOnSideMenu")
        } else {
            SignInNavigation.navigateToSignIn(activity, callback = null)
        }
    }

    fun openSupport() {
        if (PageLifeUtils.isActivityDestroyed(activity)) return
        val fragment = SupportAndInformationFragment()
        NavigationUtils.navigateToTarget(activity, fragment, PushTarget.Top)
    }

    /**
     * Refetches the order and the ticket list through the ViewModel, whose LiveData observers
     * update the views, then reloads the greeting ad. It does not touch visibility, which is
     * refreshSideMenu's job.
     */
    fun refreshUserData() {
        // 刷新用戶相關數據
        viewModel?.fetchCurrentOrder()
        viewModel?.fetchHotPickTicketList()

        loadGreetingAd()
    }

    /**
     * Works in two phases. First, login state alone decides visibility: logged-in users see the
     * account, profile, social, purchase, settings and logout items, guests see the login section
     * and the all-plan item, and both see redeem, support and the campaign section, with promotion
     * shown only outside Indonesia. Second, me decides the data: a null me hides the all-plans
     * button and stops, so that button shows only when the user is logged in with a profile.
     */
    fun refreshSideMenu(me: Me?) {
        val isLogin = LoginTool.isLogin()
        if (isLogin) {
            allPlansButton?.visibility = View.VISIBLE
            accountInfoSection?.visibility = View.VISIBLE
            loginSection?.visibility = View.GONE
            socialProfileItem?.visibility = View.VISIBLE
            profileItem?.visibility = View.VISIBLE
            purchaseItem?.visibility = View.VISIBLE
            allPlanItem?.visibility = View.GONE
            redeemItem?.visibility = View.VISIBLE
            settingsItem?.visibility = View.VISIBLE
            promotionItem?.visibility =
                if (ZenteViaWebPage.isNonIndonesiaRegion()) View.VISIBLE else View.GONE
            campaignSection?.visibility = View.VISIBLE
            planDetailsItem?.visibility = View.GONE
            supportItem?.visibility = View.VISIBLE
            logoutItem?.visibility = View.VISIBLE

            // For groups and video quality
            val appInitializedInfo =
                CommonCache.getInstance().appInitializedInfo

            // 如果支持群组, 则把群组项目显示出来, 否则隐藏.
            if (appInitializedInfo != null) {
                // Group management and video quality follow flags from the cached app-init info;
                // while that info is not cached, both stay hidden.
                if (appInitializedInfo.isGroupPlanSupported) {
                    groupManagementItem?.visibility = View.VISIBLE
                } else {
                    groupManagementItem?.visibility = View.GONE
                }
                if (appInitializedInfo.isVideoQualitySettingEnabled) {
                    videoQualityItem?.visibility = View.VISIBLE
                } else {
                    videoQualityItem?.visibility = View.GONE
                }
            } else {
                groupManagementItem?.visibility = View.GONE
                videoQualityItem?.visibility = View.GONE
            }

            // If expandable layout is expanded, hide children menus
            if (expandableLayout != null && expandableLayout!!.p()) {
                expandableLayout!!.i()
            }

            // Request layout update
            expandableLayout?.requestLayout()
        } else {
            allPlansButton?.visibility = View.GONE
            // The guest view resets avatar and name here, because no profile data reaches them
            // later in this method.
            userAvatar?.setImageResource(R.drawable.web_profile_icon)
            userName?.setText(R.string.welcome)
            accountInfoSection?.visibility = View.GONE
            loginSection?.visibility = View.VISIBLE
            loginButton?.visibility = View.VISIBLE
            socialProfileItem?.visibility = View.GONE
            profileItem?.visibility = View.GONE
            purchaseItem?.visibility = View.GONE
            groupManagementItem?.visibility = View.GONE
            videoQualityItem?.visibility = View.GONE
            allPlanItem?.visibility = View.VISIBLE
            redeemItem?.visibility = View.VISIBLE
            settingsItem?.visibility = View.GONE
            promotionItem?.visibility =
                if (ZenteViaWebPage.isNonIndonesiaRegion()) View.VISIBLE else View.GONE
            campaignSection?.visibility = View.VISIBLE
            planDetailsItem?.visibility = View.GONE
            supportItem?.visibility = View.VISIBLE
            logoutItem?.visibility = View.GONE

            // 如果設定子選單是展開的，強制收起
            if (expandableLayout != null && expandableLayout!!.p()) {
                expandableLayout!!.i()
            }
        }

        // 不管誰換了，直接要求整個畫面重新算一次大小跟排版
        rootView?.requestLayout()

        // Returning here skips the name and the fetches below and overrides the VISIBLE set in the
        // logged-in branch. Example: a logged-in user whose MyProfileCacheStore holds no profile
        // gets the account items but no all-plans button.
        if (me == null) {
            allPlansButton?.visibility = View.GONE
            return
        }

        // A logged-in user with a profile gets the name, order, tickets and avatar requested, and
        // the method returns after the status update. If viewModel is null, that return is skipped
        // and the final line hides the all-plans button again. The guest path ends with the button
        // hidden by one line or the other.
        if (isLogin) {
            // 以登入视图填充用户数据
            userName?.text = me.nickName
            allPlansButton?.visibility = View.VISIBLE
            viewModel?.fetchCurrentOrder()
            viewModel?.fetchHotPickTicketList()
            viewModel?.fetchProfileAvatar()
            if (viewModel != null) {
                viewModel!!.updateStatusDescription()
                return
            }
        } else {
            if (allPlansButton != null) {
                allPlansButton!!.visibility = View.GONE
                return
            }
        }
        allPlansButton?.visibility = View.GONE
    }

    /**
     * Rebuilds the menu from the cached profile, then writes the version line and resets the promo
     * images and the Taiwan logo. The login and logout handlers also call it, so it can run while
     * the drawer is closed.
     */
    fun onDrawerOpened() {
        val me = MyProfileCacheStore.meData
        refreshSideMenu(me)
        try {
            val packageInfo: PackageInfo
            // API 33 added the PackageInfoFlags overload and deprecated the int one, hence the
            // split; both branches read this app's own package. Example: versionName 2.4.1 and
            // code 241 give "<app name> 2.4.1 (241)".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageInfo = activity.packageManager.getPackageInfo(
                    activity.packageName,
                    PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )
            } else {
                packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
            }
            val versionCode = PackageInfoCompat.getLongVersionCode(packageInfo)
            versionText?.text =
                activity.getString(R.string.app_name) + " " + packageInfo.versionName + " (" + versionCode + ")"
        } catch (e: PackageManager.NameNotFoundException) {
            // If the lookup fails, the version text keeps whatever it showed before.
            e.printStackTrace()
        }

        expandableLayout?.o()
        // Each opening shows the regular campaign image and hides the special one, whatever the
        // last greeting ad loaded.
        specialCampaignImage?.visibility = View.GONE
        campaignImage?.visibility = View.VISIBLE
        updateTaiwanLogo()
    }

    /**
     * Looks up a view, attaches the listener if the view is found, and returns it cast to the type
     * the caller expects, inferred from the assignment. A missing id gives null, and a null
     * listener clears any click listener on the view.
     */
    fun <E : View?> findAndBindView(rootView: View, viewId: Int, listener: View.OnClickListener?): E? {
        val view = rootView.findViewById<View>(viewId)
        if (view != null) {
            view.setOnClickListener(listener)
        }
        return view as E
    }

    /**
     * The long click is attached only when DeveloperHelper reports engineer support; otherwise
     * this class gives the avatar no long-click handler.
     */
    fun bindEngineerLongClick(targetView: ImageView) {
        if (DeveloperHelper.isSupportEngineer()) {
            targetView.setOnLongClickListener { onEngineerLongClick(this, it) }
        }
    }

    /**
     * Fire-and-forget request for the greeting ad in the current CMS region and language. On
     * success it stores the target URL, loads the image into campaignImage and makes the image
     * clickable only when a target URL exists. Failures are ignored and leave the previous image
     * and URL in place.
     */
    fun loadGreetingAd() {
        val call = ServiceGenerator.createService(WebCMSService::class.java).getGreetingAdUrl(
            WebCMS.getCmsRegion(), WebCMS.getCmsLanguage()
        )
        call.enqueue(object : CompatibleCallback<ResponseBody?>() {
            override fun onSuccess(responseBody: ResponseBody?) {
                // The response can arrive after the activity is gone, so these checks run before
                // any view or field is touched.
                if (!isActivityAlive()) return
                if (PageLifeUtils.isActivityDestroyed(hostActivity())) return
                val responseJson =
                    RequestBodyResponseBodyProcessor.parseJsonBody(
                        responseBody
                    )
                if (responseJson == null) return
                // optString gives "" rather than null when targetUrl is missing, so promoTargetUrl
                // then becomes empty and the image is made unclickable below.
                val targetUrl = responseJson.optString("targetUrl")
                promoTargetUrl = targetUrl
                // adsUrl is null only when data or data.android is missing. If url alone is
                // missing, adsUrl is "" and is still handed to the loader.
                val adsUrl = responseJson.optJSONObject("data")?.optJSONObject("android")?.optString("url")

                // Load promo image
                if (adsUrl != null) {
                    // Passes Glide's DiskCacheStrategy.NONE, so the ad image is not kept in the
                    // disk cache between loads.
                    val imageLoader = CustomImageLoader()
                    imageLoader
                        .load(adsUrl)
                        .into(campaignImage)
                        .setDiskCacheStrategy(DiskCacheStrategy.NONE)
                        .crossFade(false)
                        .circleCrop(false).loadIntoView()
                }

                // Set click listener for promo image
                if (!TextUtils.isEmpty(promoTargetUrl)) {
                    // Routing the click through this controller sends it to onSingleClick's
                    // campaign branch, which reads promoTargetUrl at click time.
                    campaignImage?.setOnClickListener(this@SideMenuControllerRenew)
                } else {
                    campaignImage?.setOnClickListener(null)
                    // setOnClickListener(null) alone leaves a view clickable, so clickability is
                    // switched off as well.
                    campaignImage?.isClickable = false
                }
            }

            override fun onFailure(statusCode: Int, errorResponse: JSONObject?, message: String?, throwable: Throwable?) {
            }
        })
    }

    /**
     * Fills every view field from the drawer and decides which views report clicks to this
     * controller. Containers, the avatar, name, status text, version and the expandable layout get
     * no listener; menu items, buttons, the ticket count, the campaign images and the Taiwan logo
     * get this controller.
     */
    fun bindViews(rootView: View) {
        this.rootView = rootView
        scrollView = findAndBindView(rootView, R.id.SlidingMenuScrollView, null)

        // My Profile
        topLayout = findAndBindView(rootView, R.id.top_layout, null)
        userAvatar = findAndBindView(rootView, R.id.user_avatar, null)
        userName = findAndBindView(rootView, R.id.user_name, null)

        // Account status
        accountInfoSection = findAndBindView(rootView, R.id.account_info_section, null)
        accountStatus = findAndBindView(rootView, R.id.account_status, null)
        ticketsStatus = findAndBindView<TextView?>(rootView, R.id.tickets_status, this)

        // Login prompt
        loginSection = findAndBindView(rootView, R.id.login_section, null)
        loginButton = findAndBindView<View>(rootView, R.id.login_button, this)

        // All plans button
        allPlansButton = findAndBindView<View>(rootView, R.id.button_all_plans, this)

        // Regular menu items
        allPlanItem = findAndBindView<SideMenuItemView?>(rootView, R.id.item_all_plan, this)
        socialProfileItem =
            findAndBindView<SideMenuItemView?>(rootView, R.id.item_social_profile, this)
        profileItem = findAndBindView<SideMenuItemView?>(rootView, R.id.item_profile, this)
        purchaseItem = findAndBindView<SideMenuItemView?>(rootView, R.id.item_purchase, this)
        groupManagementItem =
            findAndBindView<SideMenuItemView?>(rootView, R.id.item_group_management, this)
        redeemItem = findAndBindView<SideMenuItemView?>(rootView, R.id.item_redeem, this)
        settingsItem = findAndBindView<SideMenuItemView?>(rootView, R.id.item_settings, this)

        // Promotions
        promotionItem = findAndBindView<SideMenuItemView?>(rootView, R.id.item_promotion, this)
        campaignImage = findAndBindView(rootView, R.id.CampaignImage, this)
        specialCampaignImage = findAndBindView(rootView, R.id.SpecialCampaignImage, this)
        campaignSection = findAndBindView(rootView, R.id.campaign_section, null)

        // Plan & Support section
        planDetailsItem = findAndBindView<SideMenuItemView?>(rootView, R.id.item_plan_details, this)
        supportSection = findAndBindView(rootView, R.id.support_section, null)
        supportItem = findAndBindView<SideMenuItemView?>(rootView, R.id.item_support, this)
        logoutItem = findAndBindView<SideMenuItemView?>(rootView, R.id.item_logout, this)

        // TW OTT Logo
        taiwanOttLogo = findAndBindView<ImageView?>(rootView, R.id.taiwan_ott_logo, this)

        // Version
        versionText = findAndBindView(rootView, R.id.version, null)

        // Expandable section
        expandableLayout =
            findAndBindView<ExpandableLinearLayout?>(rootView, R.id.expandableLayout, null)
        parentalControlItem =
            findAndBindView<SideMenuItemView?>(rootView, R.id.item_parental_control, this)
        deviceManagerItem =
            findAndBindView<SideMenuItemView?>(rootView, R.id.item_device_manager, this)
        videoQualityItem = findAndBindView<SideMenuItemView?>(rootView, R.id.item_video_quality, this)
        // Promotion visibility is set here as well as in refreshSideMenu, so it is correct even
        // before the first refresh.
        promotionItem?.visibility =
            if (ZenteViaWebPage.isNonIndonesiaRegion()) View.VISIBLE else View.GONE

        // Configure expandable layout
        expandableLayout?.setDuration(100)
        settingsItem?.setArrowIconAnimationDuration(100)
        // Only callbacks c and f have bodies, rotating the settings arrow up and down; the other
        // four are empty.
        expandableLayout?.setListener(object : ExpandableLayoutListener {
            override fun a() {
            }

            override fun b() {
            }

            override fun c() {
                settingsItem?.rotateArrowUp()
            }

            override fun d() {
            }

            override fun e() {
            }

            override fun f() {
                settingsItem?.rotateArrowDown()
            }
        })

        // Engineer mode long click (hidden feature)
        val avatar = userAvatar
        // userAvatar is null when the layout lacks user_avatar, and then no long click is set.
        if (avatar != null) {
            bindEngineerLongClick(avatar)
        }
    }

    /**
     * Returns the same activity as getActivity2. It is used inside the ad callback, where this
     * refers to the callback object.
     */
    fun hostActivity(): FragmentActivity {
        return activity
    }

    /**
     * Every handler in this class is sticky and runs on the main thread. Each can receive the
     * latest sticky event of its type, not only later ones, and may touch views directly. This one
     * rebuilds the menu from the delivered profile.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(me: Me) {
        if (isActivityAlive()) {
            refreshSideMenu(me)
        }
    }

    // 登入後關閉歡迎對話框並刷新側選單
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(loginEvent: LoginEvent) {
        // Finds the welcome dialog in the home fragment's parent manager, using its class name as
        // the tag. dismissAllowingStateLoss avoids the exception a plain dismiss throws after
        // state is saved. The menu is then rebuilt even if the drawer is closed.
        val dialog = homeFragment.parentFragmentManager
            .findFragmentByTag(WelcomeHelper.dialogClass.name) as DialogFragment?
        if (dialog != null) {
            dialog.dismissAllowingStateLoss()
        }

        onDrawerOpened()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(logoutEvent: LogoutEvent) {
        // 清空状态
        userAvatar?.setImageResource(R.drawable.web_profile_icon)
        // The avatar is reset first, so the guest view that onDrawerOpened builds starts from the
        // default icon.
        onDrawerOpened()
        if (isActivityAlive()) {
            eventBus?.q(HotTicketCountEvent(0L))
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(hotTicketCountEvent: HotTicketCountEvent) {
        // Because delivery is sticky, a count posted before this controller was built is still
        // shown.
        showTicketCount(hotTicketCountEvent.ticketCount)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(hamiPassIdentityEvent: HamiPassIdentityEvent?) {
        // Only the current order is refetched. The event's content is not read, and a null event
        // is accepted.
        viewModel?.fetchCurrentOrder()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(territoryEvent: TerritoryEvent) {
        if (PageLifeUtils.isActivityDestroyed(activity)) return
        updateTaiwanLogo()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(groupPlanActionEvent: GroupPlanActionEvent) {
        // Every action type except REJECTED triggers an order refetch; a rejection leaves the
        // order data as it is.
        if (groupPlanActionEvent.actionType != GroupPlanActionEvent.ActionType.REJECTED) {
            viewModel?.fetchCurrentOrder()
        }
    }

    /**
     * Always shows the view and writes "<single rental label> x N", storing N as a Long tag. A
     * count of zero or a disabled view gets the common text color, and a positive count on an
     * enabled view gets the orange selector. Example: 3 on an enabled view turns orange and opens
     * the list on click, while a negative count matches neither branch and keeps its old color.
     */
    fun showTicketCount(ticketCount: Long) {
        if (ticketsStatus != null) {
            ticketsStatus!!.visibility = View.VISIBLE
            ticketsStatus!!.setText(R.string.label_single_rental)
            ticketsStatus!!.append(" x $ticketCount")
            ticketsStatus!!.setTag(R.id.tag_data, ticketCount)
            if (ticketCount == 0L || !ticketsStatus!!.isEnabled) {
                ticketsStatus!!.setTextColor(
                    ResourcesCompat.d(activity.resources, R.color.common_text_color, null)
                )
            } else if (ticketCount > 0) {
                ticketsStatus!!.isEnabled = true
                ticketsStatus!!.setTextColor(
                    ResourcesCompat.e(
                        activity.resources,
                        R.color.selector_orange_color,
                        null
                    )
                )
            }
        }
    }

    fun unregisterEventBus() {
        // This is the counterpart of the eventBus call at the end of initialize; the ?. makes it
        // do nothing if eventBus was never set.
        eventBus?.w(this)
    }

    /**
     * Implements ActivityGettable with the constructor's activity; tracking and the redeem dialog
     * also use it.
     */
    override fun getActivity2(): FragmentActivity {
        return activity
    }

    fun openProfile() {
        if (PageLifeUtils.isActivityDestroyed(activity)) return
        val fragment = MyProfileFragment()
        NavigationUtils.navigateToTarget(activity, fragment, PushTarget.Top)
    }

    /**
     * Opens the engineer page for the given controller's activity and returns false, so the long
     * click is not reported as consumed.
     */
    fun onEngineerLongClick(controller: SideMenuControllerRenew, view: View): Boolean {
        DeveloperHelper.launchEngineerModePage(controller.activity)
        return false
    }
}
