/*
 * Function taking a height and then a top margin. It writes both into the view's layout params
 * when those support margins, then requests a layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewMarginUpdater implements Function2 {
    public final ViewGroup view;

    public ViewMarginUpdater(ViewGroup viewGroup) {
        this.view = viewGroup;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int height = ((Integer) obj).intValue();
        int topMargin = ((Integer) obj2).intValue();
        View view = this.view;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // When the params lack margins, the height and margin are left unchanged, but a layout is
        // still requested.
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        if (marginLayoutParams != null) {
            marginLayoutParams.topMargin = topMargin;
            marginLayoutParams.height = height;
        }
        view.requestLayout();
        // Returns Unit because the function produces no value of its own.
        return Unit.INSTANCE;
    }
}
