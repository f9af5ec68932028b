/*
 * Shared constant instances: points, boxed floats, a property value, a color filter, an empty
 * Integer array, the default typeface, a 1x1 ALPHA_8 bitmap and the "dynamic_text" string.
 * Interface fields are implicitly public static final and are created once when the interface is
 * initialised, including the bitmap. The PointF instances and the bitmap are mutable and shared,
 * so writing to one changes it for every user.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.Typeface;

public interface TextConstants {
    PointF POINT_KEY_1 = new PointF();
    PointF POINT_KEY_2 = new PointF();
    Float FLOAT_KEY_15 = 15f;
    Float FLOAT_KEY_16 = 16f;
    Float FLOAT_KEY_17 = 17f;
    PointF POINT_KEY_3 = new PointF();
    PointF POINT_KEY_4 = new PointF();
    Float FLOAT_KEY_0 = 0f;
    PointF POINT_KEY_5 = new PointF();
    PropertyValue PROPERTY_VALUE_KEY = new PropertyValue();
    Float FLOAT_KEY_1 = 1f;
    /**
     * Aliases refer to the same Float object as the constant they name, so == between an alias and
     * its original is true.
     */
    Float FLOAT_KEY_0_ALIAS = FLOAT_KEY_0;
    Float FLOAT_KEY_0_SECOND_ALIAS = FLOAT_KEY_0_ALIAS;
    Float FLOAT_KEY_2 = 2f;
    Float FLOAT_KEY_3 = 3f;
    Float FLOAT_KEY_4 = 4f;
    Float FLOAT_KEY_5 = 5f;
    Float FLOAT_KEY_6 = 6f;
    Float FLOAT_KEY_7 = 7f;
    Float FLOAT_KEY_8 = 8f;
    Float FLOAT_KEY_9 = 9f;
    Float FLOAT_KEY_10 = 10f;
    Float FLOAT_KEY_11 = 11f;
    Float FLOAT_KEY_12 = 12f;
    Float FLOAT_KEY_12_1 = 12.1f;
    Float FLOAT_KEY_13 = 13f;
    Float FLOAT_KEY_14 = 14f;
    Float FLOAT_KEY_15_ALIAS = FLOAT_KEY_15;
    Float FLOAT_KEY_16_ALIAS = FLOAT_KEY_16;
    Float FLOAT_KEY_17_ALIAS = FLOAT_KEY_17;
    Float FLOAT_KEY_18 = 18f;
    ColorFilter COLOR_FILTER_KEY = new ColorFilter();
    /**
     * A single zero-length array shared by every user.
     */
    Integer[] INTEGER_ARRAY_KEY = new Integer[0];
    Typeface TYPEFACE_KEY = Typeface.DEFAULT;
    Bitmap BITMAP_KEY = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);

    static String initDynamicTextKey() {
        return "dynamic_text";
    }

    /**
     * Set through a method call, so this is not a compile-time constant and is not inlined into
     * other classes; its value is "dynamic_text".
     */
    String DYNAMIC_TEXT_KEY = initDynamicTextKey();
}
