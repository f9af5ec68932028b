/*
 * Holds the root layout, the content layout and the divider from a sheet layout; the constructor
 * receives eight views, and these are the ones it keeps.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SheetLayoutBinding {
    public final ConstraintLayout contentLayout;
    public final View divider;
    public final ConstraintLayout rootLayout;

    /**
     * The order matters: the first ConstraintLayout becomes rootLayout, the second becomes
     * contentLayout, and the plain View becomes divider.
     */
    public SheetLayoutBinding(ConstraintLayout constraintLayout, ImageButton imageButton, TextView textView, ConstraintLayout constraintLayout2, View view, ImageView imageView, ImageView imageView2, TextView textView2) {
        this.rootLayout = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.divider = view;
    }
}
