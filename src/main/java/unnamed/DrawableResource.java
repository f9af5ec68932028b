/*
 * Wraps a non-null Drawable as a decoded resource. get returns a fresh instance built from the
 * drawable's constant state when there is one, so each caller gets its own drawable object.
 * prepare readies the underlying bitmap for drawing.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class DrawableResource<T extends Drawable> implements DecodedResource, Preparable {
    public final T drawable;

    public DrawableResource(T t) {
        ValidationUtil.checkNotNullWithMessage("Argument must not be null", t);
        this.drawable = t;
    }

    @Override
    public final Object get() {
        T t = this.drawable;
        Drawable.ConstantState constantState = t.getConstantState();
        // With no constant state no copy can be made, so every caller receives the same instance.
        if (constantState == null) {
            return t;
        }
        return constantState.newDrawable();
    }

    @Override
    public void prepare() {
        T t = this.drawable;
        // Only bitmap drawables and AnimatedDrawable instances are prepared; other drawables are
        // left as they are.
        if (t instanceof BitmapDrawable) {
            ((BitmapDrawable) t).getBitmap().prepareToDraw();
        } else if (t instanceof AnimatedDrawable) {
            ((AnimatedDrawable) t).state.loader.bitmap.prepareToDraw();
        }
    }
}
