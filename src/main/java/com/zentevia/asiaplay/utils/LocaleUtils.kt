package com.zentevia.asiaplay.utils

import java.util.Locale

/**
 * Locale utilities for locale detection and checking
 */
object LocaleUtils {

    /**
     * Check if locale is Indonesian
     *
     * @param locale Locale to check
     * @return true if locale is Indonesian (in, id, ind)
     */
    @JvmStatic
    fun isIndonesian(locale: Locale?): Boolean {
        val language = locale?.language?.lowercase() ?: return false
        // Java may report Indonesian with the legacy code "in"; "id" and "ind" are also accepted.
        return language.contentEquals("in") ||
                language.contentEquals("id") ||
                language.contentEquals("ind")
    }

    /**
     * Check if locale is Chinese (Simplified)
     *
     * @param locale Locale to check
     * @return true if locale is Chinese Simplified
     */
    @JvmStatic
    fun isChinese(locale: Locale?): Boolean {
        // Whole-locale equality: only "zh" and zh_CN match, so zh_SG does not.
        return locale != null && (locale == Locale.CHINESE || locale == Locale.SIMPLIFIED_CHINESE)
    }

    /**
     * Check if locale is Traditional Chinese
     *
     * @param locale Locale to check
     * @return true if locale is Traditional Chinese
     */
    @JvmStatic
    fun isTraditionalChinese(locale: Locale?): Boolean {
        // Both constants are zh_TW, so zh_HK and other Chinese variants do not match.
        return locale != null && (locale == Locale.TAIWAN || locale == Locale.TRADITIONAL_CHINESE)
    }

    /**
     * Get Indonesian locale
     *
     * @return Indonesian locale (in_ID)
     */
    @JvmStatic
    fun getIndonesianLocale(): Locale {
        // Uses the legacy "in" code, which isIndonesian accepts.
        return Locale("in", "ID")
    }
}
