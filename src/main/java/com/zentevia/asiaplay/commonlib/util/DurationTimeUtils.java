/*
 * Turns a count of seconds into display text: either a localized hours-and-minutes label or a
 * zero-padded clock string.
 */
package com.zentevia.asiaplay.commonlib.util;

import android.content.Context;

import com.zentevia.asiaplay.commonlib.R;

import java.text.DecimalFormat;

public class DurationTimeUtils {
    public static String formatDurationText(Context context, double seconds) {
        // Fractions are truncated, so 5400.0 seconds gives hour 1 and min 30. The minutes are
        // appended even when they are zero.
        int min = (int) (seconds / 60 % 60);
        int hour = (int) (seconds / 60 / 60);

        StringBuilder sb = new StringBuilder(30);
        if (hour > 0) {
            sb.append(hour).append("").append(context.getString(R.string.movie_duration_hour)).append("");
        }
        sb.append(min).append("").append(context.getString(R.string.movie_duration_min));
        return sb.toString();
    }

    public static String formatClock(int seconds) {
        StringBuilder sb = new StringBuilder();
        DecimalFormat df = new DecimalFormat("00");

        // 3725 seconds gives 01:02:05 and 125 gives 02:05, because the hour field appears only
        // when it is nonzero.
        int mins = (seconds / 60) % 60;
        int hours = seconds / 60 / 60;
        int secs = seconds - ((hours * 60 * 60) + (mins * 60));

        if (hours > 0) {
            sb.append(df.format(hours)).append(":");
        }
        sb.append(df.format(mins)).append(":").append(df.format(secs));
        return sb.toString();
    }
}
