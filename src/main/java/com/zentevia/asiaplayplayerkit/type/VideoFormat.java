/*
 * Streaming formats, each with a lowercase key that key and toString return.
 */
package com.zentevia.asiaplayplayerkit.type;

public enum VideoFormat implements EnumNamable {
    DASH("dash"),
    HLS("hls");

    private final String name;

    VideoFormat(String name) {
        this.name = name;
    }

    @Override
    public String key() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Matches the name or the key, ignoring case, so "HLS" and "hls" both give HLS; null or any
     * other string returns null.
     */
    public static VideoFormat parse(String videoFormatString) {
        VideoFormat result = null;
        if (null != videoFormatString) {
            for (final VideoFormat videoFormat : values()) {
                if (videoFormat.name().equalsIgnoreCase(videoFormatString) || videoFormat.key().equalsIgnoreCase(videoFormatString)) {
                    result = videoFormat;
                    break;
                }
            }
        }
        return result;
    }
}
