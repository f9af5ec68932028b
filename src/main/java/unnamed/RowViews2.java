/*
 * Holds references to a row's views: a sliding container, a title text view, a divider and a
 * toggle switch, all set once in the constructor.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingLinearLayout;

public final class RowViews2 {
    public final SlidingLinearLayout slidingLayout;
    public final CPTextView titleView;
    public final View divider;
    public final SwitchCompat toggle;

    public RowViews2(SlidingLinearLayout slidingLayout, RowLayout rows, CPTextView titleView, View divider, SwitchCompat toggle) {
        this.slidingLayout = slidingLayout;
        this.titleView = titleView;
        this.divider = divider;
        this.toggle = toggle;
    }
}
