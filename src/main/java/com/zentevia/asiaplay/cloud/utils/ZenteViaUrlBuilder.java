/*
 * Builds a video URL by adding video id, device, app version, redirect and token query parameters
 * to a starting URI. The token parameters use snake_case names. build adds a parameter only when
 * the URI has no non-empty value of that name, so stale values must be stripped with
 * removeReservedParams first. With no starting URI, baseUrl and path must be set before build.
 */
package com.zentevia.asiaplay.cloud.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;
import java.util.Set;

public class ZenteViaUrlBuilder {
    /**
     * The URI given to the constructor, kept while uri is rewritten.
     */
    public Uri originalUri;
    /**
     * Working URI that removeReservedParams and build replace; build fills it from baseUrl and
     * path when it is null.
     */
    public Uri uri;
    public String videoId;

    public String deviceModel;
    public String deviceType;
    public String appVersion;

    public String accessToken;
    public String refreshToken;
    public String redirectUrl;

    public String baseUrl;
    public String path;

    public ZenteViaUrlBuilder(Uri originalUri) {
        this.originalUri = originalUri;
        this.uri = originalUri;
    }

    public Uri build() {
        if (uri == null) {
            // Runs only when the constructor got null; uri then stays set, so a later build or
            // buildString reuses it.
            uri = Uri.withAppendedPath(Uri.parse(baseUrl), path);
        }

        Uri.Builder builder = uri.buildUpon();

        // A URI already holding a non-empty videoId keeps it, so videoId=5 in the URI wins over
        // setVideoId("9").
        if (TextUtils.isEmpty(uri.getQueryParameter("videoId")) && !TextUtils.isEmpty(videoId)) {
            builder = builder.appendQueryParameter("videoId", videoId);
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("deviceModel")) && !TextUtils.isEmpty(deviceModel)) {
            builder = builder.appendQueryParameter("deviceModel", AppInfoUtils.formatDeviceModel(deviceModel));
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("deviceType")) && !TextUtils.isEmpty(deviceType)) {
            builder = builder.appendQueryParameter("deviceType", deviceType);
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("appVersion")) && !TextUtils.isEmpty(appVersion)) {
            builder = builder.appendQueryParameter("appVersion", appVersion);
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("redirectUrl")) && !TextUtils.isEmpty(redirectUrl)) {
            builder = builder.appendQueryParameter("redirectUrl", redirectUrl);
        }
        // Tokens go out as access_token and refresh_token here.
        if (TextUtils.isEmpty(uri.getQueryParameter("access_token")) && !TextUtils.isEmpty(accessToken)) {
            builder = builder.appendQueryParameter("access_token", accessToken);
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("refresh_token")) && !TextUtils.isEmpty(refreshToken)) {
            builder = builder.appendQueryParameter("refresh_token", refreshToken);
        }

        return builder.build();
    }

    public String buildString(){
        return build().toString();
    }

    public ZenteViaUrlBuilder setDeviceInfo(String deviceId, String deviceType, String appVersion) {
        // The first argument is stored as deviceModel.
        this.deviceModel = deviceId;
        this.deviceType = deviceType;
        this.appVersion = appVersion;
        return this;
    }


    public final boolean isReservedParam(String paramName) {
        // Only device fields and snake_case tokens are reserved; videoId, redirectUrl and
        // camelCase token names are kept by removeReservedParams and so block the matching values
        // in build.
        return TextUtils.equals(paramName, "deviceType") ||
                TextUtils.equals(paramName, "deviceModel") ||
                TextUtils.equals(paramName, "appVersion") ||
                TextUtils.equals(paramName, "refresh_token") ||
                TextUtils.equals(paramName, "access_token");
    }

    public ZenteViaUrlBuilder setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    public ZenteViaUrlBuilder setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        return this;
    }

    public ZenteViaUrlBuilder removeReservedParams() {

        if (uri != null) {
            Set<String> names = uri.getQueryParameterNames();
            // Rebuilds the query from scratch, keeping each non-reserved parameter with all of its
            // repeated values in their original order.
            Uri.Builder b = uri.buildUpon().clearQuery();
            if (names != null) {

                for (String name : names) {
                    if (!isReservedParam(name)) {
                        List<String> values = uri.getQueryParameters(name);
                        if (values != null && !values.isEmpty()) {
                            for (String value : values) {
                                b.appendQueryParameter(name, value);
                            }
                        }

                    }
                }

            }
            uri = b.build();
        }
        return this;
    }
}
