/*
 * Static helpers that read one styled attribute value each from a caller's context and TypedArray,
 * trying a stronger lookup first and falling back to the array's own getter. Dimensions first
 * check for a theme attribute reference and resolve it against the current theme. Colors and
 * drawables first try the referenced resource id through ColorResources or ValidationUtil. No
 * state is kept between calls.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public final class AttrResolver {

    /**
     * A font scale of 1.3 or more counts as large: 1.3 returns true and 1.15 returns false.
     */
    public static boolean isLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static int getDimensionPixelSize(Context context, TypedArray attributes, int index, int fallbackDimenResId) {
        TypedValue value = new TypedValue();
        // A theme attribute reference is resolved against the current theme.
        if (attributes.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            // The attribute's data holds the referenced theme attribute id; it is wrapped in a
            // one-element array so the theme resolves it at index 0.
            int[] attribute = {value.data};
            TypedArray a = context.getTheme().obtainStyledAttributes(attribute);
            // fallbackDimenResId is passed as the default pixel size, so it is returned as is when
            // the theme has no value for the attribute.
            int value2 = a.getDimensionPixelSize(0, fallbackDimenResId);
            // The styled array is recycled before returning, so it must not be read after this
            // line.
            a.recycle();
            return value2;
        }
        return attributes.getDimensionPixelSize(index, fallbackDimenResId);
    }

    public static ColorStateList getColorStateList(Context context, TypedArrayWrapper wrapperAttrs, int index) {
        TypedArray typedArray = wrapperAttrs.typedArray;
        if (typedArray.hasValue(index)) {
            // A zero id means the value is not a resource reference, so the lookup is skipped; a
            // null result from ColorResources also falls through to the wrapper's getter.
            int resId = typedArray.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList value = ColorResources.getColorStateList(resId, context);
                if (value != null) {
                    return value;
                }
            }
        }
        return wrapperAttrs.getColorStateList(index);
    }

    public static ColorStateList getColorStateListFromArray(Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resId = attributes.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList value = ColorResources.getColorStateList(resId, context);
                if (value != null) {
                    return value;
                }
            }
        }
        return attributes.getColorStateList(index);
    }

    public static Drawable getDrawableFromArray(Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resId = attributes.getResourceId(index, 0);
            if (resId != 0) {
                // As with colors, a drawable id is loaded through ValidationUtil first, and the
                // array's getter is used when there is no id or the lookup returns null.
                Drawable value = ValidationUtil.getDrawable(resId, context);
                if (value != null) {
                    return value;
                }
            }
        }
        return attributes.getDrawable(index);
    }
}
