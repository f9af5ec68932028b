/*
 * Formats dates as text in one of three styles chosen by the locale's language: Chinese,
 * Indonesian, or US English as the fallback. Each public method returns null for a null date and
 * resolves a null locale to the device default. It then picks one formatter from a matching group
 * of shared static SimpleDateFormat instances and formats while holding that formatter's lock.
 */
package com.zentevia.asiaplay.commonlib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ZenteViaDateFormatUtils {
    /**
     * Formatters are grouped per pattern into Zh, Us and Id variants. A method passes one group to
     * selectFormat, which returns exactly one of them.
     */
    public static final SimpleDateFormat fullDateZh = new SimpleDateFormat("yyyy年M月d日", Locale.TAIWAN);
    public static final SimpleDateFormat fullDateUs = new SimpleDateFormat("MMM d, yyyy", Locale.US);
    public static final SimpleDateFormat fullDateId = new SimpleDateFormat("d MMM yyyy", LocaleUtils.INDONESIA_LOCALE);

    /**
     * Chinese dotted dates put the year first, while the US and Indonesian variants share one
     * day-first pattern.
     */
    public static final SimpleDateFormat dottedDateZh = new SimpleDateFormat("yyyy.MM.dd", Locale.TAIWAN);
    public static final SimpleDateFormat dottedDateUs = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
    public static final SimpleDateFormat dottedDateId = new SimpleDateFormat("dd.MM.yyyy", new Locale("in", "ID"));

    public static final SimpleDateFormat monthDayZh = new SimpleDateFormat("M月d日", Locale.TAIWAN);
    public static final SimpleDateFormat monthDayUs = new SimpleDateFormat("MMM d", Locale.US);
    public static final SimpleDateFormat monthDayId = new SimpleDateFormat("d MMM", new Locale("in", "ID"));

    private static final SimpleDateFormat monthDayTimeZh = new SimpleDateFormat("M月d日 H:mm", Locale.TAIWAN);
    private static final SimpleDateFormat monthDayTimeUs = new SimpleDateFormat("MMM d H:mm", Locale.US);
    private static final SimpleDateFormat monthDayTimeId = new SimpleDateFormat("d MMM H:mm", new Locale("in", "ID"));

    private static final SimpleDateFormat AMTimeZh = new SimpleDateFormat("a hh:mm", Locale.TAIWAN);
    private static final SimpleDateFormat AMTimeUs = new SimpleDateFormat("hh:mm a", Locale.US);
    private static final SimpleDateFormat AMTimeId = new SimpleDateFormat("hh:mm a", new Locale("in", "ID"));

    public static final SimpleDateFormat timeZh = new SimpleDateFormat("HH:mm", Locale.TAIWAN);
    public static final SimpleDateFormat timeUs = new SimpleDateFormat("HH:mm", Locale.US);
    public static final SimpleDateFormat timeId = new SimpleDateFormat("HH:mm", new Locale("in", "ID"));

    /**
     * The Chinese variant uses a numeric month and day with the weekday in parentheses; the other
     * two use an abbreviated month name and weekday.
     */
    public static final SimpleDateFormat dateTimeZh = new SimpleDateFormat("M/d(E) HH:mm", Locale.TAIWAN);
    public static final SimpleDateFormat dateTimeUs = new SimpleDateFormat("MMM d(EEE) HH:mm", Locale.US);
    public static final SimpleDateFormat dateTimeId = new SimpleDateFormat("MMM d(EEE) HH:mm", new Locale("in", "ID"));

    public static String formatDotted(Date d, Locale locale) {
        if (d == null) {
            return null;
        }

        SimpleDateFormat format = selectFormat(locale == null ? Locale.getDefault() : locale, dottedDateZh, dottedDateId, dottedDateUs);
        if (format == null) {
            return null;
        }
        // SimpleDateFormat keeps mutable calendar state in each instance, so calls that share one
        // static formatter are serialised on it. Calls that use different formatters do not block
        // each other.
        synchronized (format) {
            return format.format(d);
        }
    }

    public static String formatMonthDay(Date d, Locale locale) {
        if (d == null) {
            return null;
        }

        SimpleDateFormat format = selectFormat(locale == null ? Locale.getDefault() : locale, monthDayZh, monthDayId, monthDayUs);
        if (format == null) {
            return null;
        }
        synchronized (format) {
            return format.format(d);
        }
    }

    public static String formatDate(Date d, Locale locale) {
        if (d == null) {
            return null;
        }

        // Despite its name, this method formats date and time together, using the dateTime group
        // of formatters.
        SimpleDateFormat format = selectFormat(locale == null ? Locale.getDefault() : locale, dateTimeZh, dateTimeId, dateTimeUs);
        synchronized (format) {
            return format.format(d);
        }
    }

    public static String formatFullDate(Date d, Locale locale) {
        if (d == null) {
            return null;
        }

        SimpleDateFormat format = selectFormat(locale == null ? Locale.getDefault() : locale, fullDateZh, fullDateId, fullDateUs);
        if (format == null) {
            return null;
        }
        synchronized (format) {
            return format.format(d);
        }
    }

    public static String formatTime(Date d, Locale locale) {
        if (d == null) {
            return null;
        }

        // Makes the same choice as selectFormat, written inline: it starts from the US formatter
        // and replaces it only for a Chinese or Indonesian language. All three patterns are
        // 24-hour HH:mm, so they differ only in locale.
        SimpleDateFormat format = timeUs;
        locale = locale == null ? Locale.getDefault() : locale;
        if (locale != null) {
            if (LocaleUtils.isChineseLanguage(locale.getLanguage())) {
                format = timeZh;
            } else if (LocaleUtils.isIndonesianLanguage(locale.getLanguage())) {
                format = timeId;
            }
        }

        if (format == null) {
            return null;
        }
        synchronized (format) {
            return format.format(d);
        }
    }

    /**
     * Returns usFormat for any language that LocaleUtils judges neither Chinese nor Indonesian. A
     * null locale is replaced by the default first, so the method returns null only when the
     * chosen argument is null.
     */
    public static SimpleDateFormat selectFormat(Locale locale, SimpleDateFormat zhFormat, SimpleDateFormat idFormat, SimpleDateFormat usFormat) {
        SimpleDateFormat format = usFormat;
        locale = locale == null ? Locale.getDefault() : locale;
        if (locale != null) {
            if (LocaleUtils.isChineseLanguage(locale.getLanguage())) {
                format = zhFormat;
            } else if (LocaleUtils.isIndonesianLanguage(locale.getLanguage())) {
                format = idFormat;
            }
        }
        return format;
    }
}
