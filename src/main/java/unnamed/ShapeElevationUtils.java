/*
 * Static helpers for ElevatedShapeDrawable backgrounds and for choosing a radius style.
 * setElevation and refreshElevationOffset do nothing unless a ViewGroup's background is such a
 * drawable. The first passes the elevation on. The second hands the view to updateElevationOffset,
 * which adds up the elevation of every ancestor view and stores the sum on the drawable's state.
 * createStrategy returns SecondaryRadiusStyle for 1 and DefaultRadiusStyle for any other value.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.WeakHashMap;

public final class ShapeElevationUtils {
    public static final ShapeElevationUtils INSTANCE = new ShapeElevationUtils();

    public static ImageRadiusUtils createStrategy(int i) {
        if (i == 0) {
            return new DefaultRadiusStyle();
        }
        if (i != 1) {
            return new DefaultRadiusStyle();
        }
        return new SecondaryRadiusStyle();
    }

    public static void setElevation(ViewGroup viewGroup, float f) {
        Drawable background = viewGroup.getBackground();
        ElevatedShapeDrawable shapeDrawable = null;
        if (background instanceof ElevatedShapeDrawable) {
            shapeDrawable = (ElevatedShapeDrawable) background;
        }
        if (shapeDrawable == null) {
            return;
        }
        shapeDrawable.setElevation(f);
    }

    // Sums the elevation of all ancestor views and stores it on the drawable
    public static void updateElevationOffset(View view, ElevatedShapeDrawable shapeDrawable) {
        ElevationOverlayConfig overlayConfig = shapeDrawable.drawableState.overlayConfig;
        // Without an enabled overlay config the stored parent elevation is left as it is.
        if (overlayConfig != null && overlayConfig.enabled) {
            float f = 0.0f;
            // The walk stops at the first parent that is not a View, such as the view root above
            // the top-level view.
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                View view2 = (View) parent;
                WeakHashMap weakHashMap = ViewCompatHelper.animatorMap;
                f += ViewCompatHelper.impl.getElevation(view2);
            }
            ElevatedShapeDrawable.DrawableState state = shapeDrawable.drawableState;
            // updateElevation runs only when the sum changes. Ancestors at 2 and 4 give 6, and a
            // later call on the same tree does nothing.
            if (state.parentElevation != f) {
                state.parentElevation = f;
                shapeDrawable.updateElevation();
            }
        }
    }

    public static void refreshElevationOffset(ViewGroup viewGroup) {
        Drawable background = viewGroup.getBackground();
        ElevatedShapeDrawable shapeDrawable = background instanceof ElevatedShapeDrawable ? (ElevatedShapeDrawable) background : null;
        if (shapeDrawable == null) {
            return;
        }
        updateElevationOffset(viewGroup, shapeDrawable);
    }
}
