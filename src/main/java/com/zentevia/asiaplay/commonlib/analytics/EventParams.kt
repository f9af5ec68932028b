/*
 * Holds the parameter keys and allowed parameter values used to label analytics events, all as
 * compile-time constants. Top-level KEY_ constants name the parameters. Each nested object pairs a
 * KEY alias of one of them with the values that parameter takes, so a caller writes Group.KEY next
 * to Group.VALUE_X. Most members are internal and visible only inside this module; getKEY(),
 * generateSearchTrackingArgument and the LaunchPosition annotation are public. Values mix String
 * and Int, so what a caller puts must match the constant's type. Several different names resolve
 * to the same text, as noted where they occur.
 */
package com.zentevia.asiaplay.commonlib.analytics

import androidx.annotation.StringDef

/**
 * The object holds only const vals and one pure function, so it keeps no state and needs no setup.
 * The compiler copies each const value into the code that reads it, so reading a constant never
 * touches the object at run time.
 */
object EventParams : AnalyticsParams {
    internal const val KEY_ACTION_TYPE = "action_type"
    internal const val KEY_ADLIST = "adlist"
    internal const val KEY_AD_ID = "ad_id"
    internal const val KEY_AD_SYSTEM = "ad_system"
    internal const val KEY_AD_WRAPPER_CREATIVE_ID = "ad_wrapper_creative_id"
    internal const val KEY_AD_WRAPPER_ID = "ad_wrapper_id"
    internal const val KEY_BUTTON_NAME = "button_name"
    internal const val KEY_CAST_ID = "cast_id"
    internal const val KEY_CAST_NAME = "cast_name"
    internal const val KEY_CHATROOM_DEFAULT = "chatroom_default"
    internal const val KEY_CHATROOM_ENABLE = "chatroom_enable"
    internal const val KEY_CHECKOUT_OPTION = "checkout_option"
    internal const val KEY_CHECKOUT_STEP = "checkout_step"
    internal const val KEY_CLICK_ID = "click_id"
    internal const val KEY_CLICK_NAME = "click_name"
    internal const val KEY_CONFIG_STRATEGY = "config_strategy"
    internal const val KEY_CREATIVE_ID = "creative_id"
    internal const val KEY_CREATIVE_NAME = "creative_name"
    internal const val KEY_CTA_CONTENT = "cta_content"
    internal const val KEY_CTA_DESCRIPTION = "cta_description"
    internal const val KEY_CURATION_1 = "curation_1"
    internal const val KEY_CURATION_2 = "curation_2"
    internal const val KEY_CURATION_3 = "curation_3"
    internal const val KEY_CURRENT_SECOND = "current_second"
    internal const val KEY_EDSAYS = "edsays"
    internal const val KEY_ERROR_CODE = "error_code"
    internal const val KEY_ERROR_MESSAGE = "error_message"
    internal const val KEY_ERROR_TYPE = "error_type"
    internal const val KEY_GENRE = "genre"
    internal const val KEY_HEADER = "header"
    internal const val KEY_INFO_CHANGED = "info_changed"
    internal const val KEY_LABEL = "label"
    internal const val KEY_LIST = "list"
    internal const val KEY_LIST_EVIDENCE = "list_evidence"
    internal const val KEY_LIST_TYPE = "list_type"
    internal const val KEY_MESSAGE_ID = "message_id"
    internal const val KEY_MESSAGE_NAME = "message_name"
    internal const val KEY_MODE = "mode"
    internal const val KEY_ORDER_ID = "order_id"
    internal const val KEY_PAYMENT_CHANNEL_CODE = "payment_channel_code"
    internal const val KEY_PLAYLIST_ID = "playlist_id"
    internal const val KEY_PLAYLIST_NAME = "playlist_name"
    internal const val KEY_POD_INDEX = "pod_index"
    internal const val KEY_POD_POSITION = "pod_position"
    internal const val KEY_POD_TIMEOFFSET = "pod_timeoffset"
    internal const val KEY_POSITION = "position"
    internal const val KEY_PREVIEW = "preview"
    internal const val KEY_PREVIOUS_MODE = "previous_mode"
    internal const val KEY_PROFILE_ID = "profile_id"
    internal const val KEY_PROFILE_NAME = "profile_name"
    internal const val KEY_PROGRESS = "progress"
    /**
     * Unlike the snake_case keys around it, this key is camelCase. Keys are matched as exact text,
     * so the casing must stay as written; the same holds for KEY_USER_RIGHT below.
     */
    internal const val KEY_PROMO_CODE = "promoCode"
    internal const val KEY_RESPONSE_CODE = "response_code"
    internal const val KEY_SCENARIO_ID = "scenario_id"
    internal const val KEY_SEQ_NUMBER = "seq_number"
    internal const val KEY_SESSION_ID = "session_id"
    internal const val KEY_SHARE_TYPE = "share_type"
    /**
     * This is the same text as Position.VALUE_SIDE_MENU; here it is used as a parameter name, and
     * there as a parameter value.
     */
    internal const val KEY_SIDE_MENU = "sidemenu"
    /**
     * The text "value" is the same as KEY_VALUE further down. In a map keyed by these strings, the
     * two names land in one slot, so putting both keeps only the later one.
     */
    internal const val KEY_SPEED_RATE = "value"
    internal const val KEY_STICKER_ID = "sticker_id"
    internal const val KEY_TAB = "tab"
    internal const val KEY_TYPE = "type"
    internal const val KEY_USER_RIGHT = "UserRight"
    internal const val KEY_UTM_MEDIUM = "utm_medium"
    internal const val KEY_UTM_SOURCE = "utm_source"
    internal const val KEY_VIDEO_QUALITY = "video_quality"
    internal const val KEY_WATCH_BTN = "watch_btn"
    internal const val KEY_WIDGET_TITLE = "widget_title"
    internal const val KEY_WIDGET_TYPE = "widget_type"
    internal const val KEY_YES_NO = "yes_no"


    internal const val KEY_CAMPAIGN = "campaign"
    internal const val KEY_SCREEN_CLASS = "screen_class"
    internal const val KEY_SCREEN_NAME = "screen_name"

    internal const val KEY_CONTENT_GROUP = "content_group"
    internal const val KEY_CONTENT = "content"
    internal const val KEY_COUPON = "coupon"
    internal const val KEY_CURRENCY = "currency"
    internal const val KEY_INDEX = "index"
    internal const val KEY_ITEM_ID = "item_id"
    internal const val KEY_ITEM_NAME = "item_name"
    internal const val KEY_ITEM_VARIANT = "item_variant"
    internal const val KEY_ITEM_CATEGORY = "item_category"
    internal const val KEY_ITEM_CATEGORY2 = "item_category2"
    internal const val KEY_ITEMS = "items"
    internal const val KEY_MEDIUM = "medium"
    /**
     * This has the same text as KEY_SOURCE, so both names address one parameter.
     */
    internal const val KEY_DEEP_LINK_SOURCE = "source"
    internal const val KEY_METHOD = "method"
    internal const val KEY_TRANSACTION_ID = "transaction_id"
    internal const val KEY_QUANTITY = "quantity"
    internal const val KEY_PRICE = "price"
    internal const val KEY_VALUE = "value"
    internal const val KEY_SEARCH_TERM = "search_term"
    internal const val KEY_SOURCE = "source"
    internal const val KEY_SUCCESS = "success"
    internal const val KEY_TERM = "term"

    /**
     * The nested KEY repeats KEY_LIST, so EventParams.List.KEY and EventParams.KEY_LIST are
     * interchangeable; the sibling objects below follow the same pattern.
     */
    object List {
        internal const val KEY = KEY_LIST
        internal const val VALUE_AWARD = "Award"
        internal const val VALUE_CAST_CREW = "CastCrew"
        internal const val VALUE_LIKE_CAST_CREW = "LikeCastCrew"
        internal const val VALUE_MORE_LIKE_THIS = "MoreLikeThis"
        internal const val VALUE_MY_LIST_CONTINUE_WATCHING = "MyListContinueWatching"
        internal const val VALUE_MY_LIST_DRAWER = "MyListDrawer"
        internal const val VALUE_MY_LIST_HISTORY = "MyListHistory"
        internal const val VALUE_MY_LIST_PURCHASE_REDEEMED = "MyListPurchaseAndRedeemed"
        internal const val VALUE_SEARCH_RESULT = "SearchResult"
    }

    object ListType {
        internal const val KEY = KEY_LIST_TYPE
        internal const val VALUE_GLOBAL_SEARCH = "global_search"
        internal const val VALUE_LAUNCHER = "launcher"
        internal const val VALUE_LIST = "list"
        internal const val VALUE_NOTIFICATION = "notification"
        /**
         * Unlike the other values here, this one keeps mixed case and parentheses, and it is sent
         * exactly as written.
         */
        internal const val VALUE_SEE_ALL = "SeeAll(Grid)"
    }

    object Mode {
        internal const val KEY = KEY_MODE
        internal const val VALUE_LITE = "lite"
        internal const val VALUE_CPTV = "cptv"
    }

    object ButtonName {
        internal const val KEY = KEY_BUTTON_NAME
        internal const val VALUE_DOWNLOAD_QR_CODE = "DownloadQRcode"
        internal const val VALUE_COPY_LINK = "CopyLink"
        internal const val VALUE_SAVE = "Save"
        internal const val VALUE_SHARE = "Share"
        internal const val VALUE_LIKE = "Like"
    }

    /**
     * Unlike its siblings, this group declares no KEY; the matching top-level key is
     * KEY_CTA_DESCRIPTION.
     */
    object CtaDescription {
        internal const val VALUE_SUCCESS = "success"
        internal const val VALUE_FAIL = "fail"
        internal const val VALUE_MEMBER = "member"
        internal const val VALUE_NOT_LOGIN = "not-login"
        internal const val VALUE_LOGINED = "logined"
        internal const val VALUE_EMPTY = "empty"
        internal const val VALUE_ERROR = "error"
        internal const val VALUE_EXIST = "exist"
        internal const val VALUE_PLAN_EXIST = "plan-exist"
        internal const val VALUE_INVITE = "invite"
        internal const val VALUE_INVITE_GREY = "invite-grey"
        internal const val VALUE_SHARE = "share"
        internal const val VALUE_SUBSCRIBE = "subscribe"
        internal const val VALUE_WATCH_NOW = "WatchNow"
        internal const val VALUE_INVITE_GROUP = "InviteGroup"
        internal const val VALUE_CANCEL_PLAN_CLOSED = "cancel-plan-closed"
        internal const val VALUE_CANCEL_PLAN_CANCEL = "cancel-plan-cancel"
        internal const val VALUE_CANCEL_PLAN_CONSIDER = "cancel-plan-consider"
        internal const val VALUE_MAYBE_LATER = "MaybeLater"
    }

    object ChatroomDefault {
        internal const val KEY = KEY_CHATROOM_DEFAULT
        /**
         * Yes and no are encoded here as the Strings "1" and "0", the same text as
         * EventValue.STRING_ONE and STRING_ZERO. InfoChanged and Success use the Ints 1 and 0
         * instead, so the two styles are not interchangeable where a typed value is expected.
         */
        internal const val VALUE_YES = "1"
        internal const val VALUE_NO = "0"
    }

    object ChatroomEnable {
        internal const val KEY = KEY_CHATROOM_ENABLE
        internal const val VALUE_YES = "1"
        internal const val VALUE_NO = "0"
    }

    object YesNo {
        internal const val KEY = KEY_YES_NO
        internal const val VALUE_YES = "1"
        internal const val VALUE_NO = "0"
    }

    object CheckoutStep {
        internal const val KEY = KEY_CHECKOUT_STEP
        /**
         * The steps are Int constants from 1 to 7, not strings, so they go into numeric parameter
         * slots.
         */
        internal const val VALUE_STEP_1 = 1
        internal const val VALUE_STEP_2 = 2
        internal const val VALUE_STEP_3 = 3
        internal const val VALUE_STEP_4 = 4
        internal const val VALUE_STEP_5 = 5
        internal const val VALUE_STEP_6 = 6
        internal const val VALUE_STEP_7 = 7
    }

    object CheckoutOption {
        internal const val KEY = KEY_CHECKOUT_OPTION

        internal const val VALUE_CONFIRM = "confirm"
        internal const val VALUE_PROMO = "promo"
        internal const val VALUE_PAYWITH = "paywith"
        internal const val VALUE_PAYMENT_METHOD = "paymentmethod"
        internal const val VALUE_PAYMENT_DETAIL = "paymentdetail"
        internal const val VALUE_PAYMENT_MOBILE_NUMBER = "paymentmobilenumber"
        internal const val VALUE_PAYMENT_BLACK_LIST = "paymentblacklist"
        internal const val VALUE_PLAN_INTRO = "planintro"
        internal const val VALUE_PAYMENT_PLAN = "paymentplan"
        /**
         * These two values use underscores, while the rest of this group is run-together
         * lowercase.
         */
        internal const val VALUE_PAYMENT_OTP_EXPIRED = "otp_expired"
        internal const val VALUE_PAYMENT_OTP_ERROR = "otp_error"
    }

    object InfoChanged {
        internal const val KEY = KEY_INFO_CHANGED
        /**
         * These are the Ints 1 and 0, unlike the "1" and "0" Strings in ChatroomDefault and YesNo.
         */
        internal const val VALUE_YES = 1
        internal const val VALUE_NO = 0
    }

    object Type {
        internal const val KEY = KEY_TYPE
        internal const val VALUE_PROFILE = "Profile"
        internal const val VALUE_LIST = "List"
    }

    object Tab {
        internal const val KEY = KEY_TAB
        internal const val VALUE_ALL = "ALL"
    }

    object UtmSource {
        internal const val KEY = KEY_UTM_SOURCE
        internal const val VALUE_DIRECT = "direct"
        internal const val VALUE_SOCIAL_PAGE = "SocialPage"
    }

    object UtmMedium {
        internal const val KEY = KEY_UTM_MEDIUM
        internal const val VALUE_SOCIAL_SHARE = "sh"
        internal const val VALUE_NOTIFICATION = "notification"
    }

    object Method {
        internal const val KEY = KEY_METHOD
        /**
         * Several values here equal the EventValue STRING_ constants: Apple, Google, Facebook,
         * Mobile, Guest, FirstMedia and IndiHome. Either source gives identical text.
         */
        internal const val VALUE_GOOGLE_ONE_TAP = "Googleonetap"
        internal const val VALUE_APPLE = "Apple"
        internal const val VALUE_GOOGLE = "Google"
        internal const val VALUE_FACEBOOK = "Facebook"
        internal const val VALUE_INDI_HOME = "IndiHome"
        internal const val VALUE_MOBILE = "Mobile"
        internal const val VALUE_MOBILE_ONE_TAP = "Mobileonetap"
        internal const val VALUE_GUEST = "Guest"
        internal const val VALUE_FIRST_MEDIA = "FirstMedia"
        internal const val VALUE_TBC = "TBC"
        /**
         * The value contains a plus sign, which is kept literally in the string.
         */
        internal const val VALUE_HOME_PLUS = "Home+"

        /**
         * This is the only all-lowercase value in this group.
         */
        internal const val VALUE_OTHERS = "others"
    }

    object Success {
        internal const val KEY = KEY_SUCCESS
        internal const val VALUE_FAILURE = 0
        internal const val VALUE_SUCCESS = 1
    }

    object Position {
        internal const val KEY = KEY_POSITION
        internal const val VALUE_SIDE_MENU = "sidemenu"
        internal const val VALUE_PLAYER_PANEL = "player"
        /**
         * VALUE_PLAYER and VALUE_PLAYER_PANEL are both "player", so an event built with either one
         * looks identical to whatever reads it.
         */
        internal const val VALUE_PLAYER = "player"
        internal const val VALUE_HOME_CURATION = "curation"
        internal const val VALUE_HEADER = "header"
        internal const val VALUE_INSIDE_APP = "inapp"
        internal const val VALUE_NULL_CONTACT = "nullcontact"
        internal const val VALUE_EPG = "epg"
        internal const val VALUE_MOBILE = "mobile"
        internal const val VALUE_APP_EXIT = "exit"
        internal const val VALUE_DIALOGUE = "dialogue"
        internal const val VALUE_CHANNEL_PLAYER = "channel"
        internal const val VALUE_MY_ACCOUNT = "myaccount"
        internal const val VALUE_CHANNEL_MENU = "channel_menu"
        internal const val VALUE_PLAYER_BLOCK = "playerblock"
        internal const val VALUE_DIRECT = "direct"
        internal const val VALUE_3RD_PARTY = "3rdparty"
        internal const val VALUE_ITEM = "item"
        internal const val VALUE_QRCODE = "QRcode"
        internal const val VALUE_HOTPICK = "Hotpick"

        /**
         * Parameters annotated with LaunchPosition accept only the listed constants under Android
         * lint checks. VALUE_MOBILE and VALUE_APP_EXIT are not in the list, so passing them to
         * such a parameter draws a lint warning.
         */
        @StringDef(
            VALUE_SIDE_MENU,
            VALUE_PLAYER_PANEL,
            VALUE_PLAYER,
            VALUE_HOME_CURATION,
            VALUE_HEADER,
            VALUE_INSIDE_APP,
            VALUE_NULL_CONTACT,
            VALUE_EPG,
            VALUE_DIALOGUE,
            VALUE_CHANNEL_PLAYER,
            VALUE_MY_ACCOUNT,
            VALUE_CHANNEL_MENU,
            VALUE_PLAYER_BLOCK,
            VALUE_DIRECT,
            VALUE_3RD_PARTY,
            VALUE_ITEM,
            VALUE_HOTPICK,
            VALUE_QRCODE
        )
        /**
         * With SOURCE retention, the annotation exists only for compile-time and lint checks and
         * is absent at run time.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class LaunchPosition
    }

    object ClickName {
        internal const val KEY = KEY_CLICK_NAME
        /**
         * "Not set" is sent as the four-letter text "null" from EventValue.NULL_STRING, so it
         * shows up as a real value and not as an absent parameter.
         */
        internal const val VALUE_NOT_SET = EventValue.NULL_STRING
    }

    object ClickId {
        internal const val KEY = KEY_CLICK_ID
        internal const val VALUE_NOT_SET = EventValue.NULL_STRING
    }

    object Curation1 {
        internal const val KEY = KEY_CURATION_1
        /**
         * Despite the KEY_ name, this is a prefix for a parameter value, not a parameter name.
         */
        internal const val KEY_PRODUCT_ITEM_SEARCH_PREFIX = "SearchKeyword_"
        @JvmStatic
        fun generateSearchTrackingArgument(searchKey: String?): String {
            return KEY_PRODUCT_ITEM_SEARCH_PREFIX + (searchKey ?: "")
        }
    }

    object Progress {
        internal const val KEY = KEY_PROGRESS
        /**
         * Progress marks are Strings that include the percent sign, not numbers.
         */
        internal const val VALUE_ITEM_AUTO_PLAY_PERCENT_25 = "25%"
        internal const val VALUE_ITEM_AUTO_PLAY_PERCENT_50 = "50%"
        internal const val VALUE_ITEM_AUTO_PLAY_PERCENT_75 = "75%"
    }

    object ActionType {
        internal const val KEY = KEY_ACTION_TYPE
        internal const val VALUE_CLICK = "click"
        internal const val VALUE_SWIPE = "swipe"
        internal const val VALUE_RESEND = "resend"
        internal const val VALUE_RETRY = "retry"
    }

    object ItemVariant {
        private const val KEY = KEY_ITEM_VARIANT

        fun getKEY(): String = KEY

        internal const val VALUE_SERIES = "SERIES"
        internal const val VALUE_MOVIE = "MOVIE"
        internal const val VALUE_LIVE = "LIVE"
        internal const val VALUE_CHANNEL = "CHANNEL"
        internal const val VALUE_THEMATIC_WIDGET = "THEMATIC_WIDGET"
    }

    object ItemCategory2 {
        /**
         * Same private-KEY and getKEY() arrangement as ItemVariant.
         */
        private const val KEY = KEY_ITEM_CATEGORY2

        fun getKEY(): String = KEY

        /**
         * This is the text "null", identical to EventValue.NULL_STRING, and it is sent as that
         * word.
         */
        internal const val VALUE_NULL = "null"
        internal const val VALUE_BEST_OFFER = "bestOffer"
    }
}
