/*
 * Interpolates gradient keyframes. Color positions are blended linearly and each color pair goes
 * through ColorEvaluator, all written into one preallocated GradientColor.
 */
package unnamed;

import java.util.List;

public final class GradientColorKeyframeAnimation extends ListBackedSource {
    public final GradientColor result;

    public GradientColorKeyframeAnimation(List list) {
        super(list);
        // The shared result is sized from the first keyframe's start value. A null start value
        // gives zero-length arrays.
        GradientColor gradientColor = (GradientColor) ((KeyframeValues) list.get(0)).startValue;
        int length = 0;
        if (gradientColor != null) {
            length = gradientColor.colors.length;
        }
        this.result = new GradientColor(new float[length], new int[length]);
    }

    @Override
    public final Object getValue(KeyframeValues keyframeValues, float value) {
        GradientColor gradientColor = (GradientColor) keyframeValues.startValue;
        GradientColor gradientColor2 = (GradientColor) keyframeValues.endValue;
        // The same result object is overwritten and returned on every call, so a caller that keeps
        // it will see it change.
        GradientColor gradientColor3 = result;
        int[] startColors = gradientColor.colors;
        int length = startColors.length;
        int[] endColors = gradientColor2.colors;
        if (length == endColors.length) {
            for (int i = 0; i < startColors.length; i++) {
                // For example, at value 0.5 the positions 0 and 1 give 0.5.
                gradientColor3.positions[i] = MiscUtils.lerp(gradientColor.positions[i], gradientColor2.positions[i], value);
                gradientColor3.colors[i] = ColorEvaluator.evaluate(value, startColors[i], endColors[i]);
            }
            return gradientColor3;
        }
        // Gradients with different color counts cannot be interpolated, so they are rejected.
        throw new IllegalArgumentException(AppCallbacks.appendIntAndString(new StringBuilder("Cannot interpolate between gradients. Lengths vary (")
                .append(startColors.length).append(" vs "), endColors.length, ")"));
    }
}
