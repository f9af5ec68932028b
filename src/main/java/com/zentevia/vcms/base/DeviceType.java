/*
 * Device kinds, each tied to a lowercase string key. toString returns that key, so the enum prints
 * as its key. parse matches a key without regard to case and falls back to ANDROID for unknown or
 * null input.
 */
package com.zentevia.vcms.base;

public enum DeviceType {

    IOS("ios"),
    ANDROID("android"),
    TVOS("tvos"),
    WEB("web"),
    WEBOS("webos"),
    CHROMECAST("chromecast");

    private String key;

    DeviceType(String key) {
        this.key = key;
    }

    public static DeviceType parse(String key) {
        if (IOS.key.equalsIgnoreCase(key)) {
            return IOS;
        }
        if (ANDROID.key.equalsIgnoreCase(key)) {
            return ANDROID;
        }
        if (TVOS.key.equalsIgnoreCase(key)) {
            return TVOS;
        }
        if (WEB.key.equalsIgnoreCase(key)) {
            return WEB;
        }
        if (WEBOS.key.equalsIgnoreCase(key)) {
            return WEBOS;
        }
        if (CHROMECAST.key.equalsIgnoreCase(key)) {
            return CHROMECAST;
        }
        // A null or unmatched key never throws: both parse("tv") and parse(null) give ANDROID.
        return ANDROID;
    }

    public String getKey() {
        return key;
    }

    /**
     * String joins and logs show "ios" rather than IOS; name() still returns the constant name.
     */
    @Override
    public String toString() {
        return key;
    }
}
