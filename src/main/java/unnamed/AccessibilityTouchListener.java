/*
 * Marks the holder's root view as important for accessibility when touch exploration turns off,
 * and as not important when it turns on, but only for an input view with no input type.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class AccessibilityTouchListener implements TouchExplorationListener {
    public final AccessibilityViewHolder holder;

    public AccessibilityTouchListener(AccessibilityViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        TextView inputView = holder.inputView;
        if (inputView != null) {
            // Only views without an input type are toggled
            if (inputView.getInputType() != 0) {
                return;
            }
            View view = holder.rootView;
            // The values 1 and 2 are Android's important-for-accessibility constants for yes and
            // no.
            int i = 1;
            if (z) {
                i = 2;
            }
            view.setImportantForAccessibility(i);
        }
    }
}
