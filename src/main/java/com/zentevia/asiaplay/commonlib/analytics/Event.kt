/*
 * Collects analytics event names as string constants in a single object, so each name is spelled
 * in one place. Most entries are compile-time const vals. Four take their values from
 * FirebaseAnalytics.Event and are plain vals, one of them marked @JvmField. Values mix PascalCase,
 * lower snake case and upper case, and the string value, not the constant name, is the event name.
 */
package com.zentevia.asiaplay.commonlib.analytics

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * A Kotlin object, so there is one shared instance. Implementing AnalyticsParams lets it be passed
 * wherever that type is expected.
 */
object Event : AnalyticsParams {
    /**
     * These three share a base name and differ only by a suffix, as do the PlayerClosed variants
     * further down.
     */
    const val MAIN_FOREGROUND_SG: String = "MainForeground_SG"
    const val MAIN_FOREGROUND_ID: String = "MainForeground_ID"
    const val MAIN_FOREGROUND_TW: String = "MainForeground_TW"
    const val MOVIE_LIST_IMPRESSION: String = "MovieListImpression"
    const val PLAYING_LIMIT: String = "PlayingLimit"
    const val SCROLL_END_POSTER: String = "ScrollEndPoster"
    const val IDLE_LIVE: String = "IdleLive"

    //Call to action Click
    const val WATCH_NOW_CLICK: String = "WatchNowClick"
    const val TAB_UPSELL_CLICK: String = "TabUpsellClick"
    /**
     * Unlike its neighbours, this value is lower snake case. Values are plain case-sensitive
     * strings, so any comparison against them needs the exact text.
     */
    const val LAUNCHER_AD_CLICK: String = "launcher_ad_click"
    const val ITEM_INFLUENCER_CLICK: String = "ItemInfluencerClick"
    const val HAMBURGER_MENU_CLICK: String = "HamburgerMenuClick"
    const val UPGRADE_NOW_CLICK: String = "UpgradeNowClick"
    const val SUB_GENRE_CLICK: String = "SubGenreClick"
    const val SEARCH: String = "Search"
    const val NOTIFICATION_ICON_CLICK: String = "NotificationIconClick"
    const val NOTIFICATION_LIST_CLICK: String = "NotificationListClick"
    const val ALL_PLANS_CLICK: String = "AllPlansClick"
    const val GENRE_ICON_CLICK: String = "GenreIconClick"
    const val ADLIST_CLICK: String = "AdListClick"
    const val TRAILER_CLICK: String = "TrailerClick"
    const val EPISODE_LIST_CLICK: String = "EpisodeListClick"
    const val MAYBE_LATER_CLICK: String = "MaybeLaterClick"
    const val DEVICE_ACTIVATION_CODE_CLICK: String = "DeviceActivationCodeClick"
    const val DEVICE_MANAGEMENT_CLICK: String = "DeviceManagementClick"
    const val CANCEL_PLAN_CLICK: String = "CancelPlanClick"
    const val MORE_ON_ZENTEVIA_CLICK: String = "MoreOnZenteViaClick"
    const val ITEM_AUTO_PLAY_PAUSE: String = "ItemAutoPlayPause"
    const val ITEM_AUTO_PLAY_START: String = "ItemAutoPlayStart"
    const val ITEM_MORE_CLICK: String = "ItemMoreClick"
    const val CLICK_MY_LIST: String = "ClickMyList"
    const val CLICK_NOTICE_ME: String = "ClickNoticeMe"
    const val CLICK_OTP_DIALOG: String = "ClickOtpDialog"
    /**
     * Three clicks sharing the OnRestart suffix, each a separate event name rather than one name
     * with a parameter.
     */
    const val CLICK_CONTINUE_ON_RESTART: String = "ClickContinueOnRestart"
    const val CLICK_ITEM_ON_RESTART: String = "ClickItemOnRestart"
    const val CLICK_RESTART_ON_RESTART: String = "ClickRestartOnRestart"

    //PopUp Click
    const val PROMO_PIC_CLICK: String = "PromoPicClick"
    const val NOTIFICATION_POPUP_CLICK: String = "NotificationPopUpClick"
    const val GIFT_POPUP_CLICK: String = "GiftPopUpClick"

    //Content Impression
    const val PLAY_EVENT: String = "PlayEvent"
    const val PAUSE_EVENT: String = "PauseEvent"
    const val PLAY_10SEC_FORWARD_EVENT: String = "Play10secForwardEvent"
    const val PLAY_10SEC_BACK_EVENT: String = "Play10secBackEvent"
    const val MEDIA_SESSION_CONTROL: String = "MediaSessionControl"
    const val DEEP_LINK_PAYMENT_LAUNCH: String = "DeeplinkPaymentLaunch"
    const val PLAY_EXTRA: String = "PlayExtra"

    const val BILLING_RESPONSE: String = "BillingResponse"
    const val PAYMENT_SMS_SEND_CLICK: String = "PaymentSMSSendClick"
    const val ITEM_AUTO_PLAY_END: String = "ItemAutoPlayEnd"//播放结束
    const val ITEM_AUTO_PLAY_CHECK_POINT: String = "ItemAutoPlayCheckPoint"

    //Content View
    const val CARD_IMPRESSION: String = "Card_Impression"
    const val TAB_FILTER: String = "TabFilter"
    @JvmField
    val VIEW_ITEM: String = FirebaseAnalytics.Event.VIEW_ITEM
    val SCREEN_VIEW: String = FirebaseAnalytics.Event.SCREEN_VIEW

    //purchase funnel/E commerce
    val BEGIN_CHECKOUT: String = FirebaseAnalytics.Event.BEGIN_CHECKOUT
    val VIEW_CART: String = FirebaseAnalytics.Event.VIEW_CART

    /**
     * Lower snake case like the Firebase names above, unlike the PascalCase entries around them.
     */
    const val ECOMMERCE_PURCHASE: String = "ecommerce_purchase"
    const val CHECKOUT_PROGRESS: String = "checkout_progress"

    const val PAYMENT_PLAN_DETAIL_CLICK: String = "PaymentPlanDetailClick"
    const val SIGNUP_SUCCESS: String = "SignUpSuccess"
    const val MOBILE_BINDING_SUCCESS: String = "MobileNumberBindingSuccess"
    const val PLAN_CARD_SIGN_UP_CLICK: String = "PlanCardSignUpClick"
    const val TRY_ME_REDEEM_SUCCESS: String = "TryMeRedeemSuccess"
    const val TICKET_CREDIT_REDEEM_SUCCESS: String = "TicketCreditRedeemSuccess"
    const val PAYMENT_CONFIRM_PAGE_CLICK: String = "PaymentConfirmPageClick"
    const val COMPLETE_CONTACT_INFO: String = "CompeleteContactInfo"
    const val CANCEL_PLAN_IMPRESSION: String = "CancelPlanImpression"

    // Registration
    const val SIGNUP_METHOD_CLICK: String = "SignUpMethodClick"
    const val LOGIN_SIGNUP_PROVIDER_CLICK: String = "LoginSignUpProviderClick"
    const val LOGIN_METHOD_CLICK: String = "LoginMethodClick"
    const val LOGIN_SIGNUP_METHOD_CLICK: String = "LoginSignUpMethodClick"
    const val OTP_VERIFICATION_CLICK: String = "OTPVerificationClick"
    const val RESEND_VERIFICATION_CLICK: String = "ResendVerificationClick"
    const val TV_LOGIN_DIALOG: String = "TVLoginDialog"
    const val LOGIN_SESSION_UPDATE: String = "LoginSessionUpdate"
    /**
     * The constant name and value differ. The value "Logout" is the event name, so renaming the
     * constant leaves it unchanged.
     */
    const val LOGOUT_EVENT: String = "Logout"
    const val LOGIN: String = "Login"

    //Content Engagement
    const val CHROMECAST_PLAY: String = "Chromecast_Play"
    const val GROUP_INVITE: String = "GroupInvite"
    const val GROUP_DIALOG: String = "GroupDialog"
    const val GROUP_MANAGEMENT: String = "GroupManagement"
    const val ITEM_GENRE_CLICK: String = "ItemGenreClick"
    const val ITEM_DETAIL_VIEW: String = "ItemDetailView"
    const val ITEM_EPISODE_CLICK: String = "ItemEpisodeClick"
    const val ITEM_SHARE_METHOD_CLICK: String = "ItemShareMethodClick"
    const val CHANNEL_GENRE_CLICK: String = "ChannelGenreClick"
    const val CHANNEL_MODE_SWITCH: String = "ChannelModeSwitch"
    const val CHANNEL_ICON_CLICK: String = "ChannelIconClick"
    const val ED_SAYS_PAGE_CLICK: String = "EdSaysPageClick"
    const val PLAYER_CHOOSE_EPISODE: String = "PlayerChooseEpisode"
    const val CHANNEL_MENU_OPEN: String = "ChannelMenuOpen"
    const val CHANNEL_SEE_ALL_CLICK: String = "ChannelSeeAllClick"

    const val PLAYER_LAUNCH: String = "PlayerLaunch"
    const val PLAYER_CLOSED: String = "PlayerClosed"
    /**
     * Same suffix pattern as the MainForeground entries, with PLAYER_CLOSED as the unsuffixed
     * form.
     */
    const val PLAYER_CLOSED_SG: String = "PlayerClosed_SG"
    const val PLAYER_CLOSED_ID: String = "PlayerClosed_ID"
    const val PLAYER_CLOSED_TW: String = "PlayerClosed_TW"
    const val PLAYER_BLOCK: String = "PlayerBlock"

    /**
     * Each popup has an open name and a close name; the matching click names are in the PopUp
     * Click group above.
     */
    const val NOTIFICATION_POPUP: String = "NotificationPopUp"
    const val NOTIFICATION_POPUP_CLOSE: String = "NotificationPopUpClose"

    const val GIFT_POPUP: String = "GiftPopUp"
    const val GIFT_POPUP_CLOSE: String = "GiftPopUpClose"

    // ads
    const val AD_LOG: String = "AD_LOG"
    const val AD_STARTED: String = "AD_STARTED"
    const val AD_PAUSED: String = "AD_PAUSED"
    const val AD_RESUMED: String = "AD_RESUMED"
    const val AD_FIRST_QUARTILE: String = "AD_FIRST_QUARTILE"
    const val AD_MIDPOINT: String = "AD_MIDPOINT"
    const val AD_THIRD_QUARTILE: String = "AD_THIRD_QUARTILE"
    const val AD_COMPLETED: String = "AD_COMPLETED"
    const val AD_SKIPPED: String = "AD_SKIPPED"
    const val AD_CLICKED: String = "AD_CLICKED"
    const val AD_ERROR: String = "AD_ERROR"
    const val AD_SKIPPABLE_STATE_CHANGED: String = "AD_SKIPPABLE_STATE_CHANGED"
    const val AD_ALL_ADS_COMPLETED: String = "AD_ALL_ADS_COMPLETED"
    const val AD_LOADTIMEOUT: String = "AD_LOADTIMEOUT"
    //notification
    const val NOTIFICATION_OPEN_APP: String = "notification_open_app"
    const val NOTIFICATION_SENT_APP: String = "notification_sent_app"

    const val FIAM_PRIMARY_CLICK: String = "fiam_primaryclick"
    const val FIAM_SECONDARY_CLICK: String = "fiam_secondaryclick"

    //报错基础事件
    const val ERROR_OCCURRED: String = "ErrorOccurred"
    const val PROFILE_COMPLETION_CLICK: String = "ProfileCompletionClick"

    // Thematic Widget
    const val THEMATIC_WIDGET_IMPRESSION: String = "thematic_widget_impression"
    const val THEMATIC_WIDGET_CLICK: String = "thematic_widget_click"

    // PIP
    const val PIP_DID_START: String = "PipDidStart"
    const val PIP_DID_STOP: String = "PipDidStop"

    /**
     * Each social profile value is the constant name written in PascalCase.
     */
    const val SOCIAL_PROFILE_EDIT_PROFILE: String = "SocialProfileEditProfile"
    const val SOCIAL_PROFILE_SHARE_PROFILE: String = "SocialProfileShareProfile"
    const val SOCIAL_PROFILE_VIEW_LIST: String = "SocialProfileViewList"
    const val SOCIAL_PROFILE_CREATE_LIST: String = "SocialProfileCreateList"
    const val SOCIAL_PROFILE_DELETE_LIST: String = "SocialProfileDeleteList"
    const val SOCIAL_PROFILE_EDIT_LIST: String = "SocialProfileEditList"
    const val SOCIAL_PROFILE_VIEW_CLICK: String = "SocialProfileViewClick"
    const val SOCIAL_PROFILE_EDITOR_CLICK: String = "SocialProfileEditorClick"
    const val SOCIAL_PROFILE_INTERACTION: String = "SocialProfileInteraction"


    /**
     * The values spell ChatRoom with a capital R, while the constants read CHATROOM.
     */
    const val CHATROOM_CONNECT: String = "ChatRoomConnect"
    const val CHATROOM_DISCONNECT: String = "ChatRoomDisconnect"
    const val CHATROOM_SEND_MESSAGE: String = "ChatRoomSendMessage"
    const val CHATROOM_STATUS: String = "ChatRoomStatus"

    const val CAST_CLICK: String = "CastClick"
    const val NO_MGM_RATING_CLICK: String = "NoMgmRatingClick"
    const val UNPUBLISHED_NOTICE: String = "UnpublishedNotice"
    const val UNPUBLISHED_DISMISS: String = "UnpublishedDismiss"
    const val UNPUBLISHED_ACTION: String = "UnpublishedAction"

    // deep link event
    const val DEEPLINK_AUTO_PLAY_LAUNCH: String = "DeeplinkAutoPlayLaunch"

    // parental controls
    const val PARENTAL_CTRL_SET_UP: String = "ParentalCtrlSetUp"
    const val PARENTAL_CTRL_SET_PIN: String = "ParentalCtrlSetPin"
    const val PARENTAL_CTRL_SET_SUCCESS: String = "ParentalCtrlSetSuccess"
    /**
     * The value leaves out "Set" and reads ParentalCtrlReset, so trace this event by its value
     * rather than its constant name.
     */
    const val PARENTAL_CTRL_SET_RESET: String = "ParentalCtrlReset"
    const val PARENTAL_CTRL_FORGOT_PIN: String = "ParentalCtrlForgotPin"
    const val PARENTAL_CTRL_FORGOT_PIN_VERIFY: String = "ParentalCtrlForgotPinVerify"

    const val CHANGE_PLAYER_SPEED: String = "ChangePlayerSpeed"

    // promo codes
    const val PROMO_CODE_APPLY_ON_PROMO_CODE_ENTRY: String = "PromoCodeApplyOnPromoCodeEntry"
    const val REDEEM_SUCCESS_FOR_PROMO_CODE_ENTRY: String = "RedeemSuccessForPromoCodeEntry"
    const val PROMO_REDEEM_CLICK_ON_SIDE_MENU: String = "PromoRedeemClickOnSideMenu"

    // voice search
    const val VOICE_SEARCH_ON_LAUNCHER: String = "VoiceSearchOnLauncher"
    const val VOICE_SEARCH_IN_APP: String = "VoiceSearchInApp"

    /**
     * Three stages each for logging out a single device and for logging out all devices: click,
     * set up and success.
     */
    const val DEVICE_SINGLE_LOGOUT_CLICK: String = "DeviceSingleLogoutClick"
    const val DEVICE_SINGLE_LOGOUT_SETUP: String = "DeviceSingleLogoutSetUp"
    const val DEVICE_SINGLE_LOGOUT_SUCCESS: String = "DeviceSingleLogoutSuccess"
    const val DEVICE_ALL_LOGOUT_CLICK: String = "DeviceAllLogoutClick"
    const val DEVICE_ALL_LOGOUT_SETUP: String = "DeviceAllLogoutSetUp"
    const val DEVICE_ALL_LOGOUT_SUCCESS: String = "DeviceAllLogoutSuccess"
}
