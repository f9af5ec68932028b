/*
 * Makes a Cast seek bar present itself to accessibility services as a standard SeekBar. Events
 * carry the item count from the bar's v.b and the current progress as the item index, and enabled
 * bars advertise scroll forward and scroll backward. Scroll actions that the base delegate does
 * not handle move progress by a step and then notify the bar's controller that tracking stopped.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

public final class SeekBarAccessibilityDelegate extends View.AccessibilityDelegate {
    public final CastSeekBar seekBar;

    public SeekBarAccessibilityDelegate(CastSeekBar seekBar) {
        super();
        this.seekBar = seekBar;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setClassName(SeekBar.class.getName());
        event.setItemCount(this.seekBar.v.b);
        event.setCurrentItemIndex(this.seekBar.getProgress());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(SeekBar.class.getName());
        if (host.isEnabled()) {
            // 4096 and 8192 are the platform values of ACTION_SCROLL_FORWARD and
            // ACTION_SCROLL_BACKWARD.
            info.addAction(4096);
            info.addAction(8192);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (!host.isEnabled()) {
            return false;
        } else if (super.performAccessibilityAction(host, action, args)) {
            return true;
        } else {
            // scroll forward / backward by a twentieth of the range
            if (action == 4096 || action == 8192) {
                int ignored = CastSeekBar.O;
                this.seekBar.e();
                // Integer division: with v.b at 1000 the step is 50, and any v.b below 20 gives 0,
                // so the action moves nothing.
                int step = this.seekBar.v.b / 20;
                if (action == 8192) {
                    step = -step;
                }

                CastSeekBar bar = this.seekBar;
                // d receives progress plus the signed step, for example 300 + (-50) = 250 for a
                // backward scroll.
                bar.d(bar.getProgress() + step);
                bar = this.seekBar;
                bar.w = false;
                CastSeekBarController controller = bar.A;
                if (controller != null) {
                    // The controller hears onStopTrackingTouch only when one is attached.
                    controller.onStopTrackingTouch(bar);
                }
            }

            // This branch returns false whether or not a scroll was applied.
            return false;
        }
    }
}
