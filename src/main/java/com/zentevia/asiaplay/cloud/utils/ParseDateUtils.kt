package com.zentevia.asiaplay.cloud.utils

import android.os.Build
import androidx.annotation.Keep
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.TimeZone
import unnamed.DateFormats
import unnamed.IsoDateUtils
import unnamed.PatternDateFormat

object ParseDateUtils {
    /**
     * When true, the IsoDateUtils path is used even on API 26 and above.
     */
    @Keep
    private var forceApiOlder = false

    @JvmField
    val utc = TimeZone.getTimeZone("UTC")

    @JvmStatic
    fun formatDate(date: Date): String {
        // java.time is available only from API 26 (O). Older devices take the IsoDateUtils path
        // below.
        if (!forceApiOlder && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter = DateFormats.FORMATTERS["yyyy-MM-dd'T'HH:mm:ss'Z'"]
                ?: DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'", DateFormats.LOCALE).withZone(DateFormats.ZONE)
            return formatter.format(date.toInstant())
        }
        val format = (IsoDateUtils.ENTRIES["yyyy-MM-dd'T'HH:mm:ss'Z'"]
            ?: PatternDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")).get()
        // Returns an empty string, not null, when no format instance is available.
        return format?.format(date) ?: ""
    }

    @JvmStatic
    fun parseDate(str_date: String?): Date? {
        // Null input skips both branches and returns null.
        if (!forceApiOlder && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatters = DateFormats.FORMATTERS
            if (str_date != null) {
                // Try the pattern that matched last time first
                val lastPattern = DateFormats.lastPattern
                if (lastPattern != null) {
                    val formatter = formatters[lastPattern]
                    if (formatter != null) {
                        val instant = DateFormats.parseInstant(str_date, formatter)
                        if (instant != null) {
                            return Date.from(instant)
                        }
                    }
                }
                // The cached pattern was already tried above, so it is skipped here. A match
                // replaces the cache, and the next call tries that pattern first.
                for ((key, value) in formatters) {
                    if (key != DateFormats.lastPattern) {
                        val instant = DateFormats.parseInstant(str_date, value)
                        if (instant != null) {
                            DateFormats.lastPattern = key
                            return Date.from(instant)
                        }
                    }
                }
            }
        } else {
            val entries = IsoDateUtils.ENTRIES
            if (str_date != null) {
                // Try the pattern that matched last time first
                val lastPattern = IsoDateUtils.lastPattern
                // get() may return null. In that case only the loop below is tried.
                val format = if (lastPattern != null) entries[lastPattern]?.get() else null
                if (format != null) {
                    val date = IsoDateUtils.parseWholeString(str_date, format)
                    if (date != null) {
                        return date
                    }
                }
                for ((key, value) in entries) {
                    if (key != IsoDateUtils.lastPattern) {
                        val entryFormat = value.get()
                        if (entryFormat != null) {
                            val date = IsoDateUtils.parseWholeString(str_date, entryFormat)
                            if (date != null) {
                                IsoDateUtils.lastPattern = key
                                return date
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    @JvmStatic
    fun parseEpochMillis(str_date: String?): Long? {
        // Only the one fixed pattern is accepted here, unlike parseDate, which tries every known
        // pattern. The cached last pattern is neither read nor updated.
        if (!forceApiOlder && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter = DateFormats.FORMATTERS["yyyy-MM-dd'T'HH:mm:ss'Z'"]
                ?: DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'", DateFormats.LOCALE).withZone(DateFormats.ZONE)
            val instant = DateFormats.parseInstant(str_date, formatter)
            if (instant != null) {
                return instant.toEpochMilli()
            }
        } else {
            val format = (IsoDateUtils.ENTRIES["yyyy-MM-dd'T'HH:mm:ss'Z'"]
                ?: PatternDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")).get()
            if (format != null) {
                val date = IsoDateUtils.parseWholeString(str_date, format)
                if (date != null) {
                    return date.time
                }
            }
        }
        return null
    }
}
