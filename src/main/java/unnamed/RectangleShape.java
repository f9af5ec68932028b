/*
 * Immutable rectangle shape model for Lottie, holding a name, animated position and size, corner
 * radius keyframes and a reversed flag.
 */
package unnamed;

import android.graphics.PointF;

public final class RectangleShape implements ContentModel {
    public final String name;
    public final RangeSource<PointF, PointF> position;
    public final RangeSource<PointF, PointF> size;
    public final FloatKeyframes cornerRadius;
    public final boolean reversed;

    public RectangleShape(String name, RangeSource<PointF, PointF> position, PointRangeSource size, FloatKeyframes cornerRadius, boolean isReversed) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.reversed = isReversed;
    }

    @Override
    public final Content createContent(LottieDrawable drawable, AnimatableCache cache, BaseLayer layer) {
        // Each call hands the drawable, the layer and this model to a new RectangleContent.
        return new RectangleContent(drawable, layer, this);
    }

    @Override
    public final String toString() {
        // Only position and size are printed; name, corner radius and reversed are left out.
        return "RectangleShape{position=" + this.position + ", size=" + this.size + '}';
    }
}
