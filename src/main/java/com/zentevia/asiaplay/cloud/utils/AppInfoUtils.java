package com.zentevia.asiaplay.cloud.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the app and the device that the backend URLs and layouts use.
 */
public class AppInfoUtils {
    /**
     * The device model as one token for a URL parameter: trimmed, inner whitespace as "_".
     */
    public static String formatDeviceModel(String deviceModel) {
        return deviceModel == null ? null : deviceModel.trim().replaceAll("\\s+", "_");
    }

    /**
     * A tablet-size screen: at least 600dp on its shorter side.
     */
    public static boolean isPadScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * The app's version name, or "" when the package cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
