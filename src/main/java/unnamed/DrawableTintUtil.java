/*
 * Loads a drawable, mutates it and tints it with SRC_IN using a color state list taken from the
 * first of three sources that is set: a color-state-list resource, then a theme attribute, then a
 * plain color resource.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class DrawableTintUtil {

    public static final ky4 logger = new ky4("WidgetUtil", null);

    public static Drawable getTintedDrawable(Context context, int i, int i2) {
        int i4 = android.R.attr.colorForeground;
        // Passes neither a color-state-list resource nor a color resource, so the tint comes from
        // the theme's colorForeground.
        return createTintedDrawable(context, i, i2, i4, 0);
    }

    public static Drawable createTintedDrawable(Context context, int i, int i2, int i4, int i5) {

        // mutate() gives this drawable its own state, so the tint does not change other drawables
        // loaded from the same resource.
        Drawable result_drawable = context.getResources().getDrawable(i2).mutate();
        result_drawable.setTintMode(PorterDuff.Mode.SRC_IN);
        int i3;
        ColorStateList colorStateList;

        if (i != 0) {
            Resources resources = context.getResources();
            colorStateList = mh7.b(i, context.getTheme(), resources);
        } else {
            if (i4 != 0) {
                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{i4});
                // Reads 0 when the theme lacks the attribute; recycle() must follow so the
                // TypedArray is released.
                i3 = obtainStyledAttributes.getColor(0, 0);
                obtainStyledAttributes.recycle();
            } else {
                i3 = context.getColor(i5);
            }
            // The enabled state gets the color as is; the disabled state gets ux0.i of that color
            // with 128.
            colorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled}}, new int[]{i3, ux0.i(i3, 128)});
        }
        result_drawable.setTintList(colorStateList);
        return result_drawable;
    }
}
