/*
 * Builds the app's web addresses for portal, payment, support and help pages, and sorts incoming
 * links by host and page kind. Portal URLs join getPortalScheme, the mutable static portalHost and
 * the region code from getRegionCode. Each builder reads the host at call time, and setupSites and
 * initPortalAddress can both overwrite it, so whichever runs last wins. Support URLs take a
 * regional support host, add getWebLanguage and go through ApiHostEnvironment.resolveHost.
 * getWebPageType classifies only portal links, first through DeepLinkParser and then by the last
 * path segment.
 */
package com.zentevia.asiaplay;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment;
import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.cloud.model3.GqlSites;
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkPage;
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkParser;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.LocaleUtils;
import com.zentevia.asiaplay.extension.UtilExtKt;
import com.zentevia.asiaplay.region.RegionSku;
import com.zentevia.asiaplay.tool.DeveloperHelper;
import com.zentevia.asiaplay.utils.UriUtils;

import java.util.Locale;

public class ZenteViaWebPage {
    /**
     * Holds a host without a scheme and is used as the URL authority; a URL keeps the host that
     * was current when it was built.
     */
    public static String portalHost = "www.streamsite.example";
    public static String testPaymentUrl = "https://192.168.10.99/tw/payment";

    /**
     * When true, getPaymentUrl returns testPaymentUrl and ignores region, scheme and portalHost.
     */
    public static boolean useTestPaymentUrl = false;

    public static String getPaymentUrl() {
        if (useTestPaymentUrl) {
            return testPaymentUrl;
        }

        // For example, scheme https with region code "tw" gives the origin plus "/tw/payment".
        return getRegionBaseUrl() + "/payment";
    }

    /**
     * The region narrows the choices before the device language is checked. Indonesia gives "id"
     * for an Indonesian language and "en" otherwise, and Singapore always gives "en". Any other
     * region gives "zh-TW" for a Chinese language and "en" otherwise. The result becomes the first
     * path segment of support URLs.
     */
    public static String getWebLanguage() {
        String web_language = "";
        String lan = Locale.getDefault().getLanguage();
        if (RegionSku.isIndonesia()) {
            if (LocaleUtils.isIndonesianLanguage(lan)) {
                web_language = "id";
            }
            else {
                web_language = "en";
            }
        }
        else if (RegionSku.isSingapore()) {

            web_language = "en";
        }
        else { //tw
            if (LocaleUtils.isChineseLanguage(lan)) {
                web_language = "zh-TW";
            }
            else {
                web_language = "en";
            }
        }
        return web_language;
    }

    public static String getRegionCode() {
        String territoryCode = RegionSku.getTerritoryCode();
        String language = Locale.getDefault().getLanguage();
        String regionCode = getRegionCodeFor(territoryCode, language);
        // getRegionCodeFor returns null for a territory outside the three it knows, so an unknown
        // region falls back to Taiwan's code.
        if (regionCode == null) {
            regionCode = "tw";
        }
        return regionCode;
    }

    /**
     * Only an exact "en" adds the "-en" suffix, and Singapore ignores language. Indonesia with
     * "in" gives "id", Taiwan with "en" gives "tw-en", and an unknown territory gives null.
     */
    public static String getRegionCodeFor(String territoryCode, String language) {
        String regionCode = null;

        if (RegionSku.isIndonesiaCode(territoryCode)) {
            if (TextUtils.equals(language, "en")) {
                regionCode = "id-en";
            } else {
                regionCode = "id";
            }
        } else if (RegionSku.isSingaporeCode(territoryCode)) {
            regionCode = "sg";
        } else if (RegionSku.isTaiwanCode(territoryCode)) {
            if (TextUtils.equals(language, "en")) {
                regionCode = "tw-en";
            } else {
                regionCode = "tw";
            }
        }

        return regionCode;
    }

    public static String buildCreditCardBindUrl(String orderId) {
        Uri uri = Uri.parse(getRegionBaseUrl() + "/credit-card-bind-redirect");

        // A null orderId leaves the URL without a query; appendQueryParameter percent-encodes the
        // value.
        if (orderId != null) {
            uri = uri.buildUpon().appendQueryParameter("orderId", orderId).build();
        }

        return uri.toString();
    }

    public static String stripScheme(String url) {
        if (!TextUtils.isEmpty(url)) {
            url = url.replace("https://", "").replace("http://", "");
        }

        return url;
    }

    /**
     * A null context or sites changes nothing. An empty field keeps its current value, so a
     * response that carries only one of the two URLs updates only that one.
     */
    public static void setupSites(Context context, GqlSites sites) {
        if (context == null || sites == null) {
            return;
        }
        if (!TextUtils.isEmpty(sites.portalUrl)) {
            portalHost = stripScheme(sites.portalUrl);
        }
        if (!TextUtils.isEmpty(sites.webcmsAssetUrl)) {
            WebCMS.setAssetUrl(sites.webcmsAssetUrl);
        }
        CPLog.v("SetupSites initPortalAddress: postal: " + portalHost + " webCMS: "+ WebCMS.getAssetUrl());
    }

    public static String getPortalHost() {
        return portalHost;
    }

    public static String buildDeleteAccountUrl(Me me) {
        Uri.Builder builder = new Uri.Builder();
        // encodedAuthority inserts portalHost as it stands, without escaping it.
        builder.scheme(getPortalScheme())
                .encodedAuthority(portalHost)
                .path("del-account");
        // Without a user the URL carries only the path. The account parameter prefers the phone
        // number when it is non-empty and falls back to the email.
        if (me != null) {
            builder.appendQueryParameter("email", me.email)
                    .appendQueryParameter("account", !me.cellPhone.isEmpty() ? me.cellPhone : me.email)
                    .appendQueryParameter("name", me.nickName)
                    .appendQueryParameter("os", "Android");
        }
        return builder.build().toString();
    }

    public static String getPaymentMethodsHelpUrl() {
        // getSupportUrl has already gone through resolveHost, so the article paths below are
        // appended to the resolved address.
        Uri base = Uri.parse(getSupportUrl());
        Uri url;
        if (RegionSku.isIndonesia()) {
            // Uri.withAppendedPath treats the text as already encoded, so the slashes and percent
            // escapes in these article paths are kept as written.
            url = Uri.withAppendedPath(base, "articles/67000674505-metode-pembayaran-apa-yang-diterima-streamsite-");
        } else if (RegionSku.isSingapore()) {
            url = Uri.withAppendedPath(base, "articles/67000674507-what-payment-methods-do-streamsite-accept-");
        } else {
            url = Uri.withAppendedPath(base, "articles/67000675715-streamsite-%E6%8E%A5%E5%8F%97%E5%93%AA%E4%BA%9B%E4%BB%98%E6%AC%BE%E6%96%B9%E5%BC%8F-");
        }
        return url.toString();
    }

    /**
     * These are fixed full addresses, so they do not follow portalHost, getPortalScheme or the
     * back-end environment.
     */
    public static String getPromotionListUrl() {
        if (RegionSku.isIndonesia()) {
            return "https://www.streamsite.example/events/promotion-list/id/";
        } else if (RegionSku.isSingapore()) {
            return "https://www.streamsite.example/events/promotion-list/sg/";
        } else {
            return "https://www.streamsite.example/events/promotion-list/tw/";
        }
    }

    public static String getSupportUrl() {
        Uri baseUri;
        if (RegionSku.isIndonesia()) {
            baseUri = Uri.parse("https://support-id.streamsite.example");
        } else if (RegionSku.isSingapore()) {
            baseUri = Uri.parse("https://support-sg.streamsite.example");
        } else {  //tw
            baseUri = Uri.parse("https://support-tw.streamsite.example");
        }
        // For Singapore this appends "en" and then "support/solutions" to the regional support
        // host before resolveHost sees the string.
        Uri languageUri = Uri.withAppendedPath(baseUri, getWebLanguage());
        Uri solutionsUri = Uri.withAppendedPath(languageUri, "support/solutions");
        return ApiHostEnvironment.resolveHost(solutionsUri.toString());
    }

    public static String getSupportUrlFor(String territoryCode) {
        Uri baseUri;
        if (RegionSku.isIndonesiaCode(territoryCode)) {
            baseUri = Uri.parse("https://support-id.streamsite.example");
        } else if (RegionSku.isSingaporeCode(territoryCode)) {
            baseUri = Uri.parse("https://support-sg.streamsite.example");
        } else {  //tw
            baseUri = Uri.parse("https://support-tw.streamsite.example");
        }
        // The support host follows territoryCode, but the language segment still comes from
        // getWebLanguage, which follows the current region rather than the given code.
        Uri languageUri = Uri.withAppendedPath(baseUri, getWebLanguage());
        Uri solutionsUri = Uri.withAppendedPath(languageUri, "support/solutions");
        return ApiHostEnvironment.resolveHost(solutionsUri.toString());
    }

    public static WebPageType getWebPageType(String url) {
        WebPageType type = WebPageType.COMMON;
        // Only links on an exact portal host or on any subdomain of the portal domain are
        // classified; every other link, null included, stays COMMON.
        if (url != null && (isPortalUrl(url) || isPortalDomain(url))) {
            DeepLinkPage deepLinkPage = DeepLinkParser.parseDeepLink(url).deepLinkPage;
            if (deepLinkPage == DeepLinkPage.PRIVACY_POLICY) {
                type = WebPageType.PRIVACY_POLICY;
            } else if (deepLinkPage == DeepLinkPage.SUPPORT_CENTER) {
                type = WebPageType.SUPPORT_CENTER;
            } else if (deepLinkPage == DeepLinkPage.LEGAL_AGREEMENT) {
                type = WebPageType.AGREEMENT_USE;
            } else if (deepLinkPage == DeepLinkPage.ABOUT) {
                type = WebPageType.ABOUT;
            } else if (deepLinkPage == DeepLinkPage.CONTACT_US) {
                type = WebPageType.CONTACT_US;
            } else if (deepLinkPage == DeepLinkPage.COPYRIGHT) {
                type = WebPageType.COPYRIGHT;
            }

            // The path fallback runs only when no deep-link page matched.
            if (type == WebPageType.COMMON) {
                Uri uri = Uri.parse(url);
                String lastSegment = uri.getLastPathSegment();
                // A URL without path segments stays COMMON. The checks run in order and the first
                // match wins, so a last segment of "about-privacy" becomes ABOUT. The
                // "support/solutions" test looks at the whole URL rather than the segment.
                if (lastSegment != null) {
                    if (lastSegment.equalsIgnoreCase("contact-us")
                            || lastSegment.equalsIgnoreCase("contact-us-single")
                            || lastSegment.equalsIgnoreCase("contactus-single")) {
                        type = WebPageType.CONTACT_US;
                    }
                    else if (UtilExtKt.containsIgnoreCase(url, "support/solutions")) {
                        type = WebPageType.SUPPORT_CENTER;
                    }
                    else if (UtilExtKt.containsIgnoreCase(lastSegment, "about")) {
                        type = WebPageType.ABOUT;
                    }
                    else if (lastSegment.equalsIgnoreCase("credit-card-bind-redirect")) {
                        type = WebPageType.CHANGE_CREDIT;
                    }
                    else if (UtilExtKt.containsIgnoreCase(lastSegment, "privacy")) {
                        type = WebPageType.PRIVACY_POLICY;
                    }
                    else if (UtilExtKt.containsIgnoreCase(lastSegment, "legal")) {
                        type = WebPageType.AGREEMENT_USE;
                    }
                    else if (UtilExtKt.containsIgnoreCase(lastSegment, "faq")) {
                        type = WebPageType.COPYRIGHT;
                    }
                    else if (UtilExtKt.containsIgnoreCase(lastSegment, "copyright-notice")) {
                        type = WebPageType.COPYRIGHT;
                    }
                }
            }

        }
        return type;
    }

    /**
     * On non-production builds, picks the portal host for the saved back-end environment.
     */
    public static void initPortalAddress(Context context) {
        // Production publish builds skip the switch and keep the host already set, which is either
        // the default or the one from setupSites.
        if (!DeveloperHelper.isProductionReleaseForPublish()) {
            BackEndEvn.SunEnv evn = BackEndEvn.getSavedEnv(context);
            String hostAddress = "www.streamsite.example";
            // UAT and SIT share one host, and environments not listed keep the default host. On a
            // non-production build, running this after setupSites replaces the host that
            // setupSites set.
            switch (evn) {
                case VIP:
                    hostAddress = "vip.streamsite.example";
                    break;
                case UAT:
                case SIT:
                    hostAddress = "hp2-www.uat.streamsite.example";
                    break;
                case UAT_RC:
                    hostAddress = "hp2-www.uat-rc.streamsite.example";
                    break;
                default:
                    break;
            }
            if (BackEndEvn.SunEnv.VIP != evn) {
                portalHost = hostAddress;
            } else {
                portalHost = "vip.streamsite.example";
            }
        }

        CPLog.v("Portal Address: " + portalHost);
    }

    public static boolean isAndroidAppUrl(String url){
        if(url!=null){
            return url.startsWith("android-app:");
        }
        return false;
    }

    public static boolean isPortalUrl(String url) {
        // Hosts are compared exactly, with no case folding, unlike isPortalDomain. An exception
        // while reading the URI gives false.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                try {
                    final String host = uri.getHost();
                    final String scheme = uri.getScheme();
                    // only links with a host and an http, https or app scheme are checked
                    if (host != null &&
                            scheme != null &&
                            (TextUtils.equals(scheme, "http")
                                    || TextUtils.equals(scheme, "https")
                                    || TextUtils.equals(scheme, "zentevia"))) {
                        boolean b = TextUtils.equals(host, "www.streamsite.example")
                                || TextUtils.equals(host, "hp2-www.uat.streamsite.example")
                                || TextUtils.equals(host, "hp2-www.uat-rc.streamsite.example")
                                || TextUtils.equals(host, "sit-www.streamsite.example")
                                || TextUtils.equals(host, "vip.streamsite.example");
                        return b;
                    }
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
        return false;
    }

    /**
     * Any scheme passes and the host is lower-cased first. The suffix needs a leading dot, so only
     * subdomains match and the bare domain does not.
     */
    public static boolean isPortalDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            Uri uri = Uri.parse(url);
            final String host = uri.getHost();
            if (host != null) {
                String lowerHost = host.toLowerCase(Locale.US);
                return lowerHost.endsWith(".streamsite.example");
            }
        } catch (Exception e) {
            // Ignore
        }

        return false;
    }

    /**
     * Uses exact portal hosts and two subdomain checks but not isPortalDomain, so other portal
     * subdomains do not count as internal here.
     */
    public static boolean isInternalUrl(String url) {
        return isPortalUrl(url)
                || isMovieChannelUrl(url)
                || isTheatricalUrl(url);
    }

    public static boolean isFanloopUrl(String url) {
        if(url==null) {
            return false;
        }
        else {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (host == null) {
                return false;
            }
            // The host must hold the label either at its start or right after a dot, followed by a
            // dot and at least one more character. A label that only ends with that text does not
            // match, and lower-casing uses the default locale.
            String TLD_regex = "(^|.+\\.)fanloop\\..+";
            return host.toLowerCase(Locale.getDefault()).matches(TLD_regex);
        }
    }

    public static boolean isVerificationLink(Uri uri) {
        if(uri == null) {
            return false;
        }

        String url = uri.toString();
        String host = uri.getHost();
        boolean result = false;
        // ref is read before the portal check but matters only for portal URLs; a link that is not
        // a portal URL is never a verification link.
        String ref = UriUtils.getQueryParameterOrNull(uri, "ref");

        if (isPortalUrl(url)) {
            // The substring test covers the whole URL, so the marker counts in the path, the query
            // or the fragment.
            if (url.contains("email-verification")) {
                result = true;
            }

            if (TextUtils.equals(ref, "TVA") || TextUtils.equals(ref, "BANDOTT")) {
                result = true;
            }
        }

        return result;
    }

    public static boolean isTestEnvUrl(String url) {
        if (url != null) {
            // These are plain substring checks on the whole lower-cased URL, so a test host
            // anywhere in it, even inside a query value, matches. The SIT host is checked
            // separately by isSitUrl.
            return url.toLowerCase(Locale.US).contains("hp2-www.uat.streamsite.example")
                    || url.toLowerCase(Locale.US).contains("hp2-www.uat-rc.streamsite.example")
                    || url.toLowerCase(Locale.US).contains("vip.streamsite.example");
        }

        return false;
    }

    public static boolean isNonIndonesiaRegion() {
        return !RegionSku.isIndonesia();
    }

    public static boolean isSitUrl(String url) {
        if (url != null) {
            return url.toLowerCase(Locale.US).contains("sit-www.streamsite.example");
        }

        return false;
    }

    public static boolean isGooglePlayUrl(String url) {
        return url != null && url.contains("play.google.com");
    }

    public static boolean isMovieChannelUrl(String url) {
        return !TextUtils.isEmpty(url) && isHostOrSubdomain(url, "moviechannel.streamsite.example");
    }

    public static boolean isTheatricalUrl(String url) {
        return !TextUtils.isEmpty(url) && isHostOrSubdomain(url, "theatrical.streamsite.example");
    }

    private static boolean isHostOrSubdomain(String url, String domain) {
        try {
            String host = Uri.parse(url).getHost();
            if (host == null) {
                return false;
            }
            String lowerHost = host.toLowerCase(Locale.US);
            // Matches the domain itself or a host that ends in a dot plus the domain. A host whose
            // last label only ends with the domain text is rejected, and a missing host or an
            // exception gives false.
            return lowerHost.equals(domain) || lowerHost.endsWith("." + domain);
        } catch (Exception e) {
            return false;
        }
    }

    public static String getHomeUrl() {
        return getRegionBaseUrl() + "/home";
    }

    /**
     * The portal's scheme: https, or the scheme of the local backend setting
     * (ApiHostEnvironment.LOCAL_BACKEND_PROPERTY) when it is set, as the API hosts take it; the
     * host itself is the site's (setupSites).
     */
    public static String getPortalScheme() {
        String local = ApiHostEnvironment.getLocalBackendUrl();
        return local == null ? "https" : Uri.parse(local).getScheme();
    }

    public static String getPortalOrigin() {
        return getPortalScheme() + "://" + portalHost;
    }

    /**
     * For example, scheme https with Indonesia and device language "en" gives the origin plus
     * "/id-en". The payment, home, login, plan-intro and card-bind URLs all build on this.
     */
    public static String getRegionBaseUrl() {
        String regionCode = getRegionCode();
        return getPortalOrigin() + "/" + regionCode;
    }

    public static String getIndihomeLoginUrl() {
        return getLoginProviderUrl("indihome");
    }

    public static String getLoginProviderUrl(String provider) {
        // The provider name is joined without encoding, so it must already be a valid path
        // segment.
        return getRegionBaseUrl() + "/login/provider/" + provider;
    }


    public static String getPlanIntroUrl() {
        return getRegionBaseUrl() + "/plan-intro";
    }


    public enum WebPageType {
        @Deprecated
        FAQ,
        ABOUT,
        CHANGE_CREDIT,
        COMMON,
        PRIVACY_POLICY,
        AGREEMENT_USE,
        SUPPORT_CENTER,
        CONTACT_US,
        COPYRIGHT;

        private WebPageType() {
        }

        public static WebPageType[] getAllTypes() {
            // Builds a new array on each call, in declaration order, so a caller may change it
            // freely.
            return new WebPageType[] {
                    FAQ,
                    ABOUT,
                    CHANGE_CREDIT,
                    COMMON,
                    PRIVACY_POLICY,
                    AGREEMENT_USE,
                    SUPPORT_CENTER,
                    CONTACT_US,
                    COPYRIGHT
            };
        }
    }


}
