/*
 * Runnable that scrolls a CenterLinearLayoutManager's RecyclerView so that the item at a given
 * position sits centred in the visible area. It measures the laid-out item view through the
 * manager's OrientationHelper and scrolls by the difference. It does nothing if the manager has no
 * attached RecyclerView or the item has no view yet.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;

import com.zentevia.asiaplay.commonlib.CenterLinearLayoutManager;

public final class CenterScrollRunnable implements Runnable {
    public final CenterLinearLayoutManager layoutManager;
    public final int position;

    public CenterScrollRunnable(CenterLinearLayoutManager layoutManager, int position) {
        this.layoutManager = layoutManager;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CenterLinearLayoutManager layoutManager = this.layoutManager;
        // Skips silently when the manager is detached.
        if (layoutManager.attachedRecyclerView != null) {
            View view = layoutManager.findViewByPosition(position);
            // findViewByPosition returns null for items that are not currently laid out, so such
            // positions are not scrolled to.
            if (view != null && layoutManager.attachedRecyclerView != null) {
                OrientationHelper orientationHelper = layoutManager.scrollHelper;
                int start = orientationHelper.getDecoratedStart(view);
                int size = orientationHelper.getDecoratedMeasurement(view);
                int startPadding = orientationHelper.getStartAfterPadding();
                int totalSpace = orientationHelper.getTotalSpace();
                int end = orientationHelper.getEnd();
                // Distance between the item's center and the center of the visible area.
                int offset = size / 2 + start - (layoutManager.getClipToPadding() ? totalSpace / 2 + startPadding : end / 2);
                // Example with clipToPadding: start 300, size 100, padding 20 and total space 400
                // give 50 + 300 - (200 + 20) = 130, a forward scroll of 130 px. An item that is
                // already centred gives 0 and no scroll.
                if (offset != 0) {
                    // HORIZONTAL scrolls horizontally, any other orientation vertically.
                    if (layoutManager.getOrientation() == CenterLinearLayoutManager.HORIZONTAL) {
                        layoutManager.attachedRecyclerView.scrollBy(offset, 0);
                        return;
                    }
                    layoutManager.attachedRecyclerView.scrollBy(0, offset);
                }
            }
        }
    }
}
