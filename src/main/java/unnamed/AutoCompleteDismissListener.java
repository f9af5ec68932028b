/*
 * When the auto-complete dropdown closes, marks the owning holder as dismissed, records the
 * wall-clock time in epoch milliseconds and calls setShowing(false) on it.
 */
package unnamed;

import android.widget.AutoCompleteTextView;

public final class AutoCompleteDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final AccessibilityViewHolder owner;

    public AutoCompleteDismissListener(AccessibilityViewHolder accessibilityViewHolder) {
        this.owner = accessibilityViewHolder;
    }

    @Override
    public final void onDismiss() {
        this.owner.dismissed = true;
        this.owner.dismissedAt = System.currentTimeMillis();
        this.owner.setShowing(false);
    }
}
