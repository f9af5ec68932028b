/*
 * Click listener that cancels the given bottom-sheet dialog, but only while E is true, the dialog
 * is showing, and the theme's windowCloseOnTouchOutside allows it.
 */
package unnamed;

import android.content.res.TypedArray;
import android.view.View;

public final class BottomSheetCancelListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.b sheet;

    public BottomSheetCancelListener(com.google.android.material.bottomsheet.b sheet) {
        this.sheet = sheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        com.google.android.material.bottomsheet.b dialog = this.sheet;
        if (dialog.E && dialog.isShowing()) {
            // The theme attribute is read only once. The result is cached in F, and G records that
            // the lookup was done. A missing attribute counts as true.
            if (!dialog.G) {
                TypedArray array = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                dialog.F = array.getBoolean(0, true);
                array.recycle();
                dialog.G = true;
            }
            if (dialog.F) {
                dialog.cancel();
            }
        }
    }
}
