/*
 * Debounces clicks per view by keeping the time of the last handled click in a view tag and
 * forwarding to onSingleClick only when enough time has passed.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.widget.listener.OnTimerSingleClickListener;

import com.zentevia.asiaplay.R;

public final class ClickDebounce {

    // Ignores a click that comes within 500 ms of the previous one on the same view.
    public static void handleDebouncedClick(OnTimerSingleClickListener target, View view) {
        long lastClickTime;
        // A null view is ignored entirely.
        if (view != null) {
            try {
                Object tag = view.getTag(R.id.click_time);
                if (tag instanceof Long) {
                    lastClickTime = ((Long) tag).longValue();
                } else if (tag instanceof Integer) {
                    lastClickTime = ((Integer) tag).intValue();
                } else {
                    lastClickTime = -1;
                }
                // A missing or non-numeric tag yields -1, and the > 0 test stops it from blocking.
                // For example, last click 10000 and now 10400 gives 400 <= 500, so the click is
                // dropped; now 10501 passes.
                if (lastClickTime > 0 && System.currentTimeMillis() - lastClickTime <= 500) {
                    return;
                }
            } catch (Exception unused) {
            }
            // An exception while reading the tag is swallowed and the click still goes through.
            // The timestamp is written only after onSingleClick returns.
            target.onSingleClick(view);
            view.setTag(R.id.click_time, Long.valueOf(System.currentTimeMillis()));
        }
    }
}
