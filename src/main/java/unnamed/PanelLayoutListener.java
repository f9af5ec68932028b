/*
 * Reacts to layout changes by deciding whether the controls held by a ControlsLayoutManager fit
 * inside the root view's padded area, and flips the manager's minimalMode flag when that answer
 * changes. The available width must exceed both the center content width and the combined start
 * and end widths from getWidthWithMargins. The available height must exceed twice the bottom
 * view's height plus the center content height. Follow-up work is posted to the changed view
 * rather than run inside this callback.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class PanelLayoutListener implements View.OnLayoutChangeListener {
    public final ControlsLayoutManager owner;

    public PanelLayoutListener(ControlsLayoutManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ControlsLayoutManager manager = this.owner;
        View root = manager.rootView;
        // Only the root's size inside its padding counts as room for the controls.
        int availableWidth = root.getWidth() - root.getPaddingLeft() - root.getPaddingRight();
        int availableHeight = root.getHeight() - root.getPaddingBottom() - root.getPaddingTop();
        View center = manager.centerView;
        int centerWidth = ControlsLayoutManager.getWidthWithMargins(center);
        int centerHorizontalPadding;
        if (center != null) {
            int paddingLeft = center.getPaddingLeft();
            centerHorizontalPadding = center.getPaddingRight() + paddingLeft;
        } else {
            centerHorizontalPadding = 0;
        }
        // The center's padding is subtracted, so only its content area is weighed against the
        // root.
        int centerContentWidth = centerWidth - centerHorizontalPadding;
        int centerHeight;
        if (center == null) {
            centerHeight = 0;
        } else {
            centerHeight = center.getHeight();
            ViewGroup.LayoutParams layoutParams = center.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                centerHeight += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            }
        }
        int centerVerticalPadding;
        if (center != null) {
            int paddingTop = center.getPaddingTop();
            centerVerticalPadding = center.getPaddingBottom() + paddingTop;
        } else {
            centerVerticalPadding = 0;
        }
        int centerContentHeight = centerHeight - centerVerticalPadding;
        int startWidth = ControlsLayoutManager.getWidthWithMargins(manager.startView);
        int requiredWidth = Math.max(centerContentWidth, ControlsLayoutManager.getWidthWithMargins(manager.endView) + startWidth);
        View bottomView = manager.bottomView;
        int bottomHeight;
        if (bottomView == null) {
            bottomHeight = 0;
        } else {
            bottomHeight = bottomView.getHeight();
            ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                bottomHeight += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            }
        }
        // switch to the minimal layout when the controls don't fit
        boolean minimal = !(availableWidth > requiredWidth && availableHeight > bottomHeight * 2 + centerContentHeight);
        // Example: a root 600 wide, a center content width of 400, and start and end widths of 300
        // each give a required width of 600. Because 600 > 600 fails, minimal is true even when
        // the height fits.
        if (manager.minimalMode != minimal) {
            manager.minimalMode = minimal;
            // Work is posted only when the mode flips, so repeated layouts in the same mode post
            // nothing new.
            view.post(new LayoutRunnable(manager, 4));
        }
        // Width is compared on the changed view's own bounds, not the root's, so a pure height
        // change posts nothing here.
        boolean widthChanged = right - left != oldRight - oldLeft;
        if (!manager.minimalMode && widthChanged) {
            view.post(new UiTask(manager, 1));
        }
    }
}
