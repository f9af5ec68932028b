/*
 * Chooses the backend base URLs and the request locale. createHp2HostInfo and createSunHostInfo
 * map a HostEnvironment to a fixed accounts URL and API URL. They pass both through resolveHost
 * and bundle them with the caller's locale in a HostInfo. resolveHost reads the local-backend
 * system property on every call, so whether real or local hosts come back depends on the property
 * when a HostInfo is built, not when the class loads. resolveLocale stands apart from the host
 * code and turns a display Locale plus an optional country code into a tag such as en-US.
 */
package com.zentevia.asiaplay.cloud.constants;

import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.utils.LocaleConstants;

import java.util.Locale;

public class ApiHostEnvironment {

    /**
     * System property naming one local base URL, e.g. "http://127.0.0.1:8080". When it is set,
     * every backend host (accounts, API and GraphQL, video CMS, config JSON) resolves to it, so the
     * app and its tests talk to a server on this machine; the named hosts below stay as written.
     */
    public static final String LOCAL_BACKEND_PROPERTY = "asiaplay.backend";

    public static String getLocalBackendUrl() {
        String url = System.getProperty(LOCAL_BACKEND_PROPERTY);
        // An empty property counts as unset, so resolveHost then returns URLs unchanged.
        return TextUtils.isEmpty(url) ? null : url;
    }

    /**
     * Returns url with its scheme, host and port replaced by the local base when the property is
     * set, keeping the path and query; otherwise url unchanged.
     */
    public static String resolveHost(String url) {
        String local = getLocalBackendUrl();
        if (local == null || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://");
        int pathStart = hostStart < 0 ? -1 : url.indexOf('/', hostStart + 3);
        String rest = pathStart < 0 ? "" : url.substring(pathStart);
        // Drops one slash when both sides have one, so a base ending in "/" plus "/graphql" gives
        // base + "graphql" rather than a double slash.
        return local.endsWith("/") && rest.startsWith("/") ? local + rest.substring(1) : local + rest;
    }

    public enum HostEnvironment {
        PROD, UAT, UAT_RC, SIT, VIP;

        public static HostEnvironment[] all() {
            // Builds a new array on each call, in declaration order, so callers may change it
            // without affecting anyone else; ApiOsType.all works the same way.
            return new HostEnvironment[] {PROD, UAT, UAT_RC, SIT, VIP};
        }
    }

    public enum ApiOsType {
        ANDROID("android"),
        ANDROID_TV("android_tv");

        public String osName;
        ApiOsType(String osName) {
            this.osName = osName;
        }

        public static ApiOsType[] all() {
            return new ApiOsType[] {ANDROID, ANDROID_TV};
        }

        public String getOsName() {
            return osName;
        }
    }

    public static class HostInfo {
        public String locale;
        public String accountsUrl;
        public String apiUrl;

        public HostInfo(String locale, String accountsUrl, String apiUrl) {
            this.locale = locale;
            this.accountsUrl = accountsUrl;
            this.apiUrl = apiUrl;
        }
    }

    public static HostInfo createHp2HostInfo(HostEnvironment env, String locale) {
        String accountsUrl;
        String apiUrl;
        // PROD, null and any other value not tested below fall through to the final branch and get
        // the production hosts.
        if (env == HostEnvironment.UAT) {
            accountsUrl = "https://uat-accounts.vod.example:443";
            apiUrl = "https://hp2-api.uat.vod.example:443";
        } else if (env == HostEnvironment.UAT_RC) {
            accountsUrl = "https://accounts.uat-rc.vod.example";
            apiUrl = "https://hp2-api.uat-rc.vod.example";
        } else if (env == HostEnvironment.SIT) {
            accountsUrl = "https://sit-accounts.vod.example:443";
            apiUrl = "https://hp2-api.sit.vod.example";
        } else if (env == HostEnvironment.VIP) {
            accountsUrl = "https://vipaccounts.vod.example:443";
            apiUrl = "https://vip-hp2-api.vod.example:443";
        } else {
            accountsUrl = "https://accounts.vod.example:443";
            apiUrl = "https://hp2-api.vod.example:443";
        }

        // With the property set, both URLs become the same bare local base, because none of the
        // literals above has a path after the host.
        return new HostInfo(locale, resolveHost(accountsUrl), resolveHost(apiUrl));
    }

    /**
     * Uses the same branches and the same accounts host for each environment as createHp2HostInfo;
     * only the API hosts differ.
     */
    public static HostInfo createSunHostInfo(HostEnvironment env, String locale) {
        String accountsUrl;
        String apiUrl;
        if (env == HostEnvironment.UAT) {
            accountsUrl = "https://uat-accounts.vod.example:443";
            apiUrl = "https://uat-api.vod.example:443";
        } else if (env == HostEnvironment.UAT_RC) {
            accountsUrl = "https://accounts.uat-rc.vod.example";
            apiUrl = "https://sun-api.uat-rc.vod.example";
        } else if (env == HostEnvironment.SIT) {
            accountsUrl = "https://sit-accounts.vod.example:443";
            apiUrl = "https://sit-api.vod.example:443";
        } else if (env == HostEnvironment.VIP) {
            accountsUrl = "https://vipaccounts.vod.example:443";
            apiUrl = "https://vipapi.vod.example:443";
        } else {
            accountsUrl = "https://accounts.vod.example:443";
            apiUrl = "https://sunapi.vod.example:443";
        }

        return new HostInfo(locale, resolveHost(accountsUrl), resolveHost(apiUrl));
    }

    // Only in-ID for "ID" and zh-TW for "TW" are kept; any other combination falls back to en-US.
    public static String resolveLocale(Locale displayedLocale, String countryCode) {
        if (displayedLocale == null) {
            // The device's default locale stands in when none is given.
            displayedLocale = Locale.getDefault();
        }

        String language = displayedLocale.getLanguage();
        String country = displayedLocale.getCountry();

        // Examples: zh-CN and zh-HK both become "zh-TW", en-GB becomes "en-US", ja-JP stays
        // "ja-JP", and a bare "fr" with no country stays "fr".
        if ("zh".equals(language)) {
            language = "zh-TW";
        } else if ("en".equals(language)) {
            language = "en-US";
        } else if (LocaleConstants.indonesianLanguageCodes.contains(language)) {
            language = "in-ID";
        } else if (!TextUtils.isEmpty(country)) {
            language += "-" + country;
        }

        // A null countryCode skips the check, so any tag built above, such as "ja-JP", is returned
        // as is. The comparisons are case-sensitive, so "tw" falls to "en-US".
        if (countryCode != null) {
            if ("ID".equals(countryCode)) {
                if (!TextUtils.equals(language, "in-ID")) {
                    return "en-US";
                }
            } else if ("TW".equals(countryCode)) {
                if (!TextUtils.equals(language, "zh-TW")) {
                    return "en-US";
                }
            } else {
                return "en-US";
            }
        }
        return language;
    }
}
