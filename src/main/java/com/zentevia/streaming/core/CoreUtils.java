/*
 * Small string checks: isLanguageDefined rejects null and the code "und" in any letter case, so
 * "UND" also counts as undefined.
 */
package com.zentevia.streaming.core;

public class CoreUtils {
    public static boolean isLanguageDefined(String lang) {
        return lang != null && !lang.equalsIgnoreCase("und");
    }

    /**
     * True for a non-null, non-empty string.
     */
    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
