/*
 * Static helpers format counts and durations for display, and the instance methods send log output
 * through Logger at debug level. formatCount adds grouping commas inside a bounded range and caps
 * larger values. formatDuration breaks a duration into whole hours, minutes and seconds and picks
 * a string resource by whether any hours exist.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.zentevia.asiaplay.R;

import java.util.Locale;

public final class NumberFormatUtils implements LogPrinter {

    /**
     * Examples: 999 gives "999", 1234 gives "1,234", -5000 gives "-5,000", 123456 gives "99,999+"
     * and -100000 gives "-99,999+". Locale.US fixes the comma separator on every device.
     */
    public static final String formatCount(int count) {
        if (-999 <= count && count < 1000) {
            return String.valueOf(count);
        } else if ((-99999 <= count && count < -999) || (1000 <= count && count < 100000)) {
            return String.format(Locale.US, "%,d", new Object[]{count});
        } else {
            return count < 0 ? "-99,999+" : "99,999+";
        }
    }

    /**
     * Formats a duration as hours, minutes and seconds, leaving out the hours when there are none.
     */
    public static final String formatDuration(long duration, Context context) {
        // Example: for 3725 seconds, hours is 1 and the remainder without hours is 125 seconds.
        // That gives 2 minutes and 5 seconds, so the hours-minutes-seconds format is used.
        int hours = (int) Duration.m(duration, DurationUnit.HOURS);
        long hoursDuration = TimeConverter.toDuration(hours, DurationUnit.HOURS);
        int flags = DurationSupport.flags;
        // adds the negated duration, i.e. subtracts the whole hours
        long withoutHours = Duration.l(duration, (-(hoursDuration >> 1) << 1) + ((int) hoursDuration & 1));
        int minutes = (int) Duration.m(withoutHours, DurationUnit.MINUTES);
        long hoursDuration2 = TimeConverter.toDuration(hours, DurationUnit.HOURS);
        // This computes the same hour-free remainder as withoutHours, and the seconds are then
        // taken from it after the whole minutes are removed as well.
        long remainder = Duration.l(duration, (-(hoursDuration2 >> 1) << 1) + ((int) hoursDuration2 & 1));
        long minutesDuration = TimeConverter.toDuration(minutes, DurationUnit.MINUTES);
        int seconds = (int) Duration.m(Duration.l(remainder, (-(minutesDuration >> 1) << 1) + ((int) minutesDuration & 1)), DurationUnit.SECONDS);
        // Any value of hours that is not positive, such as 0 for 125 seconds, falls through to the
        // minutes-and-seconds resource.
        if (hours > 0) {
            String display = context.getString(R.string.duration_display_format_hms, hours, minutes, seconds);
            return display;
        } else {
            String display = context.getString(R.string.duration_display_format_ms, minutes, seconds);
            return display;
        }
    }

    @Override
    public void info(String log) {
        Logger.info(log);
    }

    @Override
    public int getLevel() {
        return Log.DEBUG;
    }

    @Override
    public void error(String log) {
        Logger.error(log);
    }
}
