/*
 * Runnable that captures a calendar and a position when built and, when run, calls q0 with that
 * position on the calendar's F0 field.
 */
package unnamed;

import com.google.android.material.datepicker.MaterialCalendar;

public final class MonthScrollTask implements Runnable {
    public final MaterialCalendar calendar;
    public final int position;

    public MonthScrollTask(MaterialCalendar calendar, int position) {
        this.calendar = calendar;
        this.position = position;
    }

    @Override
    public final void run() {
        this.calendar.F0.q0(this.position);
    }
}
