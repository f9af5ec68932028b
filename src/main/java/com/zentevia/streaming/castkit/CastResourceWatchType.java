/*
 * Defines the two resource watch kinds, each carrying a lowercase string value that
 * PlayCastRequestBuilder stores as resourceWatchType.
 */
package com.zentevia.streaming.castkit;

/**
 * Types for resource watching.
 */

public enum CastResourceWatchType {
    TRAILER("trailer"),
    PREMIUM("premium");

    public String value;

    CastResourceWatchType(String value) {
        this.value = value;
    }

    /**
     * Returns a new array on each call.
     */
    public static CastResourceWatchType[] getAllTypes() {
        return new CastResourceWatchType[]{TRAILER, PREMIUM};
    }

    public String getValue() {
        return value;
    }
}
