package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

/**
 * Listens to scroll events of the anchor view and adjusts the popup's arrows
 * to point toward the anchor.
 */
public final class PopupScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final PopupHolder popupHolder;

    public PopupScrollListener(PopupHolder popupHolder) {
        this.popupHolder = popupHolder;
    }

    @Override
    public final void onScrollChanged() {
        PopupHolder holder = this.popupHolder;
        // Does nothing while CrashReporter reports PopupHolder disabled.
        if (CrashReporter.isDisabled(PopupHolder.class)) {
            return;
        }
        try {
            // Acts only while the anchor is still present and the popup is showing.
            if (holder.anchorRef.get() == null || holder.popupWindow == null || !holder.popupWindow.isShowing()) {
                return;
            }

            // Adjust arrow visibility based on whether popup is above anchor
            if (holder.popupWindow.isAboveAnchor()) {
                // No arrows means nothing changes. INVISIBLE keeps each arrow's space, so the
                // popup's size does not shift.
                if (holder.arrows != null) {
                    holder.arrows.topArrow.setVisibility(View.INVISIBLE);
                    holder.arrows.bottomArrow.setVisibility(View.VISIBLE);
                }
            } else {
                if (holder.arrows != null) {
                    holder.arrows.topArrow.setVisibility(View.VISIBLE);
                    holder.arrows.bottomArrow.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Throwable t) {
            // Any failure is reported here instead of escaping the scroll callback.
            CrashReporter.handleError(t, PopupHolder.class);
        }
    }
}
