/*
 * Lists every screen that DeepLinkParser can pick for a link, with NONE as the result when nothing
 * matches. DeepLinkInfo sends a constant across a Parcel by its name(), so a renamed constant
 * reads back as NONE.
 */
package com.zentevia.asiaplay.commonlib.deeplink;

public enum DeepLinkPage {
    NONE,
    HOME,
    MY_LIST,
    MY_LIST_MY_DRAWER,
    MY_LIST_MY_CONTINUE_WATCH,
    MY_LIST_MY_PURCHASED,
    MY_LIST_MY_HISTORY,
    ADD_TO_MY_LIST,
    NOTIFY_ME,
    MY_ACCOUNT_PAYMENT,
    MY_ACCOUNT_PROFILE,
    MY_ACCOUNT_NOTIFICATION,
    MY_ACCOUNT_PROMOTION_CODE,
    MY_ACCOUNT_GROUP_MANAGEMENT,
    ITEM_VIDEO_PAGE,
    ITEM_THEMATIC_PAGE,
    /**
     * Still assigned by DeepLinkParser for watch links that carry the ti query key.
     */
    @Deprecated
    PLAY_TRAILER,
    WATCH_RESOURCE,
    ABOUT,
    LEGAL_AGREEMENT,
    /**
     * Still assigned by DeepLinkParser when the last path segment starts with qa.
     */
    @Deprecated
    QA,
    COPYRIGHT,
    LOGIN,
    PRIVACY_POLICY,
    CONTACT_US,
    SUPPORT_CENTER,
    SEARCH_RESULT,
    CAST_VIEW,
    SEARCH_AWARD,
    SEARCH_GENRE,
    CURATION_LIST,
    MOVIE_TALK,
    MOVIE_TALK_ALL,
    EVENT,
    EVENT_PAGE,
    SIGN_UP,
    SIGN_UP_OPTIONS,
    PAYMENT,
    PLAN_INTRO,
    PROMO_CODE_REDEEM,
    TAB,
    GROUP_INVITATION,
    TV_SINGLE_SIGN_IN,
    TV_LOGIN,
    TV_SIGN_UP,
    MOBILE_BINDING,
    SOCIAL_PROFILE,
    SOCIAL_PLAYLIST,
    SOCIAL_PLAYLIST_EDITOR,
    LIVE_TV_CHANNEL_LIST_PAGE,
    LIVE_TV_CHANNEL_PLAYER_PAGE
}
