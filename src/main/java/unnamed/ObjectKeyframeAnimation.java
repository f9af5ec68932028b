/*
 * Gives the value of a keyframe without interpolating between start and end. A value callback
 * decides when one is set; otherwise the start value holds until progress reaches exactly 1.
 */
package unnamed;

import java.util.List;

public final class ObjectKeyframeAnimation extends ListBackedSource {

    public ObjectKeyframeAnimation(List list) {
        super(list);
    }

    @Override // unnamed.ListBackedSource
    public final Object getValue(KeyframeValues keyframeValues, float keyframeProgress) {
        Object startValue = keyframeValues.startValue;
        LottieValueCallback valueCallback = this.valueCallback;
        if (valueCallback != null) {
            float startFrame = keyframeValues.startFrame;
            Float endFrameValue = keyframeValues.endFrame;
            // A keyframe without an end frame passes Float.MAX_VALUE, and a missing end value
            // falls back to the start value.
            float endFrame = endFrameValue == null ? Float.MAX_VALUE : endFrameValue.floatValue();
            AnimatedValue start = (AnimatedValue) startValue;
            Object endValue = keyframeValues.endValue;
            return (AnimatedValue) valueCallback.b(startFrame, endFrame, start, endValue == null ? start : (AnimatedValue) endValue, keyframeProgress, getInterpolatedProgress(), this.progress);
        }
        // Only exactly 1.0 switches to the end value, so 0.99 still returns the start value.
        if (keyframeProgress == 1.0f) {
            Object endValue = keyframeValues.endValue;
            if (endValue != null) {
                return (AnimatedValue) endValue;
            }
        }
        return (AnimatedValue) startValue;
    }
}
