package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ViewMarginUpdater implements Function22 {
    public final ViewGroup view;

    public ViewMarginUpdater(ViewGroup viewGroup) {
        this.view = viewGroup;
    }

    @Override // unnamed.Function22
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj).intValue();
        int intValue2 = ((Integer) obj2).intValue();
        View view = this.view;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        if (marginLayoutParams != null) {
            marginLayoutParams.topMargin = intValue2;
            marginLayoutParams.height = intValue;
        }
        view.requestLayout();
        return g49.a;
    }
}
