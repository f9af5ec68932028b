/*
 * Sets the accessibility hint on a calendar's mode toggle. The hint names the mode the toggle
 * switches to, and it is chosen by whether the calendar's day frame is visible.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarAccessibilityDelegate extends AccessibilityDelegateBase {
    public final MaterialCalendar calendar;

    public CalendarAccessibilityDelegate(MaterialCalendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view,
                                                        NodeInfoWrapper nodeInfoWrapper) {
        originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfoWrapper.nodeInfo);
        MaterialCalendar materialCalendar = this.calendar;
        // A visibility of 0 is View.VISIBLE. So while the day grid shows, the hint offers year
        // selection; when it is hidden or gone, the hint offers day selection.
        CharSequence hint = (materialCalendar.dayFrame.getVisibility() == 0)
                ? materialCalendar.getString(MaterialStrings.mtrl_picker_toggle_to_year_selection)
                : materialCalendar.getString(MaterialStrings.mtrl_picker_toggle_to_day_selection);
        nodeInfoWrapper.setHint(hint);
    }
}
