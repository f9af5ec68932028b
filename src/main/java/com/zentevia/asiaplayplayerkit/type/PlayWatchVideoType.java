/*
 * Kinds of watched video, each with a lowercase key that key, getValue and toString all return.
 */
package com.zentevia.asiaplayplayerkit.type;

public enum PlayWatchVideoType implements EnumNamable {
    MOVIE("movie"),
    EPISODE("episode"),
    PREVIEW("preview"),
    TRAILER("trailer"),
    LIVE("live"),
    CHANNEL("channel"),
    DTW("dtw");

    private final String name;

    PlayWatchVideoType(String name) {
        this.name = name;
    }

    @Override
    public String key() {
        return name;
    }

    /**
     * Builds a new array on each call holding six of the seven constants; unlike values(), it
     * leaves out PREVIEW.
     */
    public static PlayWatchVideoType[] getAllTypes() {
        return new PlayWatchVideoType[]{MOVIE, EPISODE, TRAILER, LIVE, CHANNEL, DTW};
    }

    public String getValue() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Matches the constant name or the key, ignoring case, so "Episode" gives EPISODE; null or
     * unmatched input yields null.
     */
    public static PlayWatchVideoType parse(String playWatchVideoTypeString) {
        PlayWatchVideoType result = null;
        if (null != playWatchVideoTypeString) {
            for (final PlayWatchVideoType type : values()) {
                if (type.name().equalsIgnoreCase(playWatchVideoTypeString) || type.key().equalsIgnoreCase(playWatchVideoTypeString)) {
                    result = type;
                    break;
                }
            }
        }
        return result;
    }
}
