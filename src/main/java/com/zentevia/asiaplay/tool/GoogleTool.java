/*
 * Central set of analytics string constants (referral sources, screen-view names, list keys,
 * partner names) plus small static helpers that turn page, list and program data into tag strings.
 * The referral builders all go through obtainPageTabListReferralSource, which joins a prefix, a
 * page title or category (ALL when null) and a list title with underscores. Label builders wrap a
 * title in Movie[...] or Series[...], adding a season/episode suffix only when both indexes are
 * positive. Screen names are chosen by whether a model counts as a movie, and an experiment
 * dimension is kept in one shared volatile field.
 */
package com.zentevia.asiaplay.tool;

import android.content.Context;
import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.model.Article;
import com.zentevia.asiaplay.cloud.model.Video;
import com.zentevia.asiaplay.cloud.model2.Program;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.cloud.models.GenericArticleModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import unnamed.ProgramUtil;
import com.zentevia.asiaplay.commonlib.util.UTMParameters;

public class GoogleTool {

    /**
     * Event action name for choosing a share method on an item; changing the text changes what
     * every caller receives, while the constant name can be renamed freely.
     */
    public static final String Action_ItemShareMethodClick = "ItemShareMethodClick";

    /**
     * Referral values usually start with a placement prefix such as Page_, List_ or SeeAllPage_; a
     * few, such as UniversalLink and Blinkfeed, carry none, so a value is not always the constant
     * name minus ReferralSource_.
     */
    public static final String ReferralSource_Page_Item = "Page_Item";

    public static final String ReferralSource_Page_MyList = "Page_MyList";
    public static final String ReferralSource_MyAccount_Upgrade = "MyAccount_Upgrade";

    public static final String ReferralSource_Page_Genre = "Page_Genre";
    public static final String ReferralSource_Page_SubGenre = "Page_SubGenre";

    public static final String ReferralSource_Page_Home = "Page_Home";
    public static final String ReferralSource_Page_SideMenu = "Page_SideMenu";
    public static final String ReferralSource_Sneakpeek_AddToMyList = "Sneakpeek_AddToMyList";

    /**
     * On-the-house placements come as a list entry plus see-all values that differ only by a
     * _Campaign or _Home suffix; the MovieLoverUnlimited, SingleRental, HotPicksTop, NewArrival,
     * EdPicks and EveryonesWatching groups repeat this pairing.
     */
    public static final String ReferralSource_List_OnTheHouse = "List_OnTheHouse";
    public static final String ReferralSource_SeeAllPage_OnTheHouse_Campaign = "SeeAllPage_OnTheHouse_Campaign";
    public static final String ReferralSource_SeeAllPage_OnTheHouse_Home = "SeeAllPage_OnTheHouse_Home";

    public static final String ReferralSource_List_MovieLoverUnlimited = "List_MovieLoverUnlimited";
    public static final String ReferralSource_SeeAllPage_MovieLoverUnlimited_Campaign = "SeeAllPage_MovieLoverUnlimited_Campaign";
    public static final String ReferralSource_SeeAllPage_MovieLoverUnlimited_Home = "SeeAllPage_MovieLoverUnlimited_Home";

    public static final String ReferralSource_SeeAllPage_SingleRentalForLover_Campaign = "SeeAllPage_SingleRentalForLover_Campaign";
    public static final String ReferralSource_SeeAllPage_SingleRentalForLover_Home = "SeeAllPage_SingleRentalForLover_Home";
    public static final String ReferralSource_SeeAllPage_SingleRentalForFan_Campaign = "SeeAllPage_SingleRentalForFan_Campaign";
    public static final String ReferralSource_SeeAllPage_SingleRentalForFan_Home = "SeeAllPage_SingleRentalForFan_Home";
    public static final String ReferralSource_Welcome_AndroidMovieLover = "Welcome_AndroidMovieLover";
    public static final String ReferralSource_Welcome_AndroidMovieFan = "Welcome_AndroidMovieFan";
    public static final String ReferralSource_Welcome_MemberPlan = "Welcome_MemberPlan";
    public static final String ReferralSource_Welcome_UniversalLink = "UniversalLink";
    /**
     * Unlike its neighbours this value has the builder shape:
     * obtainHomeTabListReferralSource(null, "hotpicks") gives List, then ALL, then hotpicks,
     * joined by underscores, which is the same string.
     */
    public static final String ReferralSource_List_HotPicksTop = "List_ALL_hotpicks";
    public static final String ReferralSource_SeeAllPage_HotPicksTop_Campaign = "SeeAllPage_HotPicksTop_Campaign";
    public static final String ReferralSource_SeeAllPage_HotPicksTop_Home = "SeeAllPage_HotPicksTop_Home";

    public static final String ReferralSource_List_EdPicksGenre = "List_EdPicksGenre";
    public static final String ReferralSource_List_EdSays = "List_EdSays";
    public static final String ReferralSource_Page_EdSays = "Page_EdSays";
    public static final String ReferralSource_Blinkfeed = "Blinkfeed";
    public static final String ReferralSource_SeeAllPage_Kids = "SeeAllPage_Kids";
    public static final String ReferralSource_SeeAllPage_Kids_Campaign = "SeeAllPage_Kids_Campaign";

    /**
     * Screen-view values are bare page names with no placement prefix, unlike the referral
     * sources.
     */
    public static final String ScreenViewName_HomePage = "HomePage";
    public static final String ScreenViewName_Genre9GenrePage = "GenrePage";
    public static final String ScreenViewName_ItemPage = "ItemPage";
    public static final String ScreenViewName_PlayFullMoviePage = "PlayFullMoviePage";
    public static final String ScreenViewName_EdSaysListWebPage = "EdSaysListWebPage";
    public static final String ScreenViewName_WelcomePageOne = "WelcomePageOne";
    public static final String ScreenViewName_WelcomePageTwo = "WelcomePageTwo";
    public static final String ScreenViewName_WelcomePageThree = "WelcomePageThree";
    public static final String ScreenViewName_WelcomePagePlanIntro = "WelcomePagePlanIntro";

    public static final String ScreenViewName_TrailerPage = "TrailerPage";

    public static final String ScreenViewName_SignUpLoginSelectionPage = "SignUpLoginSelectionPage";

    public static final String ScreenViewName_LoginSelectionPage = "LoginSelectionPage";
    public static final String ScreenViewName_MobileLogIn = "MobileLogIn";
    public static final String ScreenViewName_SignUpSelectionPage = "SignUpSelectionPage";

    public static final String ScreenViewName_SignUpFBEnterNickNamePage = "SignUpFBEnterNickNamePage";
    public static final String ScreenViewName_SignUpGoogleEnterNickNamePage = "SignUpGoogleEnterNickNamePage";
    public static final String ScreenViewName_SignUpAppleEnterNickNamePage = "SignUpAppleEnterNickNamePage";
    public static final String ScreenViewName_SignUpMobileGetVerificationCodePage = "SignUpMobileGetVerificationCodePage";
    public static final String ScreenViewName_SignUpMobileEnterNickNamePage = "SignUpMobileEnterNickNamePage";
    public static final String ScreenViewName_SignUpMobileEnterVerificationCodePage = "SignUpMobileEnterVerificationCodePage";
    public static final String ScreenViewName_SignUpMobileEnterPasswordPage = "SignUpMobileEnterPasswordPage";

    public static final String ReferralSource_Page_SignUpLoginSelection = "Page_SignUpLoginSelection";
    public static final String ReferralSource_Page_SearchHint = "Page_SearchHint";
    /**
     * Written by hand in the SeeAll_ALL_title form that obtainSeeAllTabListReferralSource(null,
     * "searchResult") would produce.
     */
    public static final String ReferralSource_Page_SearchResult = "SeeAll_ALL_searchResult";
    /**
     * A key name rather than a referral value; it is the only constant here with an EXTRA_ prefix.
     */
    public static final String EXTRA_REFERRAL_SOURCE = "ReferralSource";
    public static final String ReferralSource_MyList_Collection = "MyList_Collection";
    public static final String ReferralSource_MyList_PurchasedAndRedeemed = "MyList_PurchasedAndRedeemed";

    /**
     * PRODUCT_LABEL_SERIES has the same text as the private PROGRAM_LABEL_SERIES that
     * getSeriesEventLabel passes as productLabel, so both yield labels like Series[Name].
     */
    public static final String PRODUCT_LABEL_SERIES = "Series";
    public static final String PRODUCT_LABEL_LIVE = "Live";
    public static final String ReferralSource_Item_About = "Item_About";
    public static final String ReferralSource_Item_CastCrew = "Item_CastCrew";
    public static final String ReferralSource_Item_RelatedClips = "Item_RelatedClips";
    /**
     * Recommendation rows use builder-shaped values: List_ALL_MoreLikeThis is the home-list form
     * with a null page title.
     */
    public static final String ReferralSource_Item_RECOMMEND_GENRE = "List_ALL_MoreLikeThis";
    public static final String ReferralSource_Item_RECOMMEND_CAST = "List_ALL_LikeCastCrew";
    /**
     * These keys also act as list titles: the SeeAllPage_ referral constants near the end of the
     * class are built from them, so changing a key's text changes those referral values too.
     */
    public static final String LIST_KEY_NAME_MyListContinueWatching = "MyListContinueWatching";
    public static final String LIST_KEY_NAME_MyListHistory = "MyListHistory";
    public static final String LIST_KEY_NAME_MyListPurchaseAndRedeemed = "MyListPurchaseAndRedeemed";
    public static final String LIST_KEY_NAME_MyListDrawer = "MyListDrawer";

    public static final String Category_CopyLink = "CopyLink";
    public static final String ReferralSource_ContinueWatching_HOME = "ContinueWatching_Home";
    /**
     * Partner names are plain strings, with a separate None value alongside the named partners.
     */
    public static final String PARTNER_HAMI = "Hami";
    public static final String PARTNER_TELKOM = "Telkom";
    public static final String PARTNER_NONE = "None";
    /**
     * Private twin of PRODUCT_LABEL_SERIES, used by the series label helpers.
     */
    private static final String PROGRAM_LABEL_SERIES = "Series";

    public static final String ReferralSource_Sneakpeek_WatchNow = "Sneakpeek_WatchNow";
    public static final String ReferralSource_Sneakpeek_ComingSoonNotification = "Sneakpeek_ComingSoonNotification";
    public static final String ReferralSource_SeeAllPage_NewArrival_Home = "SeeAllPage_NewArrival_Home";
    public static final String ReferralSource_SeeAllPage_NewArrival_Campaign = "SeeAllPage_NewArrival_Campaign";
    public static final String ReferralSource_SeeAllPage_EdPicks_Home = "SeeAllPage_EdPicks_Home";
    public static final String ReferralSource_SeeAllPage_EdPicks_Campaign = "SeeAllPage_EdPicks_Campaign";
    public static final String ReferralSource_SeeAllPage_EveryonesWatching_Home = "SeeAllPage_EveryonesWatching_Home";
    public static final String ReferralSource_SeeAllPage_EveryonesWatching_Campaign = "SeeAllPage_EveryonesWatching_Campaign";
    /**
     * Cast/crew and award see-all values use the SeeAll_ALL_ form that
     * obtainSeeAllTabListReferralSource builds for a null category.
     */
    public static final String ReferralSource_SeeAll_PersonMovies = "SeeAll_ALL_castcrew";
    public static final String ReferralSource_SeeAll_AwardMovies = "SeeAll_ALL_award";
    public static final String ScreenViewName_QRPromoPopUp = "QRPromoPopUp";

    public static final String ScreenViewName_TKInputIndiHomeMobile = "TKInputIndiHomeMobile";
    public static final String ScreenViewName_IndiEmailNickName = "IndiEmailNickName";

    public static final String ScreenViewName_MyListHomePage = "MyListHomePage";
    public static final String ScreenViewName_ForgetPasswordInputMobile = "ForgetPasswordInputMobile";
    public static final String ScreenViewName_ForgetPasswordInputVerificationCode = "ForgetPasswordInputVerificationCode";
    public static final String ScreenViewName_ForgetPasswordInputNewPassword = "ForgetPasswordInputNewPassword";
    public static final String ScreenViewName_IndiMobileLogin = "IndiMobileLogin";
    public static final String ScreenViewName_IndiInputVeri = "IndiInputVeri";
    public static final String ScreenViewName_IndiSetPW = "IndiSetPW";
    /**
     * Hand-written List_ALL_ form of the continue-watching key, equal to
     * obtainHomeTabListReferralSource(null, LIST_KEY_NAME_MyListContinueWatching).
     */
    public static final String ReferralSource_MyList_ContinueWatching = "List_ALL_MyListContinueWatching";
    /**
     * Computed during class initialization; the LIST_KEY_NAME_ values are compile-time constants,
     * so they are already set when these calls run. A null category becomes ALL, giving
     * SeeAll_ALL_MyListContinueWatching here.
     */
    public static final String ReferralSource_SeeAllPage_ContinueWatching = obtainSeeAllTabListReferralSource(null, LIST_KEY_NAME_MyListContinueWatching);
    public static final String ReferralSource_SeeAllPage_History = obtainSeeAllTabListReferralSource(null, LIST_KEY_NAME_MyListHistory);
    public static final String ReferralSource_SeeAllPage_Purchased = obtainSeeAllTabListReferralSource(null, LIST_KEY_NAME_MyListPurchaseAndRedeemed);
    public static final String ReferralSource_SeeAllPage_Collection = obtainSeeAllTabListReferralSource(null, LIST_KEY_NAME_MyListDrawer);

    public static final String ScreenViewName_SeriesPage = "SeriesPage";
    /**
     * Volatile so a value written by setExperimentDimension on one thread is seen by readers on
     * others; it starts as an empty string and is visible within the package.
     */
    static volatile String sExperimentDimensionValue = "";

    public static synchronized void init() {

    }

    /**
     * Home rows use the List prefix: ("Drama", "Top10") gives List_Drama_Top10 and (null, "Top10")
     * gives List_ALL_Top10.
     */
    public static String obtainHomeTabListReferralSource(String pageTitle, String listTitle) {

        return obtainPageTabListReferralSource("List", pageTitle, listTitle);
    }

    /**
     * Same shape with the MyList prefix, e.g. MyList_ALL_History for a null page title.
     */
    public static String obtainMyListTabListReferralSource(String pageTitle, String listTitle) {

        return obtainPageTabListReferralSource("MyList", pageTitle, listTitle);
    }

    /**
     * Only pageTitle gets a default: a null prefix or listTitle is appended by StringBuilder as
     * the text null, and an empty pageTitle stays empty, so ("List", "", "Top10") gives
     * List__Top10.
     */
    public static String obtainPageTabListReferralSource(String prefix, String pageTitle, String listTitle) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix)
                .append('_')
                .append(pageTitle == null ? "ALL" : pageTitle)
                .append('_')
                .append(listTitle);
        return builder.toString();
    }


    /**
     * The category fills the page-title slot, so a null category also becomes ALL.
     */
    public static String obtainSeeAllTabListReferralSource(String category, String listTitle) {
        return obtainPageTabListReferralSource("SeeAll", category, listTitle);
    }


    /**
     * Builds productLabel[programName] and puts _S<season>_E<episode> inside the brackets only
     * when both indexes are above zero. Example: ("Series", "Show", 2, 5) gives
     * Series[Show_S2_E5], while ("Series", "Show", 2, 0) gives Series[Show]. Null arguments appear
     * as the text null.
     */
    public static String getSeriesOrMovieEventLabel(String productLabel, String programName, int seasonIndex, int episodeIndex) {
        StringBuilder builder = new StringBuilder();
        builder.append(productLabel);
        builder.append("[");
        builder.append(programName);
        if (seasonIndex > 0 && episodeIndex > 0) {
            builder.append("_S")
                    .append(seasonIndex)
                    .append("_E")
                    .append(episodeIndex);
        }
        builder.append("]");


        return builder.toString();
    }

    /**
     * Uses the local-language title only; a null video or an empty videoTitleLocal yields an empty
     * string rather than Movie[].
     */
    public static String getMovieLabel(Video video) {
        if (video != null && !TextUtils.isEmpty(video.videoTitleLocal)) {
            StringBuilder builder = new StringBuilder();
            builder.append("Movie[").append(video.videoTitleLocal).append("]");
            return builder.toString();
        }
        return "";
    }

    /**
     * Unlike the other overloads this reads program.title without a null check, so the caller must
     * pass a non-null model; a null or empty title gives an empty string.
     */
    public static String getMovieLabel(GenericProgramModel program) {
        String title = program.title;
        if (!TextUtils.isEmpty(title)) {
            return "Movie[" + title + "]";
        }
        return "";
    }

    public static String getMovieLabel(Program program) {
        if (program != null && !TextUtils.isEmpty(program.title)) {
            StringBuilder builder = new StringBuilder();
            builder.append("Movie[").append(program.title).append("]");
            return builder.toString();
        }
        return "";
    }

    /**
     * Passes zero season and episode, so the label never has an episode suffix: a title of Show
     * gives Series[Show]. Only the program is null-checked, so a null title still gives
     * Series[null].
     */
    public static String getSeriesEventLabel(Program program) {
        if (program != null) {
            return getSeriesOrMovieEventLabel(PROGRAM_LABEL_SERIES, program.title, 0, 0);
        }
        return "";
    }

    /**
     * Same result for the generic model: Series[title], or an empty string for a null model.
     */
    public static String getSeriesEventLabel(GenericProgramModel program) {
        if (program != null) {
            return getSeriesOrMovieEventLabel(PROGRAM_LABEL_SERIES, program.title, 0, 0);
        }
        return "";
    }

    /**
     * Any program that ProgramUtil.isMovie rejects is reported as SeriesPage.
     */
    @Deprecated
    public static String getScreenNameForProgramItem(Program program) {
        if (ProgramUtil.isMovie(program)) {
            return ScreenViewName_ItemPage;
        }
        return ScreenViewName_SeriesPage;
    }

    /**
     * Anything that GenericModelUtils.isMovie does not accept, including a null model if isMovie
     * returns false for it, is reported as SeriesPage.
     */
    public static String getScreenNameForProgramItem(GenericProgramModel programModel) {
        if (GenericModelUtils.isMovie(programModel)) {
            return ScreenViewName_ItemPage;
        }
        return ScreenViewName_SeriesPage;
    }


    public static void notifyGoogleAccountSignInCredential(SignInCredential signInCredential, ApiException e) {
    }


    public static String generateReferralSourceByUTMParameters(UTMParameters referral) {
        return null;
    }


    public static void passUTMToGoogleAnalytics(Context context, UTMParameters referral) {

    }


    /**
     * Stores the value as given, null included, in the shared volatile field; the last write wins.
     */
    public static void setExperimentDimension(String experimentDimension) {
        sExperimentDimensionValue = experimentDimension;
    }


    /**
     * Callback for e-commerce events about a video; no action codes are defined in this class, so
     * their meaning comes from the code that invokes it.
     */
    public interface OnSendECommerce {
        void onSendECommerce(Video video, int action);
    }

    @Deprecated
    public interface OnSendECommerceForArticle {
        void OnSendECommerce(Article article, int action);

    }

    /**
     * Generic-article counterpart of the deprecated Article callback; its method keeps the
     * capitalised OnSendECommerce name.
     */
    public interface OnSendECommerceForGenericArticle {
        void OnSendECommerce(GenericArticleModel article, int action);

    }

    @Deprecated
    public interface OnSendECommerceOfProgramWrapEvent {
        void onSendECommerceEvent(ProgramWrap program, int action);
    }

    /**
     * Takes the generic program model; the ProgramWrap form above is deprecated.
     */
    public interface OnSendECommerceOfProgramEvent {
        void onSendECommerceEvent(GenericProgramModel program, int action);
    }

}
