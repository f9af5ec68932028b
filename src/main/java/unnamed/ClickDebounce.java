package unnamed;

import android.view.View;

import com.zentevia.asiaplay.widget.listener.OnTimerSingleClickListener;

import com.zentevia.asiaplay.R;

public final class ClickDebounce {

    // Ignores a click that comes within 500 ms of the previous one on the same view.
    public static void handleDebouncedClick(OnTimerSingleClickListener target, View view) {
        long j;
        // A null view gets no click and no timestamp.
        if (view != null) {
            try {
                Object tag = view.getTag(R.id.click_time);
                if (tag instanceof Long) {
                    j = ((Long) tag).longValue();
                } else if (tag instanceof Integer) {
                    j = ((Integer) tag).intValue();
                } else {
                    j = -1;
                }
                if (j > 0 && System.currentTimeMillis() - j <= 500) {
                    return;
                }
            } catch (Exception unused) {
            }
            target.onSingleClick(view);
            // Stored after onClick returns, so the 500 ms window starts when handling ends.
            view.setTag(R.id.click_time, Long.valueOf(System.currentTimeMillis()));
        }
    }
}
