/*
 * Copies all four sides of a Margins value into a view's MarginLayoutParams, overwriting any
 * existing margins, and returns null. It does not request a new layout itself.
 */
package unnamed;

import android.view.ViewGroup;
import kotlin.jvm.functions.Function2;

public final class MarginApplier implements Function2 {
    @Override
    public final Object invoke(Object p1, Object p2) {
        Margins margins = (Margins) p1;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) p2;
        params.leftMargin = margins.left;
        params.rightMargin = margins.right;
        params.topMargin = margins.top;
        params.bottomMargin = margins.bottom;
        return null;
    }
}
