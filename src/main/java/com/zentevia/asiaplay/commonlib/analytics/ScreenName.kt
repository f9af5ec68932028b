/*
 * Holds the fixed screen-name strings used as analytics parameter values, grouped by app area:
 * onboarding, login and signup, browsing and playback, social profiles, lists, account settings
 * and upgrade prompts. Each entry is a const val, so the compiler copies its string into every
 * place that uses it, and changing a value means recompiling every module that refers to it. KEY
 * gives the parameter name these values pair with.
 */
package com.zentevia.asiaplay.commonlib.analytics

object ScreenName : AnalyticsParams {

    /**
     * Taken from EventParams rather than written out, so the screen-name key is the same string in
     * both objects; EventParams.KEY_SCREEN_NAME must itself be a const for this line to compile.
     */
    const val KEY = EventParams.KEY_SCREEN_NAME

    const val WELCOME_PAGE = "WelcomePage"

    /**
     * These numbered variants sit beside the plain WELCOME_PAGE value, so the welcome screen as a
     * whole and each of its three steps give distinct strings.
     */
    const val WELCOME_PAGE_1 = "WelcomePage_1"
    const val WELCOME_PAGE_2 = "WelcomePage_2"
    const val WELCOME_PAGE_3 = "WelcomePage_3"

    const val LOGIN_PAGE = "LoginPage"
    const val LOGIN_SELECTION_PAGE = "LoginSelectionPage"
    /**
     * Casing is not uniform across these values: this one reads Signup while the entries below
     * read SignUp, and the two spellings are different strings.
     */
    const val SIGNUP_PAGE = "SignupPage"
    const val SIGNUP_SELECTION_PAGE = "SignUpSelectionPage"
    const val SIGNUP_SUCCESS_PAGE = "SignUpSuccessPage"
    const val LEGAL_AGREEMENT_PAGE = "LegalAgreementPage"
    const val PRIVACY_POLICY_PAGE = "PrivacyPolicyPage"
    const val COPYRIGHT_NOTICE_PAGE = "CopyrightNoticePage"

    const val LOGIN_MOBILE_NUMBER_PAGE = "LoginMobileNumberPage"
    /**
     * The constant name contains GET but its string does not, so a search by value must use the
     * string rather than the name.
     */
    const val SIGNUP_MOBILE_GET_ENTER_MOBILE_PAGE = "SignUpMobileEnterMobilePage"
    const val SIGNUP_MOBILE_ENTER_NICKNAME_PAGE = "SignUpMobileEnterNicknamePage"
    const val SIGNUP_MOBILE_ENTER_VERIFICATION_CODE_PAGE = "SignUpMobileEnterVerificationCodePage"
    const val SIGNUP_MOBILE_ENTER_PASSWORD_PAGE = "SignUpMobileEnterPasswordPage"
    const val FORGOT_PASSWORD_ENTER_MOBILE_PAGE = "ForgotPasswordEnterMobilePage"
    const val FORGOT_PASSWORD_ENTER_CODE_PAGE = "ForgotPasswordEnterCodePage"
    const val FORGOT_PASSWORD_RESET_PASSWORD_PAGE = "ForgotPasswordResetPasswordPage"
    const val FORGOT_PASSWORD_RESET_SUCCESS_PAGE = "ForgotPasswordResetSuccessPage"

    const val MY_PROFILE_PAGE = "MyProfilePage"

    const val HOME_PAGE = "HomePage"
    const val WATCH_PAGE = "WatchPage"
    const val EPG_PAGE = "EpgPage"
    const val THEMATIC_PAGE = "ThematicPage"
    const val AWARD_PAGE = "AwardPage"
    const val SEARCH_PAGE = "SearchPage"
    const val SEARCH_RESULT_PAGE = "SearchResultPage"
    const val PERSON_PAGE = "PersonPage"
    const val ITEM_PAGE = "ItemPage"
    const val CHANNEL_WATCH_PAGE = "ChannelWatchPage"

    const val SEE_ALL_PAGE = "SeeAllPage"
    const val PAYMENT_PAGE = "PaymentPage"


    const val PLAN_INTRO_PAGE = "PlanIntroPage"
    const val GENRE_PAGE = "GenrePage"
    const val INFO_PAGE = "InfoPage"
    const val ED_SAYS_PAGE = "EdSaysPage"
    const val ED_SAYS_LIST_WEB_PAGE = "EdSaysListWebPage"
    const val SOCIAL_PROFILE_PAGE = "SocialProfilePage"
    const val SOCIAL_PROFILE_LIST_DETAIL = "SocialProfileListDetail"
    const val SOCIAL_PROFILE_EDITOR = "SocialProfileEditor"
    const val SOCIAL_PROFILE_EDITOR_FOLLOWING_LIST = "SocialProfileEditorFollowingList"
    const val SOCIAL_PROFILE_EDITOR_CREATING_LIST = "SocialProfileEditorCreatingList"
    const val SOCIAL_PROFILE_EDITOR_CREATING_LIST_EDITOR = "SocialProfileEditorCreatingListEditor"
    /**
     * Differs from CREATING_LIST_COMPLETED on the next line only by its prefix, giving two
     * separate strings for a completed list.
     */
    const val SOCIAL_PROFILE_EDITOR_CREATING_LIST_COMPLETED= "SocialProfileEditorCreatingListCompleted"
    const val CREATING_LIST_COMPLETED = "CreatingListCompleted"
    const val SOCIAL_PROFILE_EDITOR_SHARE = "SocialProfileEditorShare"
    const val SOCIAL_PROFILE_VIEW = "SocialProfileView"
    const val SOCIAL_PROFILE_VIEW_SHARE = "SocialProfileViewShare"
    const val SOCIAL_PROFILE_VIEW_CREATING_LIST = "SocialProfileViewCreatingList"
    const val SOCIAL_PROFILE_VIEW_FOLLOWING_LIST = "SocialProfileViewFollowingList"
    const val PLAYLIST_PAGE = "PlaylistPage"
    /**
     * Unlike the social entries above it, this string drops the Social prefix that the constant
     * name carries.
     */
    const val SOCIAL_COMMENT_PAGE = "CommentPage"

    const val MY_LIST_PAGE = "MyListPage"
    const val MY_LIST_DRAWER_PAGE = "MyListDrawerPage"
    const val MY_LIST_HISTORY_PAGE = "MyListHistoryPage"
    const val MY_LIST_WATCHING_PAGE = "MyListWatchingPage"
    const val MY_LIST_PURCHASED_PAGE = "MyListPurchasedPage"

    const val MY_ACCOUNT_PAGE = "MyAccountPage"
    const val MY_ACCOUNT_PURCHASED_HISTORY_PAGE = "MyAccountPurchasedHistoryPage"
    const val MY_ACCOUNT_PROMO_MESSAGE_PAGE = "MyAccountPromoMessagePage"
    const val MY_ACCOUNT_DEVICE_MANAGEMENT_PAGE = "MyAccountDeviceManagementPage"
    const val MY_ACCOUNT_GROUP_MANAGEMENT_PAGE = "MyAccountGroupManagementPage"
    const val MY_ACCOUNT_NOTIFICATION_PAGE = "MyAccountNotificationPage"
    const val MY_ACCOUNT_PARENTAL_CONTROL_PAGE = "MyAccountParentalControlPage"

    const val ABOUT_PAGE = "AboutPage"
    const val SUPPORT_PAGE = "SupportPage"


    /**
     * These two values, like several social profile entries above, do not end with the Page suffix
     * that most entries carry.
     */
    const val FORCED_UPDATE = "ForcedUpdate"
    const val SOFT_UPGRADE = "SoftUpgrade"

}
