/*
 * Static helpers that apply a tint, a tint list or a tint mode directly to a Drawable. unwrap
 * returns the inner drawable of a WrappingDrawable, or the argument itself otherwise.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class DrawableTintCompat {
    public static void setTint(Drawable drawable, int i) {
        drawable.setTint(i);
    }

    /**
     * The cast to T is unchecked, so a wrong expected subtype fails at the caller's assignment.
     */
    public static <T extends Drawable> T unwrap(Drawable drawable) {
        return drawable instanceof WrappingDrawable ? (T) ((WrappingDrawable) drawable).getWrapped() : (T) drawable;
    }

    public static void setTintList(Drawable drawable, ColorStateList colorStateList) {
        drawable.setTintList(colorStateList);
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode mode) {
        drawable.setTintMode(mode);
    }
}
