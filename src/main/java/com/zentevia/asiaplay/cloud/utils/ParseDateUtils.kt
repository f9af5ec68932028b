package com.zentevia.asiaplay.cloud.utils

import android.os.Build
import androidx.annotation.Keep
import java.util.Date
import java.util.TimeZone

object ParseDateUtils {
    /**
     * When true, the SimpleDateFormat path is used even on API 26 and above.
     */
    @Keep
    private var forceApiOlder = false

    @JvmField
    val utc = TimeZone.getTimeZone("UTC")

    /**
     * java.time is available only from API 26 (O); older devices use SimpleDateFormat.
     */
    private fun useJavaTime(): Boolean = !forceApiOlder && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    @JvmStatic
    fun formatDate(date: Date): String {
        return if (useJavaTime()) ParseDateUtilsApi26.formatDate(date, DateTimePatterns.ISO_UTC_SECONDS)
        else ParseDateUtilsApiOlder.formatDate(date, DateTimePatterns.ISO_UTC_SECONDS)
    }

    /**
     * Tries the pattern that matched last time first, then every known pattern; null input or no
     * match gives null.
     */
    @JvmStatic
    fun parseDate(str_date: String?): Date? {
        return if (useJavaTime()) ParseDateUtilsApi26.parseDate(str_date, null)
        else ParseDateUtilsApiOlder.parseDate(str_date, null)
    }

    /**
     * Only the one fixed pattern is accepted here, unlike parseDate.
     */
    @JvmStatic
    fun parseEpochMillis(str_date: String?): Long? {
        return if (useJavaTime()) ParseDateUtilsApi26.parseEpochMillis(str_date, DateTimePatterns.ISO_UTC_SECONDS)
        else ParseDateUtilsApiOlder.parseEpochMillis(str_date, DateTimePatterns.ISO_UTC_SECONDS)
    }
}
