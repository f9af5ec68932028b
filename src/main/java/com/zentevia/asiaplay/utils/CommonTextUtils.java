/*
 * Null-safe emptiness check: true for null or zero-length text.
 */
package com.zentevia.asiaplay.utils;

public class CommonTextUtils {
    public static boolean isEmpty(CharSequence str) {
        return (str == null || str.length() == 0);
    }
}
