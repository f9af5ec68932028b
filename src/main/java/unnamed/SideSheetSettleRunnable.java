/*
 * Runnable that, when run, reads a view from the side sheet behavior and, if present, passes it to
 * the behavior along with the stored target state.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSettleRunnable implements Runnable {
    public final int targetState;
    public final SideSheetBehavior sideSheet;

    public SideSheetSettleRunnable(SideSheetBehavior sideSheet, int targetState) {
        this.sideSheet = sideSheet;
        this.targetState = targetState;
    }

    @Override
    public final void run() {
        View child = (View)sideSheet.K.get();
        // A null view makes the run do nothing.
        if (child != null) {
            sideSheet.z(child, this.targetState, false);
        }

    }
}
