/*
 * Recognises Indonesian and Chinese from locales or language codes, and turns free-form locale
 * strings into Locale objects. The code lists are compared against lowercased input. isChinese,
 * isTraditionalChinese and the constant list in isChineseLocale rely on Locale.equals, which needs
 * language, country, script and variant all to match.
 */
package com.zentevia.asiaplay.commonlib.util

import java.util.Locale
import java.util.StringTokenizer

public object LocaleUtils {
    /**
     * LANGUAGE_INDONESIAN
     */
    @JvmField
    public val LANGUAGE_INDONESIAN: String = "in";
    /**
     * LANGUAGE_ENGLISH
     */
    @JvmField
    public val LANGUAGE_ENGLISH: String = "en";
    /**
     * LANGUAGE_CHINESE
     */
    @JvmField
    public val LANGUAGE_CHINESE: String = "zh";
    /**
     * isIndonesianLanguage compares against these after lowercasing with Locale.ROOT, so ID and
     * IND also match.
     */
    @JvmField
    public val indonesianCodes: List<String> = listOf("in", "id", "ind");
    @JvmField
    public val INDONESIA_LOCALE: Locale = Locale("id", "ID");
    @JvmField
    public val englishCodes: List<String> = listOf("en", "eng");
    @JvmField
    public val chineseCodes: List<String> = listOf("zh", "nan", "yue");
    /**
     * isChineseLocale
     */
    @JvmStatic
    public fun isChineseLocale(locale: Locale?): Boolean {
        if (locale == null) return false;
        var chineseLocales = listOf(Locale.CHINA, Locale.CHINESE, Locale.SIMPLIFIED_CHINESE, Locale.TAIWAN, Locale.TRADITIONAL_CHINESE);
        // The constant list needs an exact Locale match, while the language check takes any locale
        // with a listed code, so Locale("yue", "HK") passes through the second test.
        return ((chineseLocales.contains(locale)) || (isChineseLanguage(locale.getLanguage())));
    }
    /**
     * isChineseLanguage
     */
    @JvmStatic
    public fun isChineseLanguage(language: String?): Boolean {
        // A null language becomes contains(null), which is false.
        return this.chineseCodes.contains(language?.lowercase(Locale.ROOT));
    }
    /**
     * isIndonesianLanguage
     */
    @JvmStatic
    public fun isIndonesianLanguage(language: String?): Boolean {
        return this.indonesianCodes.contains(language?.lowercase(Locale.ROOT));
    }
    /**
     * parseLocale
     */
    @JvmStatic
    public fun parseLocale(value: String?): Locale? {
        if (value == null) return null;
        var trimmedValue = value.trim();
        // Null, empty and all-blank strings give null.
        var normalizedValue = if (trimmedValue.length <= 0) null else trimmedValue;
        if (normalizedValue == null) return null;
        // Lowercasing and turning underscores into hyphens makes ZH_tw the tag zh-tw, which
        // forLanguageTag reads as language zh, region TW.
        var normalized = normalizedValue.lowercase(Locale.ROOT).replace("_", "-");
        val parsedLocale = Locale.forLanguageTag(normalized);
        // forLanguageTag returns Locale.ROOT for a tag it cannot parse at all, and only then does
        // the tokenizer fallback run.
        if (parsedLocale != Locale.ROOT) return parsedLocale;
        try {
            // A builder rejection here throws IllformedLocaleException, which is caught and ends
            // in null, as does a string with more than three parts.
            var parts = StringTokenizer(normalized, "-_");
            var size = parts.countTokens();
            if (size > 0) {
                if (size == 1) {
                    return Locale.Builder().setLanguageTag(parts.nextToken()).build();
                }
                if (size == 2) {
                    var language = parts.nextToken();
                    var region = parts.nextToken();
                    return Locale.Builder().setLanguageTag(language).setRegion(region).build();
                }
                if (size == 3) {
                    // Split at the last separator: the part before is the language tag, the part after the region.
                    var idx = normalized.lastIndexOf("-");
                    if (idx < 0) {
                        idx = normalized.lastIndexOf("_");
                    } else {
                        var otherIdx = normalized.lastIndexOf("_");
                        if (otherIdx > idx) {
                            idx = otherIdx;
                        }
                    }

                    // For a-b-c the split gives language a-b and region c.
                    var region: String? = if (idx >= 0) normalized.substring(idx + 1) else null;
                    var language: String? = if (idx >= 0) normalized.substring(0, idx) else null;
                    var builder = Locale.Builder();
                    if (language != null) {
                        builder.setLanguageTag(language);
                    }
                    return builder.setRegion(region).build();
                }
            }
        } catch (e: Exception) {
        }
        return null;
    }

    /**
     * Check if locale is Indonesian
     *
     * @param locale Locale to check
     * @return true if locale is Indonesian (in, id, ind)
     */
    @JvmStatic
    fun isIndonesian(locale: Locale?): Boolean {
        // Checks the same codes as indonesianCodes, lowercased; a null locale gives false.
        val language = locale?.language?.lowercase() ?: return false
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
        // Locale.SIMPLIFIED_CHINESE equals Locale.CHINA (zh_CN), so zh and zh_CN pass while zh_SG
        // or a locale carrying a script does not.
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
        // TAIWAN and TRADITIONAL_CHINESE are both zh_TW, so only that exact locale passes; zh_HK
        // does not.
        return locale != null && (locale == Locale.TAIWAN || locale == Locale.TRADITIONAL_CHINESE)
    }

    /**
     * Get Indonesian locale
     *
     * @return Indonesian locale (in_ID)
     */
    @JvmStatic
    fun getIndonesianLocale(): Locale {
        return Locale("in", "ID")
    }
}
