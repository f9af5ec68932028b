/*
 * Lists six video types, each mapped to a lowercase string that toString also returns, so string
 * concatenation yields that value instead of the constant name.
 */
package com.zentevia.streaming.core;

public enum PlayWatchVideoType {
    MOVIE("movie"),
    EPISODE("episode"),
    TRAILER("trailer"),
    LIVE("live"),
    CHANNEL("channel"),
    DTW("dtw");

    public final String value;

    PlayWatchVideoType(String value) {
        this.value = value;
    }

    public static PlayWatchVideoType[] getAllTypes() {
        return new PlayWatchVideoType[]{MOVIE, EPISODE, TRAILER, LIVE, CHANNEL, DTW};
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
