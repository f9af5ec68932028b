/*
 * Platform kinds with lowercase keys, which toString returns. parse compares keys without regard
 * to case and falls back to MOBILE for null or unknown input; for example, parse("TV") gives
 * MOBILE.
 */
package com.zentevia.vcms.base;

public enum PlatformType {

    MOBILE("mobile"),
    DESKTOP("desktop"),
    BIGSCREEN("bigscreen");

    private String key;

    PlatformType(String key) {
        this.key = key;
    }

    public static PlatformType parse(String key) {
        if (MOBILE.key.equalsIgnoreCase(key)) {
            return MOBILE;
        }
        if (DESKTOP.key.equalsIgnoreCase(key)) {
            return DESKTOP;
        }
        if (BIGSCREEN.key.equalsIgnoreCase(key)) {
            return BIGSCREEN;
        }
        return MOBILE;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return key;
    }
}
