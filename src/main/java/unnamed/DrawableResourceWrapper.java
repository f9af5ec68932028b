/*
 * Exposes a Drawable as a RecyclableDrawable whose resource class is the drawable's runtime class
 * and whose size is estimated from its intrinsic dimensions.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableResourceWrapper extends RecyclableDrawable<Drawable> {
    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) this.drawable.getClass();
    }

    @Override
    public int getSize() {
        // Estimate size based on intrinsic dimensions
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // A Drawable with no intrinsic size reports -1 per side. For example, -1 by -1 gives 4,
        // while -1 by 100 gives -400, which is clamped to 1.
        return Math.max(1, width * height * 4); // 4 bytes per pixel
    }

    @Override
    public void recycle() {
    }

    public DrawableResourceWrapper(Drawable drawable) {
        super(drawable);
    }
}
