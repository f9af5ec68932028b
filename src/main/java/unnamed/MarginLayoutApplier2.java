/*
 * Copies the left, right and bottom margins from a Margins value onto the given MarginLayoutParams
 * in place and returns null; the top margin is left unchanged.
 */
package unnamed;

import android.view.ViewGroup;

public final class MarginLayoutApplier2 implements TwoArgFunction {
    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        Margins margins = (Margins) obj;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) obj2;
        marginLayoutParams.leftMargin = margins.left;
        marginLayoutParams.rightMargin = margins.right;
        marginLayoutParams.bottomMargin = margins.bottom;
        return null;
    }
}
