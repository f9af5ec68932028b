/*
 * Turns strings into Date or epoch millis and Dates into strings using a fixed set of cached
 * formatters. parseDate ignores a requested pattern absent from the cache and goes straight to
 * fallback, while formatDate and parseEpochMillis build a one-off formatter for such a pattern and
 * never fall back.
 */
package com.zentevia.asiaplay.cloud.utils

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * Java Time–based date parsing for [ParseDateUtils] on API 26+ (framework `java.time`).
 *
 * Formatters are [DateTimeFormatter] with [java.util.Locale.US] and UTC zone for consistent parsing.
 * Fallback to [DateTimePatterns.JAVA_TIME_FORMATTER_PATTERNS] order; successful pattern is remembered in [lastMatchedPattern].
 */
object ParseDateUtilsApi26 {

    private val utcZone: ZoneId = ZoneId.of("UTC")

    private val usLocale = Locale.US

    /**
     * associateWith keeps list order, so the fallback in parseDate tries patterns in the order
     * DateTimePatterns lists them.
     */
    private val formatters: Map<String, DateTimeFormatter> = DateTimePatterns.JAVA_TIME_FORMATTER_PATTERNS
        .associateWith { pattern ->
            createFormatter(pattern)
        }

    /**
     * Pattern for the last successful fallback [parseDate] match.
     */
    var lastMatchedPattern: String? = null

    fun createFormatter(pattern: String): DateTimeFormatter =
        DateTimeFormatter.ofPattern(pattern, usLocale).withZone(utcZone)

    /**
     * Parse failures throw and become null. Text with date and time resolves, through the UTC zone
     * override, to an instant; date-only text has a year but no instant and is taken as midnight
     * UTC; anything else gives null.
     */
    fun parseInstant(string: String, formatter: DateTimeFormatter): Instant? =
        try {
            val temporal = formatter.parse(string)
            when {
                temporal.isSupported(java.time.temporal.ChronoField.INSTANT_SECONDS) -> Instant.from(temporal)
                temporal.isSupported(java.time.temporal.ChronoField.YEAR) ->
                    LocalDate.from(temporal).atStartOfDay(java.time.ZoneOffset.UTC).toInstant()
                else -> null
            }
        } catch (_: Exception) {
            null
        }

    fun formatDate(date: Date, pattern: String): String {
        // The UTC zone on the formatter is what lets it format an Instant, which carries no zone
        // of its own.
        val formatter = formatters[pattern] ?: createFormatter(pattern)
        return formatter.format(date.toInstant())
    }

    fun parseDate(string: String?, pattern: String?): Date? {
        if (string == null) {
            return null
        }
        if (pattern != null) {
            formatters[pattern]?.let { fmt ->
                parseInstant(string, fmt)?.let { return Date.from(it) }
            }
        }
        lastMatchedPattern?.let { last ->
            formatters[last]?.let { fmt ->
                parseInstant(string, fmt)?.let { return Date.from(it) }
            }
        }
        for ((key, fmt) in formatters) {
            // Already tried above when set.
            if (key == lastMatchedPattern) continue
            parseInstant(string, fmt)?.let { instant ->
                lastMatchedPattern = key
                return Date.from(instant)
            }
        }
        return null
    }

    fun parseEpochMillis(string: String?, pattern: String): Long? {
        if (string == null) {
            return null
        }
        return parseInstant(string, formatters[pattern] ?: createFormatter(pattern))?.toEpochMilli()
    }
}
