/*
 * Immutable holder for the animatable properties of one shape: position, size, rotation, trim,
 * corner, inner and outer radius, and tilt, plus the shape source. Each property is set once, in
 * the constructor.
 */
package unnamed;

import android.graphics.PointF;

public final class ShapeAnimationContainer implements ContentModelSource {

    public final BottomSheetBinding shape;
    public final RangeSource<PointF, PointF> position;
    public final ListMapperObservable size;
    public final FloatKeyframes rotation;
    public final IntegerKeyframes trim;
    public final FloatKeyframes cornerRadius;
    public final FloatKeyframes innerRadius;
    public final FloatKeyframes outerRadius;
    public final FloatKeyframes tilt;

    /**
     * All nine arguments are stored as given, with no null checks, so the caller's keyframe
     * objects are shared with this container.
     */
    public ShapeAnimationContainer(BottomSheetBinding shape, RangeSource<PointF, PointF> position, ListMapperObservable size, FloatKeyframes rotation, IntegerKeyframes trim, FloatKeyframes cornerRadius, FloatKeyframes innerRadius, FloatKeyframes outerRadius, FloatKeyframes tilt) {
        this.shape = shape;
        this.position = position;
        this.size = size;
        this.rotation = rotation;
        this.trim = trim;
        this.cornerRadius = cornerRadius;
        this.innerRadius = innerRadius;
        this.outerRadius = outerRadius;
        this.tilt = tilt;
    }

    @Override
    public final ContentElement toContent(RenderHost drawable, AnimatableCache cache, LayerModel layer) {
        return null;
    }
}
