/*
 * Reports the playback framework and its version as fixed literals, which do not follow
 * BuildConfig.EXO_VERSION. The kit's own version name and code come from BuildConfig.
 */
package com.zentevia.asiaplayplayerkit;

public class PlayerVersion {
    public static String getFramework() {
        return "AndroidXMedia3";
    }
    public static String getFrameworkVersion() {
        return "1.9.3";
    }
    public static String getFrameworkInfo() {
        return "AndroidXMedia3/1.9.3";
    }
    public static String getVersionName() {
        return BuildConfig.PLAYER_VERSION_NAME;
    }
    public static int getVersionCode() {
        return BuildConfig.PLAYER_VERSION_CODE;
    }
}
