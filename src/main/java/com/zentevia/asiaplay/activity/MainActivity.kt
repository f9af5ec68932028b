package com.zentevia.asiaplay.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.ViewFlipper
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkInfo
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkPage
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkParser
import com.zentevia.asiaplay.commonlib.deeplink.ViewItemAction
import com.zentevia.asiaplay.commonlib.deeplink.ViewItemExtraActionInfo
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.register.BigScreenLoginHandler
import com.zentevia.asiaplay.contract.GenericFeatureContentPoolContract
import com.zentevia.asiaplay.controller.InformationReminderController
import com.zentevia.asiaplay.dialog.UnavailableRegionDialog
import com.zentevia.asiaplay.event.AccountUpgradeHappenedEvent
import com.zentevia.asiaplay.event.AutoAddActionType
import com.zentevia.asiaplay.event.AddDeviceEvent
import com.zentevia.asiaplay.event.AppInitializationConfigurationEvent
import com.zentevia.asiaplay.event.LoginEvent
import com.zentevia.asiaplay.event.LogoutEvent
import com.zentevia.asiaplay.event.ManuallyLoginSuccessEvent
import com.zentevia.asiaplay.event.PlayListCreationEvent
import com.zentevia.asiaplay.event.ProductChangedEvent
import com.zentevia.asiaplay.event.RequestLaunchPaymentEvent
import com.zentevia.asiaplay.event.RequestPayAndPlayEvent
import com.zentevia.asiaplay.event.RequestCurationTabItemSwitchEvent
import com.zentevia.asiaplay.event.TerritoryEvent
import com.zentevia.asiaplay.event.ThirdPartySignupDoneEvent
import com.zentevia.asiaplay.event.InternetEvent
import com.zentevia.asiaplay.event.LogoutByOtherDeviceEvent
import com.zentevia.asiaplay.event.SideMenuEvent
import com.zentevia.asiaplay.event.SocialShareReminderEvent
import com.zentevia.asiaplay.event.TerritoryNotPassLocalFoundEvent
import com.zentevia.asiaplay.event.UserTabSwitchEvent
import com.zentevia.asiaplay.event.VodPlayerPageUserExitEvent
import com.zentevia.asiaplay.fragment.ArticleListWebUrlFragment
import com.zentevia.asiaplay.fragment.ArticleWebUrlFragment
import com.zentevia.asiaplay.fragment.GenericSeeAllProgramFragment
import com.zentevia.asiaplay.fragment.GenreFragment
import com.zentevia.asiaplay.fragment.GroupInvitationFragment
import com.zentevia.asiaplay.fragment.GroupManagementFragment
import com.zentevia.asiaplay.fragment.MyListFragment
import com.zentevia.asiaplay.fragment.MyNotificationTabFragment
import com.zentevia.asiaplay.fragment.MyProfileFragment
import com.zentevia.asiaplay.fragment.RedeemCodeFragment
import com.zentevia.asiaplay.fragment.SearchFragment
import com.zentevia.asiaplay.fragment.ThematicFragment
import com.zentevia.asiaplay.hami.HamiProcessor
import com.zentevia.asiaplay.helper.PaymentControl
import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentPageHelper
import com.zentevia.asiaplay.helper.SeeAllHelper
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment
import com.zentevia.asiaplay.model.PaymentExecuteInfo
import com.zentevia.asiaplay.helper.UserDeviceHelper
import com.zentevia.asiaplay.helper.handleViewItemExtraAction
import com.zentevia.asiaplay.helper.social.SocialShareReminderHelper
import com.zentevia.asiaplay.model.social.SocialProfileUIModel
import com.zentevia.asiaplay.navigation.NavigationToSocialProfileArg
import com.zentevia.asiaplay.navigation.ItemPageNavigation
import com.zentevia.asiaplay.navigation.LiveTVNavigation
import com.zentevia.asiaplay.navigation.NavigationUtils
import com.zentevia.asiaplay.navigation.PersonalPlaylistEditorFragmentArg
import com.zentevia.asiaplay.navigation.PushTarget
import com.zentevia.asiaplay.navigation.SocialNavigation
import com.zentevia.asiaplay.navigation.SocialPlaylistToPlayListDetailArg
import com.zentevia.asiaplay.promcode.PromotionCampaignManager
import com.zentevia.asiaplay.repository.SocialProfileRepository
import com.zentevia.asiaplay.repository.SocialProfileRepositoryInjector
import com.zentevia.asiaplay.tool.ClickBlocker
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.tool.RecordTool
import com.zentevia.asiaplay.utils.ScreenUtils
import com.zentevia.asiaplay.utils.PermissionRequestResultLauncherProvider
import com.zentevia.asiaplay.utils.PermissionUtils
import com.zentevia.asiaplay.viewmodel.MainActivityViewModel
import java.util.Stack
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.MainActivityInitTask
import unnamed.TabLifecycleListener
import unnamed.WelcomeDialogTask

/**
 * The launcher. It holds one fragment stack per home tab (feature, genre, my list, notification,
 * in the order of HomeFragment's ViewFlipper) and one for the pages opened over the whole home
 * (side-menu pages and pushes to the top); the landing cover lies over the screen until the start
 * flow hides it.
 */
class MainActivity : AppCompatActivity(), PermissionRequestResultLauncherProvider {

  companion object {
    const val TAG = "MainActivity"

    @JvmField
    var defaultCode = 0

    @JvmField
    var state = 0

    /** Tab positions: the HomeViewFlipper's children and HomeFragment's tab icons. */
    const val TAB_FEATURE = 0
    const val TAB_GENRE = 1
    const val TAB_MY_LIST = 2
    const val TAB_NOTIFICATION = 3

    /** A notification's "add to a playlist of your own" action (PushNotificationActionIntentFactory). */
    const val ACTION_PLAY_LIST_EDIT = "com.zentevia.asiaplay.action.PLAY_LIST_EDIT"

    /** A notification's link to a title (PushNotificationActionIntentFactory). */
    const val ACTION_VIEW_VIDEO = "com.zentevia.asiaplay.action.VIEW_VIDEO"

    /** A launcher feed story's article, its web address as data (blinkfeed/ZenteViaTimelineProvider). */
    const val ACTION_OPEN_ARTICLE = "com.zentevia.asiaplay.action.OPEN_ARTICLE"

    /** The plan page a title's payment asks for (PaymentPageHelper.startPaymentPage, the play request's payment step). */
    const val ACTION_SHOW_PAY_PAGE = "com.zentevia.asiaplay.action.SHOW_PAY_PAGE"

    /** The web payment page with a promotion code (the play request's payment step with a session). */
    const val ACTION_SHOW_LEGACY_PAY_PAGE = "com.zentevia.asiaplay.action.SHOW_LEGACY_PAY_PAGE"

    /** A web page's sign-in and sign-up buttons (PaymentWebDialogFragment.openAuthPage), with a ReferralSource extra. */
    const val ACTION_LOGIN = "com.zentevia.asiaplay.action.LOGIN"
    const val ACTION_SIGNUP = "com.zentevia.asiaplay.action.SIGNUP"

    /**
     * The actions that hand a link as data: the web pages' person, award and genre links (ZenteViaWebViewClient) among
     * them, and the launcher's action with the title of a download's notification (DTWTaskNotificationItem).
     */
    private val LINK_ACTIONS = setOf(Intent.ACTION_VIEW, Intent.ACTION_MAIN, ACTION_VIEW_VIDEO, "com.zentevia.asiaplay.action.VIEW_CAST",
      "com.zentevia.asiaplay.action.SEARCH_AWARD", "com.zentevia.asiaplay.action.SEARCH_GENRE")
  }

  /** A yes/no answer, such as the territory check's. */
  fun interface BooleanCallback {
    fun onResult(result: Boolean)
  }

  @JvmField
  val handler: Handler = Handler(Looper.getMainLooper())

  @JvmField
  val uiHandler: Handler = handler

  /** The token of the start flow's delayed callbacks on [handler]. */
  @JvmField
  val lock = Any()

  @JvmField
  val clickBlocker = ClickBlocker()

  @JvmField
  var isLaunching = false

  /** Whether Google Play services are available; null until checked. */
  @JvmField
  var cachedFlag: Boolean? = null

  @JvmField
  var pendingFlag = false

  @JvmField
  var shouldRefresh = true

  @JvmField
  var pendingRegionCheck = false

  @JvmField
  var isInForeground = false

  /** The territory the last geo check reported. */
  @JvmField
  var newGeo: String? = null

  /** The notification permission's request, which the rationale dialog's main button launches (PermissionRequestListener). */
  private val permissionLauncher = PermissionUtils.registerPermissionLauncher(this)

  override fun getPermissionLauncher(): ActivityResultLauncher<String> = permissionLauncher

  @JvmField
  val featureStack = Stack<Fragment>()

  @JvmField
  val genreStack = Stack<Fragment>()

  @JvmField
  val myListStack = Stack<Fragment>()

  @JvmField
  val notificationStack = Stack<Fragment>()

  @JvmField
  val sideMenuStack = Stack<Fragment>()

  /** Holds the information reminders (such as Hami's) until the user's login is done. */
  private val informationReminderController = InformationReminderController()

  /** The last deep link handed in (by LinkDispatcherActivity or a notification), parsed. */
  @JvmField
  var deepLinkInfo: DeepLinkInfo? = null

  /** Asks the social service whether a new playlist can be made (MainActivityExtKt.openSocialPlaylistFromIntent). */
  val mainActivityViewModel: MainActivityViewModel by viewModels {
    object : ViewModelProvider.Factory {
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MainActivityViewModel(SocialProfileRepositoryInjector.getDependency(SocialProfileRepository::class.java)) as T
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_main)
    // Pages that go back through the dispatcher (onBackPressedDispatcher.onBackPressed) pop as the
    // back key does; with nothing to pop, the dispatcher's own fallback runs.
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        isEnabled = false
        @Suppress("DEPRECATION")
        onBackPressed()
        isEnabled = true
      }
    })
    // The profile store fetches for this activity (its refreshes read the activity it holds).
    MyProfileCacheStore.getInstance().attachActivity(this)
    EventBus.getDefault().register(this)
    informationReminderController.register()
    // The Hami pass checks of a member in Taiwan run on this activity (their reminders show here)
    // from the member's next login.
    HamiProcessor.getOrCreateInstance(this)
    // The home (HomeFragment with the feature tab) is built once the activity is up; the task then
    // loads the start-up configuration, whose answer runs the welcome flow.
    handler.post(MainActivityInitTask(this, false))
    handleIntent(intent)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    setIntent(intent)
    handleIntent(intent)
  }

  /**
   * A playlist-edit action opens the playlist editor with the titles it carries (or the member's
   * profile when no more playlists can be made); a sign-in or sign-up action opens the account flow;
   * an intent of [LINK_ACTIONS] with a link as data is parsed and opened.
   */
  private fun handleIntent(intent: Intent?) {
    if (intent?.action == ACTION_PLAY_LIST_EDIT) {
      openSocialPlaylistFromIntent(intent, MyProfileCacheStore.getInstance().me?.accountId)
      return
    }
    if (intent?.action == ACTION_SHOW_PAY_PAGE || intent?.action == ACTION_SHOW_LEGACY_PAY_PAGE) {
      openPayPage(intent)
      return
    }
    if (intent?.action == ACTION_OPEN_ARTICLE) {
      val url = intent.dataString ?: return
      // After the home is built (MainActivityInitTask), the article page goes over the feature tab.
      handler.post {
        val page = ArticleWebUrlFragment().apply { arguments = GenericFeatureContentPoolContract.articlePageArgs(url, "") }
        NavigationUtils.navigateToTarget(this, page, PushTarget.Feature)
      }
      return
    }
    if (intent?.action == ACTION_LOGIN || intent?.action == ACTION_SIGNUP) {
      // After the home is built (MainActivityInitTask), which takes the dialogs before it away.
      // A guest gets the account flow, as the app's sign-in buttons open it; a member signed in, nothing.
      handler.post { LoginTool.isLoginAndAutoLaunchLoginUI(this, intent.getStringExtra("ReferralSource")) }
      return
    }
    val link = intent?.data ?: return
    if (intent.action !in LINK_ACTIONS) {
      return
    }
    val info = DeepLinkParser.parseDeepLink(link.toString())
    deepLinkInfo = info
    openDeepLink(info, intent)
  }

  /**
   * The pay page the intent asks for, with the title its payment info names: the plan page
   * (PaymentDialogFragment) or the web payment page with the promotion code.
   */
  private fun openPayPage(intent: Intent) {
    val info = intent.getParcelableExtra<PaymentExecuteInfo>("extra_generic_payment_bundle")
    val pricePlanId = intent.getStringExtra("pricePlanId")
    // After the home is built (MainActivityInitTask), which takes the dialogs before it away.
    handler.post {
      if (intent.action == ACTION_SHOW_LEGACY_PAY_PAGE) {
        val page = PaymentPageHelper.LegacyPaymentPageBuilder()
        page.executeInfo = info
        page.hasExecuteInfo = info != null
        page.planId = pricePlanId
        page.promoCode = intent.getStringExtra("extra_promo_code")
        page.build().showWithTag(this, PaymentPageHelper.PAYMENT_WEB_PAGE)
      } else {
        PaymentPageHelper.GeneratePaymentPageBuilder()
          .setProgramId(info?.resourceId)
          .setPricePlanId(pricePlanId)
          .build()
          .showWithTag(this, PaymentDialogFragment::class.java.name)
      }
    }
  }

  /** Opens the page of a parsed link, with the intent that handed it; the home tabs are selected here. */
  private fun openDeepLink(info: DeepLinkInfo, handed: Intent) {
    when (info.deepLinkPage) {
      DeepLinkPage.HOME -> {
        selectTab(TAB_FEATURE)
        // After the home is built (MainActivityInitTask), which takes the dialogs before it away.
        val link = handed.data
        handler.post { startRedeemCampaign(link) }
      }
      DeepLinkPage.MY_LIST, DeepLinkPage.MY_LIST_MY_DRAWER, DeepLinkPage.MY_LIST_MY_CONTINUE_WATCH,
      DeepLinkPage.MY_LIST_MY_PURCHASED, DeepLinkPage.MY_LIST_MY_HISTORY -> selectTab(TAB_MY_LIST)
      DeepLinkPage.MY_ACCOUNT_NOTIFICATION -> selectTab(TAB_NOTIFICATION)
      // A title's page link, its shared watch link (ShareLinkUtils.shareMainProgramAltLink) and its trailer link open its item page.
      DeepLinkPage.ITEM_VIDEO_PAGE, DeepLinkPage.WATCH_RESOURCE, DeepLinkPage.PLAY_TRAILER -> openDeepLinkWithTrailerIndex(info)
      // A feature tab's link selects that tab (by its type or name) of the home's selector once its package is loaded.
      DeepLinkPage.TAB -> {
        selectTab(TAB_FEATURE)
        EventBus.getDefault().postSticky(RequestCurationTabItemSwitchEvent(info.keyValue))
      }
      // A search link opens the search page with its keyword searched, as the search buttons open it.
      DeepLinkPage.SEARCH_RESULT -> handler.post {
        NavigationUtils.navigateToTarget(this, SearchFragment().apply { arguments = Bundle().apply { putString("searchKey", info.keyValue) } }, null)
      }
      // A member's add-to-my-list and notify-me links open the title's item page, which adds it as its buttons do (a guest signs in).
      DeepLinkPage.ADD_TO_MY_LIST, DeepLinkPage.NOTIFY_ME -> handler.post {
        if (LoginTool.isLoginAndAutoLaunchLoginUI(this, null)) {
          val action = if (info.deepLinkPage == DeepLinkPage.ADD_TO_MY_LIST) AutoAddActionType.ADD_TO_MY_LIST else AutoAddActionType.NOTIFY_ME
          ItemPageNavigation.launchItemPageWithAutoAdd(this, info.arguments?.firstOrNull(), action, null)
        }
      }
      // A live TV link opens the guide on its category, as the home's live TV row; a channel's link plays the channel.
      DeepLinkPage.LIVE_TV_CHANNEL_LIST_PAGE -> handler.post {
        LiveTVNavigation.navigateToLiveTvEpg(this, LiveTVNavigation.NavigateToLiveTvEpgArguments(info.keyValue), null)
      }
      DeepLinkPage.LIVE_TV_CHANNEL_PLAYER_PAGE -> handler.post { LiveTVNavigation.navigateToChannelPlayer(this, info.keyValue, null) }
      // A big screen's QR code: the member confirms its sign-in with this session.
      DeepLinkPage.TV_LOGIN, DeepLinkPage.TV_SIGN_UP, DeepLinkPage.TV_SINGLE_SIGN_IN ->
        BigScreenLoginHandler.handleLoginSession(this, handed.data?.getQueryParameter("sessionId"))
      // A group plan's invitation link: the invitation page over the home, with the link's code.
      DeepLinkPage.GROUP_INVITATION -> handler.post {
        val page = GroupInvitationFragment().apply { arguments = Bundle().apply { putString("invitationCode", info.keyValue) } }
        NavigationUtils.navigateToTarget(this, page, PushTarget.Top)
      }
      // A web page's person, award, genre, curation and sign-up links open what the app opens for the
      // same tap: the person's and the award's titles (the item page's cast and award taps), a genre's
      // see-all (on the genre tab, as the genre tab's), a curation's see-all (as the home row's) and the
      // account flow (as the sign-in buttons).
      DeepLinkPage.CAST_VIEW -> handler.post {
        val page = SeeAllHelper.createCastCrewSearchFragment(this, info.keyValue)
        page.sectionTitle = info.personName
        NavigationUtils.navigateTo(this, page)
      }
      DeepLinkPage.SEARCH_AWARD -> handler.post {
        val page = SeeAllHelper.createAwardSearchFragment(this, null, null)
        page.awardName = info.awardName
        page.awardYear = info.awardYear?.toIntOrNull()
        NavigationUtils.navigateTo(this, page)
      }
      DeepLinkPage.SEARCH_GENRE -> info.keyValue?.let { genre ->
        val genres = arrayListOf(genre)
        SeeAllHelper.showGenreSeeAll(this, genres, GenericSeeAllProgramFragment.Builder().setGenreIds(genres))
      }
      DeepLinkPage.CURATION_LIST -> info.arguments?.takeIf { it.isNotEmpty() }?.let { ids ->
        SeeAllHelper.showFeatureSeeAll(this, ids, GenericSeeAllProgramFragment.Builder().setProgramIds(ids))
      }
      DeepLinkPage.SIGN_UP, DeepLinkPage.SIGN_UP_OPTIONS, DeepLinkPage.LOGIN -> handler.post { LoginTool.isLoginAndAutoLaunchLoginUI(this, null) }
      // The payment link the plan page hands the sign-in (PaymentDialogFragment.openPaymentPage), with its
      // plan in the extras, and a plan introduction link open the plan page.
      DeepLinkPage.PAYMENT -> handler.post { PaymentControl.Builder().build().openPaymentPage(this, info.parameters, handed.extras) }
      DeepLinkPage.PLAN_INTRO -> handler.post { PaymentControl.showIntroPaymentDialog(this, info.parameters, handed.extras) }
      // A member's shared profile or playlist link (the share cards') opens its page.
      DeepLinkPage.SOCIAL_PROFILE -> handler.post {
        SocialNavigation.navigateToSocialProfile(this, NavigationToSocialProfileArg(SocialProfileUIModel(info.keyValue)))
      }
      DeepLinkPage.SOCIAL_PLAYLIST -> handler.post {
        SocialNavigation.navigateToPlaylistDetail(this, SocialPlaylistToPlayListDetailArg(info.keyValue, RecordTool.getUserAccountId()))
      }
      // A member's playlist-edit link opens the playlist editor on that playlist, as its detail page's edit button.
      DeepLinkPage.SOCIAL_PLAYLIST_EDITOR -> handler.post {
        if (LoginTool.isLoginAndAutoLaunchLoginUI(this, null)) {
          SocialNavigation.navigateToPlaylistEditor(this, PersonalPlaylistEditorFragmentArg(info.keyValue, null), null)
        }
      }
      // A thematic page's link opens it (as a hot-pick banner); an article's and the article list's open them over
      // the feature tab (as the home's stories row).
      DeepLinkPage.ITEM_THEMATIC_PAGE -> handler.post { NavigationUtils.navigateTo(this, ThematicFragment.newInstance(info.keyValue)) }
      DeepLinkPage.MOVIE_TALK, DeepLinkPage.MOVIE_TALK_ALL -> handler.post {
        val page = if (info.deepLinkPage == DeepLinkPage.MOVIE_TALK) ArticleWebUrlFragment() else ArticleListWebUrlFragment()
        page.arguments = GenericFeatureContentPoolContract.articlePageArgs(handed.dataString, "")
        NavigationUtils.navigateToTarget(this, page, PushTarget.Feature)
      }
      // My account's profile and group-plan links open those pages over the home, as the side menu does; a guest
      // gets the sign-in instead. A promotion code's link gives a member the redeem page with the code, and a guest
      // the sign-in, after which it shows (as a campaign link).
      DeepLinkPage.MY_ACCOUNT_PROFILE, DeepLinkPage.MY_ACCOUNT_GROUP_MANAGEMENT -> handler.post {
        if (LoginTool.isLoginAndAutoLaunchLoginUI(this, null)) {
          val page = if (info.deepLinkPage == DeepLinkPage.MY_ACCOUNT_PROFILE) MyProfileFragment() else GroupManagementFragment()
          NavigationUtils.navigateToTarget(this, page, PushTarget.Top)
        }
      }
      DeepLinkPage.PROMO_CODE_REDEEM -> handler.post {
        if (LoginTool.isLogin) RedeemCodeFragment.Builder().setCode(info.promoCode).show(this)
        else PromotionCampaignManager(this).startLoginFlow(info.promoCode)
      }
      // The site's information, support, Q&A and event links open in the app's web page, as the support menu's support center.
      DeepLinkPage.ABOUT, DeepLinkPage.LEGAL_AGREEMENT, DeepLinkPage.PRIVACY_POLICY, DeepLinkPage.COPYRIGHT, DeepLinkPage.CONTACT_US,
      DeepLinkPage.SUPPORT_CENTER, DeepLinkPage.QA, DeepLinkPage.EVENT_PAGE -> NewZenteViaWebPageActivity.WebPageLauncher.start(this, handed.dataString, "", null, null)
      // A member's mobile-binding link opens the site's page there too (the page signs in with the member's token).
      DeepLinkPage.MOBILE_BINDING -> handler.post {
        if (LoginTool.isLoginAndAutoLaunchLoginUI(this, null)) NewZenteViaWebPageActivity.WebPageLauncher.start(this, handed.dataString, "", null, null)
      }
      else -> {
      }
    }
  }

  /**
   * A promotion campaign's link (cpaction=redeem with its code): a member signed in redeems the code;
   * a guest signs in first, and the redeem page with the code follows.
   */
  private fun startRedeemCampaign(link: android.net.Uri?) {
    if (PromotionCampaignManager.isRedeemAction(this, link) != 1) {
      return
    }
    val code = PromotionCampaignManager.getRedeemCode(link)
    if (LoginTool.isLogin) {
      PromotionCampaignManager(this).startCampaignWithoutDialog(code)
    } else {
      PromotionCampaignManager(this).startLoginFlow(code)
    }
  }

  override fun onResume() {
    super.onResume()
    isInForeground = true
  }

  override fun onPause() {
    isInForeground = false
    super.onPause()
  }

  override fun onDestroy() {
    EventBus.getDefault().unregister(this)
    informationReminderController.destroy()
    HamiProcessor.getInstance()?.takeIf { it.activityRef.get() === this }?.releaseProcessor()
    handler.removeCallbacksAndMessages(null)
    super.onDestroy()
  }

  // ---- events ----

  /** Without a connection the offline cover lies over the screen. */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onMessageEvent(event: InternetEvent) {
    val cover = findViewById<View>(R.id.offline_cover)
    if (event.connected) {
      cover?.visibility = View.GONE
    } else if (cover != null) {
      cover.visibility = View.VISIBLE
    } else {
      findViewById<android.view.ViewStub>(R.id.offline_cover_stub)?.inflate()
    }
  }

  /** The page in front of the tab left hears it is left; the one of the tab chosen, that it is back. */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: UserTabSwitchEvent) {
    if (event.oldTab == event.newTab) {
      return
    }
    val left = tabStack(event.oldTab)
    if (left.isNotEmpty()) {
      (left.peek() as? TabLifecycleListener)?.onLeaveFromTab()
    }
    val chosen = tabStack(event.newTab)
    if (chosen.isNotEmpty()) {
      (chosen.peek() as? TabLifecycleListener)?.onResumeFromTab()
    }
  }

  /** The page in front hears the side menu open or close over it. */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: SideMenuEvent) {
    val page = getTopFragment() as? TabLifecycleListener ?: return
    if (event.isOpened) {
      page.onSideMenuOverOpen()
    } else {
      page.onSideMenuOverClosed()
    }
  }

  /**
   * A VOD player was left: after a normal exit a long enough watch may bring the rating request,
   * and the watch counts toward the social share reminder.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: VodPlayerPageUserExitEvent) {
    if (event.abnormalExit) {
      return
    }
    maybeShowRatingAfterPlay(event.playingTrackRecord)
    trackSocialShareReminder(event.playingTrackRecord)
  }

  /**
   * A device registration found the member's territory not served here (UserDeviceHelper, before
   * it asks the server): the unavailable-region notice covers the app, as at start.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onMessageEvent(event: TerritoryNotPassLocalFoundEvent) {
    showUnavailableRegionDialog()
  }

  /**
   * The social share reminder's tracker counted enough watching: a member with a social profile and
   * room for another playlist is invited to put the title just watched into a playlist of their own.
   */
  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onMessageEvent(event: SocialShareReminderEvent) {
    SocialShareReminderHelper(this, { MyProfileCacheStore.getInstance().me?.accountId },
      SocialProfileRepositoryInjector.getDependency(SocialProfileRepository::class.java))
      .processRequestToCreatePlayList(event.lastWatchProgramId)
  }

  /**
   * Another device signed this member out (a force-logout push while the app is in front): the
   * session ends here, as for any device kicked out, and the home, when in front, says why; a
   * player in front says it itself and closes.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: LogoutByOtherDeviceEvent) {
    if (!LoginTool.isLogin) {
      return
    }
    LoginTool.logOut(this, null, false, true, false)
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
      LoginTool.displayForceLogoutDialog(this, getString(R.string.DeviceManagement_Device_BeLoggedOut_Push_Title),
        getString(R.string.DeviceManagement_Device_BeLoggedOut_Push_Desc),
        getString(R.string.DeviceManagement_Device_BeLoggedOut_Confirm), { _, _ -> }, { })
    }
  }

  /**
   * The device-limit page closed after the member freed a place: this device is registered in it
   * (the registration that found the account full opened that page).
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: AddDeviceEvent) {
    UserDeviceHelper.registerCurrentDevice(this)
  }

  /**
   * The start-up configuration has loaded: a member signed in from an earlier session gets the
   * profile, current order and tickets fetched (and the profile handed to the pages).
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onMessageEvent(event: AppInitializationConfigurationEvent) {
    if (LoginTool.isLogin) {
      MyProfileCacheStore.getInstance().refreshAll()
    }
  }

  /** A signed-in member is not offered the sign-in of the welcome flow again. */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onMessageEvent(event: LoginEvent) {
    pendingFlag = true
    shouldRefresh = false
  }

  /**
   * The sign-in that a page asked for is done: the intent it handed the sign-in (a page of this
   * app, such as the pay page) opens now. An empty intent opens nothing.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onMessageEvent(event: ManuallyLoginSuccessEvent) {
    val intent = event.loginSuccessIntent ?: return
    if (intent.component?.className == javaClass.name) {
      handleIntent(intent)
    } else if (intent.component != null || intent.action != null) {
      startActivity(intent)
    }
  }

  /** After a logout the member's pages over the home close and the feature tab shows. */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onMessageEvent(event: LogoutEvent) {
    selectTab(TAB_FEATURE)
  }

  /** The member became a paying one: the plan pages opened over the home close. */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: AccountUpgradeHappenedEvent) {
    selectTab(currentTab())
  }

  /**
   * A purchase or a group-plan change altered the member's rights: the profile, order and
   * tickets are fetched again (the store then tells of an upgrade from a free account).
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onMessageEvent(event: ProductChangedEvent) {
    MyProfileCacheStore.getInstance().refreshAll()
  }

  /** A third-party sign-up is done: the new member's profile loads as a new login's. */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onMessageEvent(event: ThirdPartySignupDoneEvent) {
    MyProfileCacheStore.getInstance().refreshAccount(true)
  }

  /** The pay page for the title; with autoPlay the title plays once it is paid. */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: RequestPayAndPlayEvent) {
    PaymentPageHelper.startPaymentPage(this, event.genericProgram, event.autoPlay, -1)
  }

  /** The pay page for the program; delivered on the poster's thread, it only starts the page. */
  @Subscribe
  fun onMessageEvent(event: RequestLaunchPaymentEvent) {
    val program = event.program ?: return
    PaymentPageHelper.startPaymentPage(applicationContext, GenericModelUtils.programToModel(program, false), false, -1)
  }

  /** A playlist was made: its page opens. */
  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onMessageEvent(event: PlayListCreationEvent) {
    SocialNavigation.navigateToPlaylistDetail(this, SocialPlaylistToPlayListDetailArg(event.playListId, RecordTool.getUserAccountId()))
  }

  /** The territory the app switched to is the one the region notice names. */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onMessageEvent(event: TerritoryEvent) {
    newGeo = event.isoCode
  }

  /** Shows the reminder once the user's login is done (at once if it is). */
  fun addInformationReminder(reminder: InformationReminderController.InformationRemindable) {
    informationReminderController.scheduleReminder(reminder)
  }

  /** Plays the trailer at [trailerIndex] of the title (a link's play-trailer index, once its item page is up). */
  fun playTrailer(programId: String, trailerIndex: Int) {
    handleViewItemExtraAction(this, programId, ViewItemExtraActionInfo(ViewItemAction.TRAILER, trailerIndex))
  }

  /** A link's title could not be opened: the member is told the title is not open to them. */
  fun handleItemLaunchFailure() {
    PaymentControlUIController().showAccessDeniedDialog(this)
  }

  // ---- the landing cover ----

  /** Runs the welcome flow (the welcome dialog for a guest, then the landing cover hides) under [lock]. */
  fun postWelcomeDialogTask() {
    handler.postAtTime(WelcomeDialogTask(this), lock, SystemClock.uptimeMillis())
  }

  /** The region gate: the territory the geo check reported ([newGeo]) is not served here. */
  fun showUnavailableRegionDialog() {
    val dialog = UnavailableRegionDialog()
    dialog.arguments = Bundle().apply { putString("new_geo", newGeo) }
    dialog.showWithTag(this, UnavailableRegionDialog::class.java.name)
  }

  fun hideLandingPage() {
    findViewById<View>(R.id.landing_cover)?.visibility = View.GONE
  }

  fun dismissLandingPage() {
    hideLandingPage()
  }

  fun resetLandingState() {
    isLaunching = false
    pendingFlag = false
  }

  // ---- tabs and stacks ----

  private fun tabContainerId(tab: Int): Int = when (tab) {
    TAB_GENRE -> R.id.genreContent
    TAB_MY_LIST -> R.id.myListContent
    TAB_NOTIFICATION -> R.id.notificationContent
    else -> R.id.featureContent
  }

  private fun tabStack(tab: Int): Stack<Fragment> = when (tab) {
    TAB_GENRE -> genreStack
    TAB_MY_LIST -> myListStack
    TAB_NOTIFICATION -> notificationStack
    else -> featureStack
  }

  /** The tab HomeFragment shows; the feature tab until the home is up. */
  private fun currentTab(): Int = findViewById<ViewFlipper>(R.id.HomeViewFlipper)?.displayedChild ?: TAB_FEATURE

  private fun containerOf(stack: Stack<Fragment>): Int = when {
    stack === sideMenuStack -> R.id.topContent
    stack === genreStack -> R.id.genreContent
    stack === myListStack -> R.id.myListContent
    stack === notificationStack -> R.id.notificationContent
    else -> R.id.featureContent
  }

  /** The stack of the tab in view; a tab shown for the first time gets its root page here. */
  fun getCurrentStack(): Stack<Fragment> {
    val tab = currentTab()
    val stack = tabStack(tab)
    if (stack.isEmpty()) {
      tabRootPage(tab)?.let { pushToStack(stack, it) }
    }
    return stack
  }

  /** The root page of a tab that is made when the tab is first shown (the feature tab is made at start). */
  private fun tabRootPage(tab: Int): Fragment? = when (tab) {
    TAB_GENRE -> GenreFragment()
    TAB_MY_LIST -> MyListFragment()
    TAB_NOTIFICATION -> MyNotificationTabFragment()
    else -> null
  }

  fun getRootFragments(): ArrayList<Fragment> {
    val roots = ArrayList<Fragment>()
    for (stack in listOf(featureStack, genreStack, myListStack, notificationStack)) {
      if (stack.isNotEmpty()) {
        roots.add(stack.firstElement())
      }
    }
    return roots
  }

  /** The page in front: the top of the pages over the home, else the top of the tab in view. */
  fun getTopFragment(): Fragment? {
    if (sideMenuStack.isNotEmpty()) {
      return sideMenuStack.peek()
    }
    val stack = getCurrentStack()
    return if (stack.isEmpty()) null else stack.peek()
  }

  fun getCurrentFragment(): Fragment? = getTopFragment()

  fun isFragmentOnTop(fragment: Fragment?): Boolean = fragment != null && getTopFragment() === fragment

  /** Whether the fragment is the page in front of the tab in view (and nothing covers the home). */
  fun isCurrentTab(fragment: Fragment?): Boolean {
    val stack = getCurrentStack()
    return fragment != null && sideMenuStack.isEmpty() && stack.isNotEmpty() && stack.peek() === fragment
  }

  fun pushFragmentInternal(stack: Stack<Fragment>, containerId: Int, fragment: Fragment, tag: String?, animate: Boolean) {
    if (fragment.isAdded) {
      return
    }
    val transaction = supportFragmentManager.beginTransaction()
    if (animate) {
      // Property animators: the pages that build their own push animation (SearchFragment, the item
      // pages) load this id with AnimatorInflater.
      transaction.setCustomAnimations(R.animator.slide_right_in, R.animator.slide_left_out)
    }
    if (stack.isNotEmpty()) {
      transaction.hide(stack.peek())
    }
    transaction.add(containerId, fragment, tag ?: fragment.javaClass.name)
    transaction.commitAllowingStateLoss()
    stack.push(fragment)
  }

  private fun pushToStack(stack: Stack<Fragment>, fragment: Fragment) {
    pushFragmentInternal(stack, containerOf(stack), fragment, fragment.javaClass.name, stack.isNotEmpty())
  }

  /** Pops the top page of the stack and shows the one below; a root page stays. */
  fun popFragment(stack: Stack<Fragment>): Boolean {
    val floor = if (stack === sideMenuStack) 0 else 1
    if (stack.size <= floor) {
      return false
    }
    val top = stack.pop()
    val transaction = supportFragmentManager.beginTransaction()
    transaction.setCustomAnimations(R.animator.slide_left_in, R.animator.slide_right_out)
    transaction.remove(top)
    if (stack.isNotEmpty()) {
      transaction.show(stack.peek())
    }
    transaction.commitAllowingStateLoss()
    return true
  }

  /**
   * Pops the page with the tag, with the pages above it, from whichever stack holds it; [immediate]
   * runs the transaction at once.
   */
  fun popFragment(tag: String?, immediate: Boolean): Boolean {
    for (stack in listOf(sideMenuStack, featureStack, genreStack, myListStack, notificationStack)) {
      val index = stack.indexOfFirst { it.tag == tag }
      if (index < 0 || (index == 0 && stack !== sideMenuStack)) {
        continue
      }
      while (stack.size > index) {
        popFragment(stack)
      }
      if (immediate) {
        supportFragmentManager.executePendingTransactions()
      }
      return true
    }
    return false
  }

  /** Pops the fragment if it is the page in front. */
  fun popIfTop(fragment: Fragment?) {
    if (fragment == null) {
      return
    }
    if (sideMenuStack.isNotEmpty() && sideMenuStack.peek() === fragment) {
      popFragment(sideMenuStack)
      return
    }
    val stack = getCurrentStack()
    if (stack.isNotEmpty() && stack.peek() === fragment) {
      popFragment(stack)
    }
  }

  /** Shows a page over the tab in view; a dialog fragment is shown as a dialog. */
  fun showFragment(fragment: Fragment) {
    if (fragment is DialogFragment) {
      fragment.show(supportFragmentManager, fragment.javaClass.name)
      return
    }
    pushFragment(fragment)
  }

  /** Shows a page in the tab at [tab], which comes into view. */
  fun showFragment(fragment: Fragment, tab: Int) {
    showFragmentInTab(fragment, tab)
  }

  fun showFragmentInTab(fragment: Fragment, tab: Int) {
    selectTab(tab)
    pushToStack(tabStack(tab), fragment)
  }

  /** Brings the tab into view (through HomeFragment's tab bar when it is up). */
  private fun selectTab(tab: Int) {
    closeHomeDrawer()
    while (sideMenuStack.isNotEmpty()) {
      popFragment(sideMenuStack)
    }
    val flipper = findViewById<ViewFlipper>(R.id.HomeViewFlipper) ?: return
    if (flipper.displayedChild != tab) {
      val icon = findViewById<View>(tabIconId(tab))
      if (icon != null) {
        icon.performClick()
      } else {
        flipper.displayedChild = tab
      }
    }
  }

  private fun tabIconId(tab: Int): Int = when (tab) {
    TAB_GENRE -> R.id.tabGenreIcon
    TAB_MY_LIST -> R.id.tabMyListIcon
    TAB_NOTIFICATION -> R.id.tabNotificationIcon
    else -> R.id.tabFeatureIcon
  }

  /** The default push: onto the pages over the home when one is open, else onto the tab in view. */
  fun pushFragment(fragment: Fragment) {
    if (sideMenuStack.isNotEmpty()) {
      pushToStack(sideMenuStack, fragment)
    } else {
      pushToStack(getCurrentStack(), fragment)
    }
  }

  /** Routes a page to the main view: with [closeOverlays], the pages over the home close first. */
  fun routeFragment(fragment: Fragment, closeOverlays: Boolean) {
    if (closeOverlays) {
      closeHomeDrawer()
      while (sideMenuStack.isNotEmpty()) {
        popFragment(sideMenuStack)
      }
    }
    pushToStack(getCurrentStack(), fragment)
  }

  fun pushFeatureFragment(fragment: Fragment) = showFragmentInTab(fragment, TAB_FEATURE)

  fun pushGenreFragment(fragment: Fragment) = showFragmentInTab(fragment, TAB_GENRE)

  fun pushMyListFragment(fragment: Fragment) = showFragmentInTab(fragment, TAB_MY_LIST)

  fun pushNotificationFragment(fragment: Fragment) = showFragmentInTab(fragment, TAB_NOTIFICATION)

  /** Opens a page over the whole home, as the side menu's items do. */
  fun pushSideMenuFragment(fragment: Fragment) {
    closeHomeDrawer()
    pushToStack(sideMenuStack, fragment)
  }

  fun pushToMain(fragment: Fragment) = routeFragment(fragment, true)

  fun pushToFeature(fragment: Fragment) = pushFeatureFragment(fragment)

  fun pushToGenre(fragment: Fragment) = pushGenreFragment(fragment)

  fun pushToNotification(fragment: Fragment) = pushNotificationFragment(fragment)

  fun pushToMyList(fragment: Fragment) = pushMyListFragment(fragment)

  fun pushToTop(fragment: Fragment) = pushSideMenuFragment(fragment)

  fun pushToAsiaPlay(fragment: Fragment) = pushFragment(fragment)

  // ---- the drawer and the chrome ----

  private fun homeDrawer(): DrawerLayout? = findViewById(R.id.drawer_layout)

  fun setHomeDrawerOpen(open: Boolean) {
    val drawer = homeDrawer() ?: return
    if (open) {
      drawer.openDrawer(GravityCompat.START)
    } else {
      drawer.closeDrawer(GravityCompat.START)
    }
  }

  fun setDrawerOpen(open: Boolean) = setHomeDrawerOpen(open)

  fun closeHomeDrawer() {
    val drawer = homeDrawer() ?: return
    if (drawer.isDrawerOpen(GravityCompat.START)) {
      drawer.closeDrawer(GravityCompat.START, false)
    }
  }

  /**
   * The item page's expanded preview window has closed; it turned a phone to landscape while it
   * showed, so a phone goes back to portrait (tablets keep their orientation).
   */
  fun onFullScreenPreviewDismissed() {
    if (!ScreenUtils.isTabletDevice(this)) ScreenUtils.lockPortrait(this)
  }

  fun setBottomNavigationVisible(visible: Boolean) {
    findViewById<View>(R.id.home_tab_bar)?.visibility = if (visible) View.VISIBLE else View.GONE
  }

  /** Dismisses the dialog fragment of that class, shown under its class name. */
  fun dismissDialog(type: Class<*>) {
    val dialog = supportFragmentManager.findFragmentByTag(type.name) as? DialogFragment
    dialog?.dismissAllowingStateLoss()
  }

  @Deprecated("Deprecated in Java")
  override fun onBackPressed() {
    val drawer = homeDrawer()
    if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
      drawer.closeDrawer(GravityCompat.START)
      return
    }
    if (popFragment(sideMenuStack) || popFragment(getCurrentStack())) {
      return
    }
    @Suppress("DEPRECATION")
    super.onBackPressed()
  }
}
