/*
 * Builds a payment page URL by adding program, device, app version, redirect and token query
 * parameters to a starting URI. build adds a parameter only when the URI has no non-empty value of
 * that name. Stale values must therefore be stripped with removeReservedParams before build. With
 * no starting URI, baseUrl and path must be set first.
 */
package com.zentevia.asiaplay.cloud.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;
import java.util.Set;

public class ZenteViaPaymentUrlBuilder {
    /**
     * The URI given to the constructor, kept while uri is rewritten.
     */
    public Uri originalUri;
    /**
     * Working URI that removeReservedParams and build replace; build fills it from baseUrl and
     * path when it is null.
     */
    public Uri uri;
    public String programId;

    public String deviceModel;
    public String deviceType;
    public String appVersion;

    public String accessToken;
    public String refreshToken;
    public String redirectUrl;

    public String baseUrl;
    public String path;

    public ZenteViaPaymentUrlBuilder(Uri originalUri) {
        this.originalUri = originalUri;
        this.uri = originalUri;
    }

    public Uri build() {
        if (uri == null) {
            // Runs only when the constructor got null; uri then stays set, so a later build reuses
            // it.
            uri = Uri.withAppendedPath(Uri.parse(baseUrl), path);
        }

        Uri.Builder builder = uri.buildUpon();

        // Each parameter is added only when the URI lacks a non-empty value and the field has one:
        // a URI already holding programId=5 keeps 5 even if programId is 9.
        if (TextUtils.isEmpty(uri.getQueryParameter("programId")) && !TextUtils.isEmpty(programId)) {
            builder = builder.appendQueryParameter("programId", programId);
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("deviceModel")) && !TextUtils.isEmpty(deviceModel)) {
            // Only deviceModel goes through AppInfoUtils.formatDeviceModel; the other values are
            // appended as given.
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
        // Payment URLs use the camelCase token names, unlike the snake_case names in
        // ZenteViaUrlBuilder.
        if (TextUtils.isEmpty(uri.getQueryParameter("accessToken")) && !TextUtils.isEmpty(accessToken)) {
            builder = builder.appendQueryParameter("accessToken", accessToken);
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("refreshToken")) && !TextUtils.isEmpty(refreshToken)) {
            builder = builder.appendQueryParameter("refreshToken", refreshToken);
        }

        return builder.build();
    }


    public ZenteViaPaymentUrlBuilder setDeviceInfo(String deviceId, String deviceType, String appVersion) {
        // The first argument is stored as deviceModel.
        this.deviceModel = deviceId;
        this.deviceType = deviceType;
        this.appVersion = appVersion;
        return this;
    }


    public final boolean isReservedParam(String paramName) {
        // Both camelCase and snake_case token names are reserved here, plus videoId, so
        // removeReservedParams strips either style; programId and redirectUrl are not reserved and
        // survive.
        return TextUtils.equals(paramName, "deviceType") ||
                TextUtils.equals(paramName, "deviceModel") ||
                TextUtils.equals(paramName, "appVersion") ||
                TextUtils.equals(paramName, "refreshToken") ||
                TextUtils.equals(paramName, "accessToken") ||
                TextUtils.equals(paramName, "refresh_token") ||
                TextUtils.equals(paramName, "access_token") ||
                TextUtils.equals(paramName, "videoId");
    }


    public ZenteViaPaymentUrlBuilder setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        return this;
    }

    public ZenteViaPaymentUrlBuilder removeReservedParams() {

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
