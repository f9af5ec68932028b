package com.zentevia.streaming.core;

public class CoreUtils {
    /**
     * Null and "und", in any letter case, count as undefined.
     */
    public static boolean isLanguageDefined(String lang) {
        return lang != null && !lang.equalsIgnoreCase("und");
    }
}
