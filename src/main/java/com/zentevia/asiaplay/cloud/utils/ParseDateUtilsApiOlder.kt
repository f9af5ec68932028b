/*
 * Every parse goes through parseStrict, so a pattern matches only when it consumes the whole
 * string. formatDate and parseEpochMillis use only the given pattern, wrapping an uncached one in
 * a new ThreadLocal on each call, while parseDate skips an uncached requested pattern and falls
 * back.
 */
package com.zentevia.asiaplay.cloud.utils

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * [SimpleDateFormat]-based date parsing for API &lt; 26 (before Java Time on the device).
 *
 * Formatters are cached per pattern in [ThreadLocal] with [SimpleDateFormat.setTimeZone] = UTC
 * and [java.util.Locale.US]. Fallback matching uses [DateTimePatterns.JAVA_TIME_FORMATTER_PATTERNS] order and
 * tracks [lastMatchedPattern].
 */
object ParseDateUtilsApiOlder {

    private val utcTimeZone: TimeZone = TimeZone.getTimeZone("UTC")

    private val usLocale = Locale.US

    /**
     * SimpleDateFormat keeps mutable parse state, so each thread gets its own instance, created
     * lazily on its first get().
     */
    fun createUtcFormat(pattern: String): ThreadLocal<SimpleDateFormat> =
        object : ThreadLocal<SimpleDateFormat>() {
            public override fun initialValue(): SimpleDateFormat {
                return SimpleDateFormat(pattern, usLocale).apply {
                    timeZone = utcTimeZone
                    // Lenient parsing rolls out-of-range fields over, so month 13 becomes the
                    // first month of the next year.
                    isLenient = true
                }
            }
        }

    private val formatters: Map<String, ThreadLocal<SimpleDateFormat>> = DateTimePatterns.JAVA_TIME_FORMATTER_PATTERNS
        .associateWith { pattern ->
            createUtcFormat(pattern)
        }

    /**
     * Pattern for the last successful fallback [parseDate] match.
     */
    var lastMatchedPattern: String? = null

    fun formatDate(date: Date, pattern: String): String {
        val format = (formatters[pattern] ?: createUtcFormat(pattern)).get()
        return format?.format(date) ?: ""
    }

    fun parseDate(string: String?, pattern: String?): Date? {
        if (string == null) {
            return null
        }
        pattern?.let { pat ->
            formatters[pat]?.get()?.let { format ->
                parseStrict(string, format)?.let { return it }
            }
        }
        (lastMatchedPattern?.let { formatters[it]?.get() })?.let { cached ->
            parseStrict(string, cached)?.let { return it }
        }
        for ((key, threadLocal) in formatters) {
            // Already tried just above when set; a null lastMatchedPattern never equals a key.
            if (key == lastMatchedPattern) {
                continue
            }
            threadLocal.get()?.let { format ->
                parseStrict(string, format)?.let {
                    lastMatchedPattern = key
                    return it
                }
            }
        }
        return null
    }

    fun parseEpochMillis(string: String?, pattern: String): Long? {
        if (string == null) {
            return null
        }
        val format = (formatters[pattern] ?: createUtcFormat(pattern)).get()
        // No fallback here: a string the given pattern cannot fully consume yields null.
        return format?.let { parseStrict(string, it)?.time }
    }

    fun parseStrict(string: String, format: SimpleDateFormat): Date? {
        val pos = ParsePosition(0)
        val date = format.parse(string, pos) ?: return null
        // Rejects trailing text: if the pattern consumes 10 characters of an 11-character string,
        // index 10 differs from length 11 and null is returned.
        if (pos.index != string.length) {
            return null
        }
        return date
    }
}
