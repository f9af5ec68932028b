/*
 * Parses UTC date strings in several ISO-like and compact layouts and turns them into a localized
 * full date. SimpleDateFormat objects are kept per thread in ThreadLocal fields, so each thread
 * builds and reuses its own set. parseDate tries the nine parse formats in order and accepts the
 * first one that consumes the whole string. localizeDate then formats that Date with the default
 * locale. A quoted 'Z' in a pattern is literal text, so the zone comes from setTimeZone and not
 * from the string.
 */
package com.zentevia.asiaplay.utils;

import android.content.Context;

import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@Deprecated
public class DateUtils {
    public static final TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");
    /**
     * Month and day only, in UTC. The leading dashes are literal, so day 5 of month 3 prints as
     * --03-05.
     */
    public static ThreadLocal<SimpleDateFormat> monthDayFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            SimpleDateFormat format = new SimpleDateFormat("--MM-dd", Locale.US);
            format.setTimeZone(utcTimeZone);
            return format;
        }
    };
    /**
     * No time zone is set here. On a thread that has called getParseFormats, this same object is
     * also parseFormats[1] and has been switched to UTC and lenient mode.
     */
    public static ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
    };
    /**
     * Shared with parseFormats[2] on the same thread, so it picks up the same UTC and lenient
     * settings.
     */
    public static ThreadLocal<SimpleDateFormat> isoDateTimeMillisFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        }
    };
    public static ThreadLocal<SimpleDateFormat> monthDayTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("--MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        }
    };
    public static ThreadLocal<SimpleDateFormat> isoDateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        }
    };
    public static ThreadLocal<SimpleDateFormat> monthDayNameFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            SimpleDateFormat format = new SimpleDateFormat("MMMM dd", Locale.US);
            format.setTimeZone(utcTimeZone);
            return format;
        }
    };
    public static ThreadLocal<SimpleDateFormat> dayMonthNameFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            SimpleDateFormat format = new SimpleDateFormat("dd MMMM", Locale.US);
            format.setTimeZone(utcTimeZone);
            return format;
        }
    };
    /**
     * Order matters, because parseDate stops at the first pattern that reads the whole string.
     * Lenient mode lets out-of-range fields roll over, so month 13 becomes January of the next
     * year.
     */
    public static ThreadLocal<SimpleDateFormat[]> parseFormats = new ThreadLocal<SimpleDateFormat[]>() {
        @Override
        public SimpleDateFormat[] initialValue() {
            SimpleDateFormat[] formats = new SimpleDateFormat[9];
            formats[0] = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            formats[1] = getDateFormat();
            formats[2] = getIsoDateTimeMillisFormat();
            formats[3] = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US);
            formats[4] = new SimpleDateFormat("yyyyMMdd", Locale.US);
            formats[5] = new SimpleDateFormat("yyyyMMdd'T'HHmmssSSS'Z'", Locale.US);
            formats[6] = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
            formats[7] = new SimpleDateFormat("yyyyMMdd'T'HHmm'Z'", Locale.US);
            formats[8] = new SimpleDateFormat("EEE dd MMM yyyy hh:mm:ss a z", Locale.US);
            for (DateFormat format : formats) {
                format.setLenient(true);
                format.setTimeZone(utcTimeZone);
            }
            return formats;
        }
    };

    /**
     * transform the date string to localized format
     *
     * @param context    if null, the date string is returned unchanged
     * @param dateString UTC based date string
     * @return formatted date string, or the given string when it cannot be parsed
     */
    public static String localizeDate(Context context, String dateString) {
        if (context == null) {
            return dateString;
        }
        String result = dateString;
        Date date = parseDate(dateString);
        if (date != null) {
            // Uses the device default locale; context is only checked for null.
            result = ZenteViaDateFormatUtils.formatFullDate(date, Locale.getDefault());
        }
        return result;
    }

    public static Date parseDate(String dateString) {
        if (dateString == null) {
            return null;
        }

        try {
            ParsePosition pos = new ParsePosition(0);
            SimpleDateFormat[] parseFormats = getParseFormats();
            for (SimpleDateFormat format : parseFormats) {
                synchronized (format) {
                    // The reset is needed because a partial match by the previous pattern leaves
                    // the index advanced.
                    pos.setIndex(0);
                    Date result = format.parse(dateString, pos);
                    // A 24-character value in the millis layout fails pattern 0 at the dot, which
                    // leaves the index at 0. Pattern 1 then reads only the first 10 characters,
                    // and since 10 is not 24 the loop moves on; pattern 2 reads all 24.
                    if (pos.getIndex() == dateString.length()) {
                        return result;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from a format ends the search with null instead of trying the
            // remaining patterns.
            return null;
        }
        return null;
    }

    /**
     * Returns the calling thread's own array, which must not be handed to other threads.
     */
    public static SimpleDateFormat[] getParseFormats() {
        return parseFormats.get();
    }

    public static SimpleDateFormat getIsoDateTimeMillisFormat() {
        return isoDateTimeMillisFormat.get();
    }

    public static SimpleDateFormat getDateFormat() {
        return dateFormat.get();
    }
}
