/*
 * One Runnable type that performs one of two actions, chosen by kind. Kind 0 calls setState(2) on
 * a StateController target. Any other kind treats the target as a SideSheetBehavior.c. A target of
 * the wrong type fails with ClassCastException.
 */
package unnamed;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class RunnableAction implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((StateController) this.target).setState(2);
                return;
            default:
                SideSheetBehavior.c tracker = (SideSheetBehavior.c) this.target;
                // Clears b first. If the drag helper is still settling, a is called again with the
                // stored a value; otherwise x gets that value only when C equals 2.
                tracker.b = false;
                SideSheetBehavior sideSheetBehavior = tracker.this$0;
                DragHelper dragHelper = sideSheetBehavior.D;
                if (dragHelper != null && dragHelper.isSettling()) {
                    tracker.a(tracker.a);
                    return;
                } else if (sideSheetBehavior.C == 2) {
                    sideSheetBehavior.x(tracker.a);
                    return;
                } else {
                    return;
                }
        }
    }
}
