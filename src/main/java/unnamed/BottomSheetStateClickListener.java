/*
 * Click command that hands one fixed int state to a BottomSheetBehavior.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateClickListener implements ViewCommand {
    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetStateClickListener(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean onClick(View view) {
        // Calls the behavior's N with the stored state and returns true on every click.
        behavior.N(this.state);
        return true;
    }
}
