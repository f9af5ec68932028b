/*
 * Keeps a bottom sheet's height in step with the fragment; both overridden callbacks ask the
 * fragment to recompute the height from the sheet view.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.VerticalDramaPlayerBottomSheetFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetStateCallback extends BottomSheetBehavior.c {
    public final VerticalDramaPlayerBottomSheetFragment fragment;

    public SheetStateCallback(VerticalDramaPlayerBottomSheetFragment verticalDramaPlayerBottomSheetFragment) {
        this.fragment = verticalDramaPlayerBottomSheetFragment;
    }

    @Override
    public final void b(View view) {
        fragment.updateSheetHeight(view);
    }

    @Override
    public final void c(View view, int i) {
        int logLevel = CPLog.LOG_LEVEL;
        fragment.updateSheetHeight(view);
    }
}
