/*
 * Turns a link string into a DeepLinkInfo. parseDeepLink drops one trailing slash, parses the text
 * with Android's Uri and stores the query map. It then tests the query-free URL against a chain of
 * precompiled regexes in a fixed order, and the first branch that matches sets the page, the key
 * value and any page-specific fields. The patterns are static, compiled once in the static block
 * and shared by every call. Order carries meaning where patterns overlap under find, such as the
 * live-channel pair. getQueryValue and getAllQueryParameters give null or an empty map for a null
 * or opaque Uri.
 */
package com.zentevia.asiaplay.commonlib.deeplink;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Used to parse {@link String} url to {@link DeepLinkInfo}.
 */

public class DeepLinkParser {

    /**
     * Query names the parser reads: ti only needs to be present to turn a watch link into
     * PLAY_TRAILER, and the cpaction value is copied into keyValue for home links.
     */
    public enum QueryParameterKey {
        PLAY_TRAILER_INDEX("ti"),
        CP_ACTION("cpaction");

        private final String key;

        QueryParameterKey(String key) {
            this.key = key;
        }

        public final String getKey() {
            return key;
        }
    }

    /**
     * Known query value strings; getValue returns the text as it appears in a link, such as
     * refreshMe.
     */
    public enum QueryParameterValue {
        REFRESH_ME("refreshMe"),
        WATCH("watch"),
        TRAILER("trailer");

        private final String value;

        QueryParameterValue(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }
    }

    public enum CPActionValues {
        REFRESH_ME("refreshMe"),
        WATCH("watch"),
        TRAILER("trailer");

        private final String value;

        CPActionValues(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }
    }

    /**
     * All patterns are assigned once in the static block below, and each use creates its own
     * Matcher, so the compiled objects are shared across calls.
     */
    public static final Pattern uuidPattern;
    public static final Pattern zenteviaHostPattern;
    public static final Pattern videoContentPattern;
    public static final Pattern liveChannelPattern;
    public static final Pattern liveChannelListPattern;
    public static final Pattern videoDashPattern;
    public static final Pattern themePattern;
    public static final Pattern edSaysPattern;
    public static final Pattern edSaysPathPattern;
    public static final Pattern edSaysPrefixPattern;

    public static final Pattern threePartIdPattern;
    public static final Pattern homePattern;

    public static final Pattern watchResourcePattern;

    public static final Pattern invitePattern;

    public static final Pattern tabPattern;

    public static final Pattern loginPattern;

    public static final Pattern signUpPattern;
    public static final Pattern signUpOptionsPattern;

    public static final Pattern tvLoginPattern;
    public static final Pattern tvSignUpPattern;
    public static final Pattern tvSingleSignInPattern;

    public static final Pattern addToMyListPattern;
    public static final Pattern notifyMePattern;
    public static final Pattern profilePattern;
    public static final Pattern groupManagementPattern;

    public static final Pattern paymentPattern;
    public static final Pattern planIntroPattern;
    public static final Pattern promoCodeRedeemPattern;

    public static final Pattern myListWatchingPattern;
    public static final Pattern myListDrawerPattern;
    public static final Pattern myListHistoryPattern;
    public static final Pattern myListPurchasePattern;

    public static final Pattern searchPattern;
    public static final Pattern searchAwardPattern;
    public static final Pattern searchListPattern;
    public static final Pattern searchPersonPattern;

    public static final Pattern supportPattern;
    public static final Pattern faqPattern;
    public static final Pattern mobileBindingPattern;
    public static final Pattern socialProfilePattern;
    public static final Pattern playlistPattern;
    public static final Pattern playlistEditPattern;

    /**
     * True when the link's host is a zentevia.com sub-domain (zenteviaHostPattern); a link without
     * a host is not.
     */
    public static boolean isZenteviaHost(String url) {
        // A string with no authority, such as a bare path, has a null host and gives false.
        String host = Uri.parse(url).getHost();
        return host != null && zenteviaHostPattern.matcher(host).matches();
    }

    static {
        // Used with find against the full url, query included, so any /themes/ occurrence selects
        // the thematic page.
        themePattern = Pattern.compile(".*\\/(themes)\\/");
        // edSaysPathPattern (the exact list path) is tested before edSaysPattern (a segment after
        // /ed-says/ or /ed-says-m/) and before edSaysPrefixPattern (a segment starting with
        // ed-says-).
        edSaysPattern = Pattern.compile(".*\\/(((ed-says|ed-says-m)\\/)).*");
        edSaysPrefixPattern = Pattern.compile(".*\\/((ed-says\\-)).*");
        edSaysPathPattern = Pattern.compile(".*\\/((ed-says|ed-says-m))");
        // Five hyphen-separated groups of 8, 4, 4, 4 and 12 characters, each drawn from letters,
        // digits and hyphens, not only hex digits.
        uuidPattern = Pattern.compile("([a-zA-Z0-9\\-]{8}\\-[a-zA-Z0-9\\-]{4}\\-[a-zA-Z0-9\\-]{4}\\-[a-zA-Z0-9\\-]{4}\\-[a-zA-Z0-9\\-]{12})+");
        zenteviaHostPattern = Pattern.compile(".+.zentevia.com");
        videoContentPattern = Pattern.compile(".*\\/(movie|series|season|episode|video)\\/([a-zA-Z0-9\\-]{8}\\-[a-zA-Z0-9\\-]{4}\\-[a-zA-Z0-9\\-]{4}\\-[a-zA-Z0-9\\-]{4}\\-[a-zA-Z0-9\\-]{12})+");
        // Three alphanumeric runs joined by two hyphens; find returns the leftmost such run.
        threePartIdPattern = Pattern.compile("([a-zA-Z0-9]+\\-[a-zA-Z0-9]+\\-[a-zA-Z0-9]+)");
        // Patterns run with matches() must cover the whole query-free URL, so this one accepts
        // .../home but not .../home/x or .../homepage.
        homePattern = Pattern.compile(".*\\/home");
        signUpOptionsPattern = Pattern.compile(".*\\/sign-up-options");
        signUpPattern = Pattern.compile(".*\\/sign-up");
        loginPattern = Pattern.compile(".*\\/login");
        tvSignUpPattern = Pattern.compile(".*\\/tv-sign-up");
        tvLoginPattern = Pattern.compile(".*\\/tv-login");
        tvSingleSignInPattern = Pattern.compile(".*\\/tv-login-sign-up");
        paymentPattern = Pattern.compile(".*\\/payment");
        planIntroPattern = Pattern.compile(".*\\/plan-intro");
        // Matches a video- prefix joined directly to a uuid-shaped id, as in /video-<id>.
        videoDashPattern = Pattern.compile(".*\\/(video)\\-([a-zA-Z0-9\\-]{8}\\-[a-zA-Z0-9\\-]{4}\\-[a-zA-Z0-9\\-]{4}\\-[a-zA-Z0-9\\-]{4}\\-[a-zA-Z0-9\\-]{12})+");
        searchPattern = Pattern.compile(".*\\/search");
        // A /watch/ segment followed by a uuid-shaped id; parseDeepLink uses it twice, first
        // together with the ti parameter.
        watchResourcePattern = Pattern.compile(".*\\/((watch))\\/([a-zA-Z0-9\\-]{8}\\-[a-zA-Z0-9\\-]{4}\\-[a-zA-Z0-9\\-]{4}\\-[a-zA-Z0-9\\-]{4}\\-[a-zA-Z0-9\\-]{12})+");
        invitePattern = Pattern.compile(".*\\/invite\\/.+");
        tabPattern = Pattern.compile(".*\\/tab\\/.+");
        myListWatchingPattern = Pattern.compile(".*\\/my-list\\/watching");
        myListDrawerPattern = Pattern.compile(".*\\/my-list\\/drawer");
        myListHistoryPattern = Pattern.compile(".*\\/my-list\\/history");
        myListPurchasePattern = Pattern.compile(".*\\/my-list\\/purchase");
        addToMyListPattern = Pattern.compile(".*\\/add\\/mylist");
        notifyMePattern = Pattern.compile(".*\\/add\\/notifyme");
        profilePattern = Pattern.compile(".*\\/my-account\\/profile");
        groupManagementPattern = Pattern.compile(".*\\/my-account\\/group-management");
        promoCodeRedeemPattern = Pattern.compile(".*\\/promocode-redeem");
        // Under find, the list pattern below also matches /live-channels/<id>, which is why
        // parseDeepLink tests this player pattern first.
        liveChannelPattern = Pattern.compile(".*\\/live-channels\\/.+");
        liveChannelListPattern = Pattern.compile(".*\\/live-channels");
        // Under find these accept trailing path text, so /search/awards/x still counts as an award
        // search.
        searchAwardPattern = Pattern.compile(".*\\/search\\/awards");
        searchListPattern = Pattern.compile(".*\\/search\\/list");
        searchPersonPattern = Pattern.compile(".*\\/search\\/person\\/.+");
        Pattern.compile(".*\\/(contact-us|contact-us-single|contactus-single)");
        faqPattern = Pattern.compile(".*\\/(faq)");
        // Needs a scheme, a host starting with support- on the domain written in the pattern, and
        // a path ending in /support/solutions, all checked with matches().
        supportPattern = Pattern.compile(".*:\\/\\/support-.*.catchplay.com(\\/.*|)\\/support\\/solutions");
        socialProfilePattern = Pattern.compile(".*\\/(social-profile)\\/.+");
        playlistPattern = Pattern.compile(".*\\/(playlist)\\/.+");
        mobileBindingPattern = Pattern.compile(".*\\/(mobile-binding)");
        // This path is nested under /my-account/social-profile/, so socialProfilePattern's find
        // would match it too; parseDeepLink tests this pattern first.
        playlistEditPattern = Pattern.compile(".*\\/my-account\\/social-profile\\/playlist-edit");
    }

    /**
     * Returns the decoded first value for key, or null when the key is absent or the Uri is null
     * or opaque; the isHierarchical check matters because Uri throws UnsupportedOperationException
     * for query lookups on opaque URIs such as mailto:x.
     */
    public static String getQueryValue(Uri uri, String key) {
        String retVal = null;
        if (uri != null && uri.isHierarchical()) {
            retVal = uri.getQueryParameter(key);
        }
        return retVal;
    }

    /**
     * Never returns null: a null, opaque or query-less Uri gives an empty map.
     */
    public static HashMap<String, String> getAllQueryParameters(Uri uri) {
        HashMap<String,String> retVal = new HashMap<>();
        if (uri != null && uri.isHierarchical()) {
            Set<String> nameSet = uri.getQueryParameterNames();
            if (nameSet != null && !nameSet.isEmpty()) {
                // Empty names are skipped, and each name maps to its first value, so ?a=1&a=2&b=3
                // gives {a=1, b=3}.
                retVal = new HashMap<>(nameSet.size());
                for (String key : nameSet) {
                    if (!TextUtils.isEmpty(key)) {
                        retVal.put(key, getQueryValue(uri, key));
                    }
                }
            }
        }
        return retVal;
    }

    /**
     * Parses the url to determine the link target page.
     *
     * @param originalUrl {@link String} The original url.
     * @return {@link DeepLinkInfo} The deep link info of the url.
     */
    public static DeepLinkInfo parseDeepLink(String originalUrl) {
        // Returned as built, with page NONE and an empty parameters map, when the url is null or
        // empty or still ends in a slash after trimming.
        DeepLinkInfo retVal = new DeepLinkInfo();
        if (!TextUtils.isEmpty(originalUrl)) {
            int originalUrlLen = originalUrl.length();
            // Drops one trailing slash so .../home/ is tested as .../home; only one slash is
            // removed, and a lone / is kept because the length must exceed 1.
            if (originalUrlLen > 1 && originalUrl.charAt(originalUrlLen - 1) == '/') {
                try {
                    originalUrl = originalUrl.substring(0, originalUrlLen - 1);
                } catch (Exception e) {
                    // ignore
                }
            }

            // One past the last slash; it equals the length only when the url still ends in a
            // slash, as with / or .../home//, and then no parsing is done. With no slash at all it
            // is 0, and parsing goes ahead.
            int startIndex = originalUrl.lastIndexOf("/") + 1;
            if (startIndex < originalUrl.length()) {
                DeepLinkPage deepLinkPage = DeepLinkPage.NONE;
                String keyValue = null;
                // Only the query is cleared for the pattern tests; a #fragment stays in
                // deepLinkUrlWithoutQuery.
                Uri deepLinkUri = Uri.parse(originalUrl);
                //clear query for match pattern
                String deepLinkUrlWithoutQuery = deepLinkUri.buildUpon().clearQuery().build().toString();
                // Null when the Uri has no path segments; many branches below use it as keyValue.
                String uriLastPathSegment = deepLinkUri.getLastPathSegment();
                // Guards the prefix tests near the end, which call indexOf and contains on the
                // segment.
                boolean emptyUriLastPathSegment = TextUtils.isEmpty(uriLastPathSegment);
                // Filled before any branch runs, so even unmatched links keep their query values.
                HashMap<String, String> parameters = getAllQueryParameters(deepLinkUri);
                retVal.parameters = parameters;
                // Home links carry an optional cpaction value as keyValue; for example,
                // .../home?cpaction=refreshMe gives refreshMe.
                if (homePattern.matcher(deepLinkUrlWithoutQuery).matches()) {
                    deepLinkPage = DeepLinkPage.HOME;
                    keyValue = getQueryValue(deepLinkUri, QueryParameterKey.CP_ACTION.getKey());
                } else if (tabPattern.matcher(deepLinkUrlWithoutQuery).matches()) {
                    deepLinkPage = DeepLinkPage.TAB;
                    keyValue = uriLastPathSegment;
                } else if (signUpPattern.matcher(deepLinkUrlWithoutQuery).matches()) {
                    deepLinkPage = DeepLinkPage.SIGN_UP;
                } else if (signUpOptionsPattern.matcher(deepLinkUrlWithoutQuery).matches()) {
                    deepLinkPage = DeepLinkPage.SIGN_UP_OPTIONS;
                } else if (loginPattern.matcher(deepLinkUrlWithoutQuery).matches()) {
                    deepLinkPage = DeepLinkPage.LOGIN;
                } else if (tvSingleSignInPattern.matcher(deepLinkUrlWithoutQuery).matches()) {
                    deepLinkPage = DeepLinkPage.TV_SINGLE_SIGN_IN;
                } else if (tvSignUpPattern.matcher(deepLinkUrlWithoutQuery).matches()) {
                    deepLinkPage = DeepLinkPage.TV_SIGN_UP;
                } else if (tvLoginPattern.matcher(deepLinkUrlWithoutQuery).matches()) {
                    deepLinkPage = DeepLinkPage.TV_LOGIN;
                } else if (paymentPattern.matcher(deepLinkUrlWithoutQuery).matches()) {
                    // redirectUrl comes from the query parameter of the same name and is null when
                    // absent.
                    retVal.redirectUrl = getQueryValue(deepLinkUri, "redirectUrl");
                    deepLinkPage = DeepLinkPage.PAYMENT;
                } else if (planIntroPattern.matcher(deepLinkUrlWithoutQuery).matches()) {
                    retVal.redirectUrl = getQueryValue(deepLinkUri, "redirectUrl");
                    deepLinkPage = DeepLinkPage.PLAN_INTRO;
                } else if (promoCodeRedeemPattern.matcher(deepLinkUrlWithoutQuery).matches()) {
                    // The promo code is read from the pc parameter into promoCode, not into
                    // keyValue.
                    String promoCodeParam = getQueryValue(deepLinkUri, "pc");
                    deepLinkPage = DeepLinkPage.PROMO_CODE_REDEEM;
                    retVal.promoCode = promoCodeParam;
                } else if (invitePattern.matcher(deepLinkUrlWithoutQuery).matches()) {
                    // The invitation token is the last segment, so /invite/abc gives abc.
                    deepLinkPage = DeepLinkPage.GROUP_INVITATION;
                    keyValue = uriLastPathSegment;
                } else if (themePattern.matcher(originalUrl).find()) {
                    deepLinkPage = DeepLinkPage.ITEM_THEMATIC_PAGE;
                    keyValue = uriLastPathSegment;
                    retVal.keyValue = keyValue;
                } else if (videoDashPattern.matcher(deepLinkUrlWithoutQuery).find()) {
                    deepLinkPage = DeepLinkPage.ITEM_VIDEO_PAGE;
                    Matcher matcher = uuidPattern.matcher(uriLastPathSegment);
                    if (matcher.find()) {
                        // group() is the first uuid-shaped run, with any video- text inside it
                        // removed.
                        keyValue = matcher.group().replace("video-", "");
                        retVal.keyValue = keyValue;
                    } else {
                        keyValue = null;
                    }
                    retVal.parameters = getAllQueryParameters(deepLinkUri);
                } else if (videoContentPattern.matcher(deepLinkUrlWithoutQuery).find()) {
                    deepLinkPage = DeepLinkPage.ITEM_VIDEO_PAGE;
                    keyValue = uriLastPathSegment;
                    retVal.parameters = getAllQueryParameters(deepLinkUri);
                } else if (liveChannelPattern.matcher(deepLinkUrlWithoutQuery).find()) {
                    deepLinkPage = DeepLinkPage.LIVE_TV_CHANNEL_PLAYER_PAGE;
                    keyValue = uriLastPathSegment;
                    retVal.parameters = getAllQueryParameters(deepLinkUri);
                } else if (liveChannelListPattern.matcher(deepLinkUrlWithoutQuery).find()) {
                    deepLinkPage = DeepLinkPage.LIVE_TV_CHANNEL_LIST_PAGE;
                    keyValue = getQueryValue(deepLinkUri, "category");
                    retVal.parameters = getAllQueryParameters(deepLinkUri);
                } else if (watchResourcePattern.matcher(deepLinkUrlWithoutQuery).find() && parameters.containsKey(QueryParameterKey.PLAY_TRAILER_INDEX.getKey())) {
                    deepLinkPage = DeepLinkPage.PLAY_TRAILER;
                    retVal.parameters = getAllQueryParameters(deepLinkUri);
                    keyValue = uriLastPathSegment;
                    retVal.keyValue = keyValue;
                } else if (watchResourcePattern.matcher(deepLinkUrlWithoutQuery).find()) {
                    deepLinkPage = DeepLinkPage.WATCH_RESOURCE;
                    retVal.parameters = getAllQueryParameters(deepLinkUri);
                    keyValue = uriLastPathSegment;
                    retVal.keyValue = keyValue;
                } else if (searchPattern.matcher(deepLinkUrlWithoutQuery).matches()) {
                    deepLinkPage = DeepLinkPage.SEARCH_RESULT;
                    keyValue = getQueryValue(deepLinkUri, "keyword");
                } else if (searchAwardPattern.matcher(deepLinkUrlWithoutQuery).find()) {
                    // awardName is stored both as keyValue and as awardName, while awardYear and
                    // itemName come from their own query values.
                    keyValue = getQueryValue(deepLinkUri, "awardName");
                    String awardYear = getQueryValue(deepLinkUri, "awardYear");
                    String itemName = getQueryValue(deepLinkUri, "itemName");
                    deepLinkUri.getLastPathSegment();
                    deepLinkPage = DeepLinkPage.SEARCH_AWARD;
                    retVal.awardName = keyValue;
                    retVal.awardYear = awardYear;
                    retVal.itemName = itemName;
                } else if (searchListPattern.matcher(deepLinkUrlWithoutQuery).find()) {
                    // name becomes keyValue, type becomes tabType, and every args value, in query
                    // order, becomes arguments; the isHierarchical guard avoids the exception
                    // getQueryParameters throws on opaque URIs.
                    deepLinkPage = DeepLinkPage.CURATION_LIST;
                    keyValue = getQueryValue(deepLinkUri, "name");
                    String tabType = getQueryValue(deepLinkUri, "type");
                    retVal.keyValue = keyValue;
                    retVal.tabType = tabType;
                    retVal.arguments = deepLinkUri.isHierarchical() ? deepLinkUri.getQueryParameters("args") : null;
                } else if (searchPersonPattern.matcher(deepLinkUrlWithoutQuery).find()) {
                    // personName comes from the query, while keyValue is the last path segment
                    // after /search/person/.
                    deepLinkPage = DeepLinkPage.CAST_VIEW;
                    retVal.personName = getQueryValue(deepLinkUri, "personName");
                    keyValue = deepLinkUri.getLastPathSegment();
                } else if (edSaysPathPattern.matcher(deepLinkUrlWithoutQuery).matches()) {
                    deepLinkPage = DeepLinkPage.MOVIE_TALK_ALL;
                    keyValue = originalUrl;
                    retVal.keyValue = keyValue;
                } else if (edSaysPattern.matcher(deepLinkUrlWithoutQuery).find()) {
                    deepLinkPage = DeepLinkPage.MOVIE_TALK;
                    // Takes the first three-part id in the segment, so my-great-review-2 gives
                    // my-great-review; without one, the whole segment is used.
                    Matcher matcher = threePartIdPattern.matcher(uriLastPathSegment);
                    keyValue = matcher.find() ? matcher.group() : uriLastPathSegment;
                    retVal.keyValue = keyValue;
                } else if (edSaysPrefixPattern.matcher(deepLinkUrlWithoutQuery).find()) {
                    deepLinkPage = DeepLinkPage.MOVIE_TALK;
                    // Strips ed-says- first, so ed-says-a-b-c becomes a-b-c, then narrows the
                    // result to a three-part id as in the branch above.
                    keyValue = uriLastPathSegment.replace("ed-says-", "");
                    Matcher matcher = threePartIdPattern.matcher(keyValue);
                    keyValue = matcher.find() ? matcher.group() : keyValue;
                    retVal.keyValue = keyValue;
                } else if (mobileBindingPattern.matcher(deepLinkUrlWithoutQuery).find()) {
                    deepLinkPage = DeepLinkPage.MOBILE_BINDING;
                } else if ((playlistEditPattern.matcher(deepLinkUrlWithoutQuery).find())) {
                    deepLinkPage = DeepLinkPage.SOCIAL_PLAYLIST_EDITOR;
                    // keyValue is the playlistId query value; this branch must stay before
                    // socialProfilePattern, whose find also matches this path.
                    keyValue = deepLinkUri.getQueryParameter("playlistId");
                } else if ((socialProfilePattern.matcher(deepLinkUrlWithoutQuery).find())) {
                    deepLinkPage = DeepLinkPage.SOCIAL_PROFILE;
                    keyValue = deepLinkUri.getLastPathSegment();
                } else if ((playlistPattern.matcher(deepLinkUrlWithoutQuery).find())) {
                    deepLinkPage = DeepLinkPage.SOCIAL_PLAYLIST;
                    keyValue = deepLinkUri.getLastPathSegment();
                } else if (originalUrl.contains("/search/genre")) {
                    deepLinkPage = DeepLinkPage.SEARCH_GENRE;
                    String genreStr;
                    List<String> genreList = deepLinkUri.getQueryParameters("genreIds");
                    List<String> idList = deepLinkUri.getQueryParameters("id");
                    // Prefers the first genreIds value, then the first id value, then the last
                    // segment; a last segment of genre itself means no id, so /search/genre gives
                    // null and /search/genre/42 gives 42.
                    if (genreList != null && !genreList.isEmpty()) {
                        genreStr = genreList.get(0);
                    } else if (idList != null && !idList.isEmpty()) {
                        genreStr = idList.get(0);
                    } else {
                        genreStr = deepLinkUri.getLastPathSegment();
                        if (TextUtils.isEmpty(genreStr) ||
                                genreStr.equals("genre")) {
                            genreStr = null;
                        }
                    }
                    keyValue = genreStr;
                } else if (originalUrl.contains("/events/")) {
                    deepLinkPage = DeepLinkPage.EVENT_PAGE;
                    // The whole original url, query included, becomes keyValue; the local keyValue
                    // stays null, so the fallback below leaves this value in place.
                    retVal.keyValue = originalUrl;
                }
                //my-list
                else if (myListWatchingPattern.matcher(deepLinkUrlWithoutQuery).find()) {
                    // The my-list and account patterns come before the generic last-segment tests,
                    // so /my-list/watching is not taken as plain MY_LIST.
                    deepLinkPage = DeepLinkPage.MY_LIST_MY_CONTINUE_WATCH;
                } else if (myListDrawerPattern.matcher(deepLinkUrlWithoutQuery).find()) {
                    deepLinkPage = DeepLinkPage.MY_LIST_MY_DRAWER;
                } else if (myListHistoryPattern.matcher(deepLinkUrlWithoutQuery).find()) {
                    deepLinkPage = DeepLinkPage.MY_LIST_MY_HISTORY;
                } else if (myListPurchasePattern.matcher(deepLinkUrlWithoutQuery).find()) {
                    deepLinkPage = DeepLinkPage.MY_LIST_MY_PURCHASED;
                } else if (groupManagementPattern.matcher(deepLinkUrlWithoutQuery).find()) {
                    deepLinkPage = DeepLinkPage.MY_ACCOUNT_GROUP_MANAGEMENT;
                } else if (profilePattern.matcher(deepLinkUrlWithoutQuery).find()) {
                    deepLinkPage = DeepLinkPage.MY_ACCOUNT_PROFILE;
                } else if (addToMyListPattern.matcher(deepLinkUrlWithoutQuery).find()) {
                    deepLinkPage = DeepLinkPage.ADD_TO_MY_LIST;
                    // Each videoId value, in query order, becomes an argument, so
                    // ?videoId=a&videoId=b gives [a, b].
                    retVal.arguments = deepLinkUri.isHierarchical() ? deepLinkUri.getQueryParameters("videoId") : null;
                } else if (notifyMePattern.matcher(deepLinkUrlWithoutQuery).find()) {
                    deepLinkPage = DeepLinkPage.NOTIFY_ME;
                    retVal.arguments = deepLinkUri.isHierarchical() ? deepLinkUri.getQueryParameters("videoId") : null;
                } else if (!emptyUriLastPathSegment && uriLastPathSegment.indexOf("my-list") == 0) {
                    // indexOf(..) == 0 means the segment starts with the text, so both my-list and
                    // my-list-x qualify; each of these tests needs a non-empty segment.
                    deepLinkPage = DeepLinkPage.MY_LIST;
                } else if (!emptyUriLastPathSegment && uriLastPathSegment.indexOf("about") == 0) {
                    deepLinkPage = DeepLinkPage.ABOUT;
                } else if (!emptyUriLastPathSegment && uriLastPathSegment.indexOf("legal-agreement") == 0) {
                    deepLinkPage = DeepLinkPage.LEGAL_AGREEMENT;
                } else if (!emptyUriLastPathSegment && uriLastPathSegment.indexOf("qa") == 0) {
                    deepLinkPage = DeepLinkPage.QA;
                } else if (!emptyUriLastPathSegment && uriLastPathSegment.indexOf("copyright-notice") == 0) {
                    deepLinkPage = DeepLinkPage.COPYRIGHT;
                } else if (!emptyUriLastPathSegment && uriLastPathSegment.indexOf("login") == 0) {
                    // Catches segments that start with login without being an exact /login path,
                    // such as login-help.
                    deepLinkPage = DeepLinkPage.LOGIN;
                } else if (!emptyUriLastPathSegment && uriLastPathSegment.contains("privacy-policy")) {
                    // Matches privacy-policy anywhere in the last segment, not only at its start.
                    deepLinkPage = DeepLinkPage.PRIVACY_POLICY;
                } else if (!emptyUriLastPathSegment && (uriLastPathSegment.equalsIgnoreCase("contact-us") ||
                        uriLastPathSegment.equalsIgnoreCase("contact-us-single") ||
                        uriLastPathSegment.equalsIgnoreCase("contactus-single"))) {
                    // Contact pages match any of three spellings, ignoring case.
                    deepLinkPage = DeepLinkPage.CONTACT_US;
                } else if (!emptyUriLastPathSegment && (supportPattern.matcher(deepLinkUrlWithoutQuery).matches() || faqPattern.matcher(deepLinkUrlWithoutQuery).matches())) {
                    // Support links also need a non-empty last segment; the faq pattern accepts
                    // any path ending in /faq.
                    deepLinkPage = DeepLinkPage.SUPPORT_CENTER;
                }
                // Set even when it is still NONE, so the result never has a null page.
                retVal.deepLinkPage = deepLinkPage;
                // a key value set by a branch above takes precedence
                if (retVal.keyValue == null) {
                    // Branches such as EVENT_PAGE write retVal.keyValue directly and leave the
                    // local null; for all other branches the local value, possibly null, is stored
                    // here.
                    retVal.keyValue = keyValue;
                }
            }
        }
        return retVal;
    }
}
