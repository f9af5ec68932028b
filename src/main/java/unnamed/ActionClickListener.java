package unnamed;

import android.view.View;

import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout;

/**
 * The plan tube's checkbox: toggles the renderer's checked state, mirrors it on the checkbox and
 * tells the callback. (Mode 0, the sign-up reminder's close tracking, is HomeFragment's own
 * listener.)
 */
public final class ActionClickListener implements View.OnClickListener{

    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionClickListener(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            default:
                PaymentPlanTubeRenderer renderer = (PaymentPlanTubeRenderer) first;
                CheckedTextLayout checkedTextLayout = (CheckedTextLayout) second;
                SelectionCallback callback = (SelectionCallback) third;
                // Toggles the stored state and mirrors it on the checkbox
                checkedTextLayout.setChecked(renderer.checked ^= true);
                // The callback gets the new checked state.
                callback.onSelected(Boolean.valueOf(renderer.checked));
                break;
        }
    }
}
