/*
 * Helpers that tag outgoing URLs with the device model, form factor, app version and refresh
 * token, plus platform checks that cache PackageManager feature lookups in static Boolean fields.
 * appendDeviceParams sets those values on a payment URL builder. buildDeviceQueryUrl instead
 * rewrites a URI's query itself: it first drops the device, token and videoId parameters, then
 * adds current values. Both tell a tablet from a phone by smallest screen width.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;
import com.google.android.gms.common.util.PlatformVersion;
import com.zentevia.asiaplay.cloud.utils.AppInfoUtils;
import com.zentevia.asiaplay.cloud.utils.ZenteViaPaymentUrlBuilder;

import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class UrlDeviceParams {
    public static Boolean watchFeature;
    public static Boolean cnGoogleFeature;
    public static Boolean extraFeatureFlag;
    public static Boolean otherFeatureFlag;
    public static final UrlDeviceParams INSTANCE = new UrlDeviceParams();

    public static boolean isWatch(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // The feature lookup runs only once; null means not yet checked, and the cached answer is
        // reused for the rest of the process.
        if (watchFeature == null) {
            watchFeature = Boolean.valueOf(packageManager.hasSystemFeature("android.hardware.type.watch"));
        }
        return watchFeature.booleanValue();
    }

    public static final String appendDeviceParamsToUrl(Context context, String url) {
        // A null url throws before parsing; the parsed Uri then goes through appendDeviceParams.
        Intrinsics.checkNotNullParameter(url, "url");
        Uri uri = Uri.parse(url);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
        return appendDeviceParams(context, uri);
    }

    // Watches below API 24 are always accepted
    public static boolean isSupportedDevice(Context context) {
        if (!isWatch(context) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The cn.google feature is cached the same way as the watch flag.
            if (cnGoogleFeature == null) {
                cnGoogleFeature = Boolean.valueOf(context.getPackageManager().hasSystemFeature("cn.google"));
            }
            // Returns false when the device lacks the cn.google feature, or when it runs API 26
            // through 29. For example, a phone on API 30 with the feature is supported, while one
            // on API 28 is not.
            if (!cnGoogleFeature.booleanValue() || PlatformVersion.isAtLeastO() && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                return false;
            }
        }
        return true;
    }

    public static final String appendDeviceParams(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        ZenteViaPaymentUrlBuilder urlBuilder = new ZenteViaPaymentUrlBuilder(uri);
        String model = Build.MODEL;
        // A smallest width of 600dp or more counts as a tablet
        String deviceType = context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600
                ? "Android_Pad" : "Android_Phone";
        String versionCode = AppInfoUtils.getAppVersionName(context);
        // The values are set as builder fields, and the returned string comes from the builder's
        // build.
        urlBuilder.deviceModel = model;
        urlBuilder.deviceType = deviceType;
        urlBuilder.appVersion = versionCode;
        // The refresh token is read again on each call, so the URL carries the current value.
        urlBuilder.refreshToken = RecordTool.getRefreshToken();
        String url = urlBuilder.build().toString();
        Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
        return url;
    }

    public static String buildDeviceQueryUrl(Context context, Uri original) {
        Set<String> queryParamNames = original.getQueryParameterNames();
        // clearQuery keeps the scheme, authority, path and fragment and drops the whole query,
        // which the loop then rebuilds.
        Uri.Builder uriBuilder = original.buildUpon().clearQuery();
        // Copy every query parameter except the device and token ones, which are set again below
        if (queryParamNames != null) {
            for (String paramName : queryParamNames) {
                // Names are compared exactly, so a differently cased name such as DeviceType is
                // kept.
                if (!TextUtils.equals(paramName, "deviceType") && !TextUtils.equals(paramName, "deviceModel") && !TextUtils.equals(paramName, "appVersion") && !TextUtils.equals(paramName, "refreshToken") && !TextUtils.equals(paramName, "accessToken") && !TextUtils.equals(paramName, "refresh_token") && !TextUtils.equals(paramName, "access_token") && !TextUtils.equals(paramName, "videoId")) {
                    List<String> values = original.getQueryParameters(paramName);
                    if (values != null && !values.isEmpty()) {
                        // Repeated parameters keep every value, in their original order.
                        // getQueryParameters returns decoded values, which appendQueryParameter
                        // encodes again.
                        for (String decoded : values) {
                            uriBuilder.appendQueryParameter(paramName, decoded);
                        }
                    }
                }
            }
        }
        Uri sanitizedUri = uriBuilder.build();
        String model = Build.MODEL;
        // Uses the same 600dp rule as appendDeviceParams, written with the test inverted.
        String deviceType = (context == null || context.getResources().getConfiguration().smallestScreenWidthDp < 600) ? "Android_Phone" : "Android_Pad";
        String versionCode = AppInfoUtils.getAppVersionName(context);
        String refreshToken = RecordTool.getRefreshToken();
        if (sanitizedUri == null) {
            sanitizedUri = Uri.withAppendedPath(Uri.parse((String) null), (String) null);
        }
        Uri.Builder builder = sanitizedUri.buildUpon();
        if (TextUtils.isEmpty(sanitizedUri.getQueryParameter("programId")) && !TextUtils.isEmpty((CharSequence) null)) {
            builder = builder.appendQueryParameter("programId", (String) null);
        }
        // A value is added only when the cleaned URI has no non-empty value under that name and
        // the value itself is non-empty. The model is passed through formatDeviceModel first.
        if (TextUtils.isEmpty(sanitizedUri.getQueryParameter("deviceModel")) && !TextUtils.isEmpty(model)) {
            builder = builder.appendQueryParameter("deviceModel", AppInfoUtils.formatDeviceModel(model));
        }
        if (TextUtils.isEmpty(sanitizedUri.getQueryParameter("deviceType")) && !TextUtils.isEmpty(deviceType)) {
            builder = builder.appendQueryParameter("deviceType", deviceType);
        }
        if (TextUtils.isEmpty(sanitizedUri.getQueryParameter("appVersion")) && !TextUtils.isEmpty(versionCode)) {
            builder = builder.appendQueryParameter("appVersion", versionCode);
        }
        if (TextUtils.isEmpty(sanitizedUri.getQueryParameter("redirectUrl")) && !TextUtils.isEmpty((CharSequence) null)) {
            builder = builder.appendQueryParameter("redirectUrl", (String) null);
        }
        if (TextUtils.isEmpty(sanitizedUri.getQueryParameter("accessToken")) && !TextUtils.isEmpty((CharSequence) null)) {
            builder = builder.appendQueryParameter("accessToken", (String) null);
        }
        if (TextUtils.isEmpty(sanitizedUri.getQueryParameter("refreshToken")) && !TextUtils.isEmpty(refreshToken)) {
            builder = builder.appendQueryParameter("refreshToken", refreshToken);
        }
        Uri finalUri = builder.build();
        String fullUrl = finalUri.toString();
        Intrinsics.checkNotNullExpressionValue(fullUrl, "toString(...)");
        return fullUrl;
    }

    public void reportSeekEnd(UserBehaviorWatcher userBehaviorWatcher, int seekTimeMs, Integer constantPositionMs, Bundle constantPayload) {
        Intrinsics.checkNotNullParameter(userBehaviorWatcher, "userBehaviorWatcher");
        // The watcher is checked for null, then given the seek time and position through
        // onSeekEnd.
        userBehaviorWatcher.onSeekEnd(seekTimeMs, constantPositionMs);
    }
}
