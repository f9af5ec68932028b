/*
 * Video kinds with lowercase keys, which toString returns. Unlike DeviceType and PlatformType,
 * parse returns null for a null or unknown key, so callers must check the result.
 */
package com.zentevia.vcms.base;

public enum VideoType {

    VOD("vod"),
    CHANNEL("channel");

    private String key;

    VideoType(String key) {
        this.key = key;
    }

    public static VideoType parse(String key) {
        if (VOD.key.equalsIgnoreCase(key)) {
            return VOD;
        }
        if (CHANNEL.key.equalsIgnoreCase(key)) {
            return CHANNEL;
        }
        return null;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return key;
    }
}
