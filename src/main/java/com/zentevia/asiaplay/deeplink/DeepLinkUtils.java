/*
 * Builds web addresses for deep link pages by mapping a DeepLinkInfo page to a path segment and
 * joining it with a portal origin and a region code. resolveUrl and the get helpers read the
 * origin and region from ZenteViaWebPage and fill a DeepLinkInfo. Every non-HOME path ends in
 * buildUrlWithOptions, which holds the joining rules. HOME is special: resolveUrl returns the
 * region base URL and buildUrlWithOptions returns portalOrigin unchanged, and neither adds a
 * segment. The invitation helper derives its region from the territory code and the device
 * language instead of the current region code.
 */
package com.zentevia.asiaplay.deeplink;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentevia.asiaplay.ZenteViaWebPage;
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkInfo;
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkPage;
import com.zentevia.asiaplay.region.RegionSku;

import java.util.Locale;

public class DeepLinkUtils {
    /**
     * Read once when the class is initialized; resolveUrl calls getRegionBaseUrl again on each
     * call rather than reading this field.
     */
    public static final String homeUrl = ZenteViaWebPage.getRegionBaseUrl();

    /**
     * HOME goes to the current region base URL. Every other page is built from the current portal origin
     * and region code.
     */
    public static String resolveUrl(@NonNull DeepLinkInfo info) {
        if (info.deepLinkPage == DeepLinkPage.HOME) {
            return ZenteViaWebPage.getRegionBaseUrl();
        } else {
            return buildUrl(ZenteViaWebPage.getPortalOrigin(), ZenteViaWebPage.getRegionCode(), info);
        }
    }

    public static String buildUrl(@NonNull String portalOrigin, @NonNull String regionCode, @NonNull DeepLinkInfo deepLinkInfo) {
        return buildUrlWithOptions(portalOrigin, regionCode, deepLinkInfo, false, false);
    }

    /**
     * The result is portalOrigin, then a slash if the origin lacks one, then the region code and a
     * slash if the code is non-empty, then the page segment. For example, origin O, region xx and
     * WATCH_RESOURCE with keyValue 42 give O/xx/watch/42; with an empty region they give
     * O/watch/42. A page not matched below leaves the segment empty, so the result ends at the
     * region slash.
     */
    public static String buildUrlWithOptions(@NonNull String portalOrigin, @NonNull String regionCode, @NonNull DeepLinkInfo deepLinkInfo, boolean isPortalOrigin, boolean isShareLink) {
        // Returns before any region code is added, so the region argument has no effect for HOME.
        if (deepLinkInfo.deepLinkPage == DeepLinkPage.HOME) {
            return portalOrigin;
        }
        StringBuilder segment = new StringBuilder();

        if (DeepLinkPage.MY_LIST_MY_DRAWER == deepLinkInfo.deepLinkPage) {
            segment.append("my-list/my-movie-drawer");
        } else if (deepLinkInfo.deepLinkPage == DeepLinkPage.MY_LIST_MY_CONTINUE_WATCH) {
            segment.append("my-list/continue-watching");
        } else if (deepLinkInfo.deepLinkPage == DeepLinkPage.MY_LIST_MY_PURCHASED) {
            segment.append("my-list/purchase-and-redeem");
        } else if (deepLinkInfo.deepLinkPage == DeepLinkPage.MY_LIST_MY_HISTORY) {
            segment.append("my-list/history");
        } else if (deepLinkInfo.deepLinkPage == DeepLinkPage.MY_LIST) {
            segment.append("my-list");
        } else if (deepLinkInfo.deepLinkPage == DeepLinkPage.ITEM_VIDEO_PAGE) {
            // keyValue goes into the path unencoded here and in the watch, person, genre and
            // invite branches. Only the search keyword and personName pass through Uri.encode.
            segment.append("video").append("/").append(deepLinkInfo.keyValue);
        } else if (deepLinkInfo.deepLinkPage == DeepLinkPage.WATCH_RESOURCE) {
            segment.append("watch").append("/").append(deepLinkInfo.keyValue);
        } else if (deepLinkInfo.deepLinkPage == DeepLinkPage.CAST_VIEW) {
            segment.append("search").append("/person").append("/").append(deepLinkInfo.keyValue);
            // The query is added only for a non-empty name, and Uri.encode escapes it; for
            // example, the name A B becomes ?personName=A%20B.
            if (!TextUtils.isEmpty(deepLinkInfo.personName)) {
                segment.append("?").append("personName").append("=").append(Uri.encode(deepLinkInfo.personName));
            }
        } else if (deepLinkInfo.deepLinkPage == DeepLinkPage.SEARCH_GENRE) {
            // keyValue becomes the args query value as it is, with no encoding.
            segment.append("search/list?args=").append(deepLinkInfo.keyValue);
        } else if (deepLinkInfo.deepLinkPage == DeepLinkPage.MY_ACCOUNT_PAYMENT) {
            segment.append("my-account").append("/payment");
        } else if (deepLinkInfo.deepLinkPage == DeepLinkPage.MY_ACCOUNT_PROFILE) {
            segment.append("my-account").append("/profile");
        } else if (deepLinkInfo.deepLinkPage == DeepLinkPage.MY_ACCOUNT_NOTIFICATION) {
            segment.append("my-account").append("/notification");
        } else if (deepLinkInfo.deepLinkPage == DeepLinkPage.MY_ACCOUNT_PROMOTION_CODE) {
            segment.append("my-account").append("/promotion");
        } else if (deepLinkInfo.deepLinkPage == DeepLinkPage.MY_ACCOUNT_GROUP_MANAGEMENT) {
            segment.append("my-account").append("/group-management");
        } else if (deepLinkInfo.deepLinkPage == DeepLinkPage.SEARCH_RESULT) {
            // Uri.encode escapes reserved characters, so a keyword containing & or ? cannot split
            // the query.
            segment.append("search")
                    .append("?")
                    .append("keyword=")
                    .append(Uri.encode(deepLinkInfo.keyValue));
        } else if (deepLinkInfo.deepLinkPage == DeepLinkPage.ABOUT) {
            segment.append("info")
                    .append("/about");
        } else if (deepLinkInfo.deepLinkPage == DeepLinkPage.LEGAL_AGREEMENT) {
            segment.append("info")
                    .append("/legal-agreement");
        } else if (deepLinkInfo.deepLinkPage == DeepLinkPage.QA) {
            segment.append("qa");
        } else if (deepLinkInfo.deepLinkPage == DeepLinkPage.COPYRIGHT) {
            segment.append("info")
                    .append("/copyright-notice");
        } else if (deepLinkInfo.deepLinkPage == DeepLinkPage.LOGIN) {
            segment.append("login");
        } else if (deepLinkInfo.deepLinkPage == DeepLinkPage.PRIVACY_POLICY) {
            segment.append("info")
                    .append("/privacy-policy");
        } else if (deepLinkInfo.deepLinkPage == DeepLinkPage.GROUP_INVITATION) {
            segment.append("invite").append("/").append(deepLinkInfo.keyValue);
        }

        StringBuilder url = new StringBuilder(portalOrigin);
        // Adds the separator only when it is absent, so origins with or without a trailing slash
        // give the same result.
        if (portalOrigin != null && !portalOrigin.endsWith("/"))
            url.append("/");

        // A null or empty region code is skipped entirely, which avoids a double slash.
        if (!TextUtils.isEmpty(regionCode)) {
            url.append(regionCode).append("/");
        }
        url.append(segment.toString());

        return url.toString();
    }

    /**
     * 取得邀請網址。
     *
     * @param invitationCode 邀請碼。
     */
    public static String getGroupInvitationUrl(String invitationCode) {
        // Territory comes from RegionSku and the language from the default Locale; for example, a
        // device set to English gives lang en.
        String territory = RegionSku.getTerritoryCode();
        String lang = Locale.getDefault().getLanguage();
        return buildGroupInvitationUrl(invitationCode, territory, lang);
    }

    /**
     * Takes territory and language explicitly; getRegionCodeFor turns them into the region placed
     * in the path, giving origin/region/invite/code.
     */
    public static String buildGroupInvitationUrl(String invitationCode, String territory, String lang) {
        DeepLinkInfo deepLinkInfo = new DeepLinkInfo();
        deepLinkInfo.deepLinkPage = DeepLinkPage.GROUP_INVITATION;
        deepLinkInfo.keyValue = invitationCode;
        String regionCode = ZenteViaWebPage.getRegionCodeFor(territory, lang);
        return buildUrlWithOptions(ZenteViaWebPage.getPortalOrigin(),
                regionCode, deepLinkInfo, true, false);
    }

    /**
     * 建立家庭帳號管理網址。
     */
    public static String getGroupManagementUrl() {
        // The group management page needs no keyValue, giving
        // origin/region/my-account/group-management.
        DeepLinkInfo deepLinkInfo = new DeepLinkInfo();
        deepLinkInfo.deepLinkPage = DeepLinkPage.MY_ACCOUNT_GROUP_MANAGEMENT;
        String regionCode = ZenteViaWebPage.getRegionCode();
        return buildUrlWithOptions(ZenteViaWebPage.getPortalOrigin(), regionCode, deepLinkInfo, true, false);
    }

    /**
     * Produces origin/region/video/videoId using the current region code.
     */
    public static String getVideoPageUrl(@NonNull String videoId, @Nullable String name) {
        DeepLinkInfo deepLinkInfo = new DeepLinkInfo();
        deepLinkInfo.deepLinkPage = DeepLinkPage.ITEM_VIDEO_PAGE;
        deepLinkInfo.keyValue = videoId;
        deepLinkInfo.itemName = name;
        String regionCode = ZenteViaWebPage.getRegionCode();
        return buildUrlWithOptions(ZenteViaWebPage.getPortalOrigin(), regionCode, deepLinkInfo, true, false);
    }

    public static String getVideoShareUrl(@NonNull String videoId) {
        DeepLinkInfo deepLinkInfo = new DeepLinkInfo();
        deepLinkInfo.deepLinkPage = DeepLinkPage.ITEM_VIDEO_PAGE;
        deepLinkInfo.keyValue = videoId;
        return buildUrlWithOptions(ZenteViaWebPage.getPortalOrigin(),
                ZenteViaWebPage.getRegionCode(), deepLinkInfo, true, true);
    }

    /**
     * Produces origin/region/watch/resourceId, with resourceId placed in the path as given.
     */
    public static String getWatchResourceUrl(@NonNull String resourceId) {
        DeepLinkInfo deepLinkInfo = new DeepLinkInfo();
        deepLinkInfo.deepLinkPage = DeepLinkPage.WATCH_RESOURCE;
        deepLinkInfo.keyValue = resourceId;
        String regionCode = ZenteViaWebPage.getRegionCode();
        return buildUrlWithOptions(ZenteViaWebPage.getPortalOrigin(), regionCode, deepLinkInfo, true, false);
    }
}
