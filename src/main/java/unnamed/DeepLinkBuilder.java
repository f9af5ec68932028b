/*
 * Builds web URLs for in-app pages. Each URL is an origin, an optional locale path segment, and a
 * path chosen by DeepLinkPage. The two helpers fill a DeepLinkInfo and an https origin from
 * UrlUtils.webDomain, then call buildUrl to assemble the string.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkInfo;
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkPage;

import java.util.Locale;

public final class DeepLinkBuilder {
    /**
     * The locale segment comes from the stored region code and the device language, and the result
     * ends in "invite/" plus the given code.
     */
    public static String groupInvitationUrl(String str) {
        String str2 = AppSettings.regionCode;
        String language = Locale.getDefault().getLanguage();
        DeepLinkInfo deepLinkInfo = new DeepLinkInfo();
        deepLinkInfo.deepLinkPage = DeepLinkPage.GROUP_INVITATION;
        deepLinkInfo.keyValue = str;
        String localePath = UrlUtils.localePath(str2, language);
        return buildUrl("https://" + UrlUtils.webDomain, localePath, deepLinkInfo);
    }

    /**
     * personName is stored, but the ITEM_VIDEO_PAGE branch of buildUrl does not use it.
     */
    public static String itemVideoUrl(String str, String personName) {
        DeepLinkInfo deepLinkInfo = new DeepLinkInfo();
        deepLinkInfo.deepLinkPage = DeepLinkPage.ITEM_VIDEO_PAGE;
        deepLinkInfo.keyValue = str;
        deepLinkInfo.personName = personName;
        String localePath = UrlUtils.currentLocalePath();
        return buildUrl("https://" + UrlUtils.webDomain, localePath, deepLinkInfo);
    }

    /**
     * HOME returns origin unchanged, with no locale segment. Both helpers pass a locale path as
     * the second argument. A page with no matching branch leaves the path empty, giving origin,
     * locale and a trailing slash.
     */
    public static String buildUrl(String origin, String clientId, final DeepLinkInfo deepLinkInfo) {
        if (deepLinkInfo.deepLinkPage == DeepLinkPage.HOME) {
            return origin;
        }
        StringBuilder builder = new StringBuilder();
        DeepLinkPage deepLinkPage = deepLinkInfo.deepLinkPage;
        if (DeepLinkPage.MY_LIST_MY_DRAWER == deepLinkPage) {
            builder.append("my-list/my-movie-drawer");
        } else if (deepLinkPage == DeepLinkPage.MY_LIST_MY_CONTINUE_WATCH) {
            builder.append("my-list/continue-watching");
        } else if (deepLinkPage == DeepLinkPage.MY_LIST_MY_PURCHASED) {
            builder.append("my-list/purchase-and-redeem");
        } else if (deepLinkPage == DeepLinkPage.MY_LIST_MY_HISTORY) {
            builder.append("my-list/history");
        } else if (deepLinkPage == DeepLinkPage.MY_LIST) {
            builder.append("my-list");
        } else if (deepLinkPage == DeepLinkPage.ITEM_VIDEO_PAGE) {
            builder.append("video/");
            // keyValue is appended without encoding, and a null keyValue becomes the text "null".
            builder.append(deepLinkInfo.keyValue);
        } else if (deepLinkPage == DeepLinkPage.WATCH_RESOURCE) {
            builder.append("watch/");
            builder.append(deepLinkInfo.keyValue);
        } else if (deepLinkPage == DeepLinkPage.CAST_VIEW) {
            builder.append("search/person/");
            builder.append(deepLinkInfo.keyValue);
            // The query part is added only for a non-empty name, which is URI-encoded.
            if (!TextUtils.isEmpty(deepLinkInfo.personName)) {
                builder.append("?personName=");
                builder.append(Uri.encode(deepLinkInfo.personName));
            }
        } else if (deepLinkPage == DeepLinkPage.SEARCH_GENRE) {
            builder.append("search/list?args=");
            builder.append(deepLinkInfo.keyValue);
        } else if (deepLinkPage == DeepLinkPage.MY_ACCOUNT_PAYMENT) {
            builder.append("my-account/payment");
        } else if (deepLinkPage == DeepLinkPage.MY_ACCOUNT_PROFILE) {
            builder.append("my-account/profile");
        } else if (deepLinkPage == DeepLinkPage.MY_ACCOUNT_NOTIFICATION) {
            builder.append("my-account/notification");
        } else if (deepLinkPage == DeepLinkPage.MY_ACCOUNT_PROMOTION_CODE) {
            builder.append("my-account/promotion");
        } else if (deepLinkPage == DeepLinkPage.MY_ACCOUNT_GROUP_MANAGEMENT) {
            builder.append("my-account/group-management");
        } else if (deepLinkPage == DeepLinkPage.SEARCH_RESULT) {
            builder.append("search?keyword=");
            builder.append(Uri.encode(deepLinkInfo.keyValue));
        } else if (deepLinkPage == DeepLinkPage.ABOUT) {
            builder.append("info/about");
        } else if (deepLinkPage == DeepLinkPage.LEGAL_AGREEMENT) {
            builder.append("info/legal-agreement");
        } else if (deepLinkPage == DeepLinkPage.QA) {
            builder.append("qa");
        } else if (deepLinkPage == DeepLinkPage.COPYRIGHT) {
            builder.append("info/copyright-notice");
        } else if (deepLinkPage == DeepLinkPage.LOGIN) {
            builder.append("login");
        } else if (deepLinkPage == DeepLinkPage.PRIVACY_POLICY) {
            builder.append("info/privacy-policy");
        } else if (deepLinkPage == DeepLinkPage.GROUP_INVITATION) {
            builder.append("invite/");
            builder.append(deepLinkInfo.keyValue);
        }
        String sb = builder.toString();
        StringBuilder builder2 = new StringBuilder(origin);
        if (origin != null && !origin.endsWith("/")) {
            builder2.append("/");
        }
        // An empty or null locale skips both the segment and its slash.
        if (!TextUtils.isEmpty(clientId)) {
            builder2.append(clientId);
            builder2.append("/");
        }
        builder2.append(sb);
        return builder2.toString();
    }
}
