/*
 * Adapts the days of the week to a row of TextView headers that starts at a configurable first day
 * and wraps past the end of the week. Each view shows a localized day name and a content
 * description built from a string resource and the long day name in the default locale.
 */
package unnamed;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * An adapter for days of week.
 */
public final class DayOfWeekAdapter extends BaseAdapter {

    /**
     * Display-name style passed to getDisplayName: 4 on API 26 and later, 1 otherwise.
     */
    public static final int dayNameStyle = Build.VERSION.SDK_INT >= 26 ? 4 : 1;

    public final Calendar calendar = CalendarUtils.getCalendarOf(null);
    public final int daysInWeek = calendar.getMaximum(Calendar.DAY_OF_WEEK);
    public final int firstDayOfWeek;

    public DayOfWeekAdapter() {
        firstDayOfWeek = calendar.getFirstDayOfWeek();
    }

    @Override
    public int getCount() {
        return daysInWeek;
    }

    @Override
    public Object getItem(int position) {
        if (position >= daysInWeek) {
            return null;
        }
        int dayOfWeek = position + firstDayOfWeek;
        // Wraps past the week's end; with firstDayOfWeek 2 and 7 days, position 6 gives 8, which
        // is returned as 1.
        return dayOfWeek > daysInWeek ? dayOfWeek - daysInWeek : dayOfWeek;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView textView = (TextView) view;
        if (view == null) {
            textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(MaterialLayouts.mtrl_calendar_day_of_week, parent, false);
        }

        // Wrap the position around the end of the week
        int dayOfWeek = position + firstDayOfWeek;
        if (dayOfWeek > daysInWeek) {
            dayOfWeek -= daysInWeek;
        }
        // The shared calendar is mutated on each bind, so its day field holds whatever cell was
        // bound last.
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        textView.setText(
                calendar.getDisplayName(Calendar.DAY_OF_WEEK, dayNameStyle, textView.getResources().getConfiguration().locale));
        textView.setContentDescription(
                String.format(
                        parent.getContext().getString(MaterialStrings.mtrl_picker_day_of_week_column_header),
                        calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())));

        return textView;
    }

    /**
     * The calendar and daysInWeek field initializers still run, so only the starting day differs
     * from the no-argument form.
     */
    public DayOfWeekAdapter(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }
}
