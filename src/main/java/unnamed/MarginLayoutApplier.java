/*
 * Kotlin two-argument function that copies the four insets of a LayoutInsets onto a
 * MarginLayoutParams' margins in place and returns null; arguments of other types fail with
 * ClassCastException.
 */
package unnamed;

import android.view.ViewGroup;
import kotlin.jvm.functions.Function2;

public final class MarginLayoutApplier implements Function2
{
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final LayoutInsets insets = (LayoutInsets)o;
        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)o2;
        marginLayoutParams.leftMargin = insets.left;
        marginLayoutParams.rightMargin = insets.right;
        marginLayoutParams.topMargin = insets.top;
        marginLayoutParams.bottomMargin = insets.bottom;
        return null;
    }
}
