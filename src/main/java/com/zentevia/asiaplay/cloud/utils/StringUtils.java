/*
 * Null counts as empty, and isEqual treats two nulls as equal but null and "" as different.
 */
package com.zentevia.asiaplay.cloud.utils;

/**
 * Null-safe string checks.
 */
public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
