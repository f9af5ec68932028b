/*
 * A single watch type keyed "premium". parse ignores case, so "PREMIUM" and "Premium" both match;
 * any other input gives null.
 */
package com.zentevia.vcms.base;

public enum WatchType {

    PREMIUM("premium");

    private String key;

    WatchType(String key) {
        this.key = key;
    }

    public static WatchType parse(String key) {
        if (PREMIUM.key.equalsIgnoreCase(key)) {
            return PREMIUM;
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
