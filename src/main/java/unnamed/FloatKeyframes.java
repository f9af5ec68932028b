/*
 * Keyframe holder for float values whose createAnimation wraps the inherited keyframes in a
 * FloatKeyframeAnimation.
 */
package unnamed;

import java.util.List;

public final class FloatKeyframes extends BaseCallback {
    @Override
    public final BaseKeyframeAnimation<Float, Float> createAnimation() {
        // The inherited keyframes field must hold a List, or the cast fails.
        return new FloatKeyframeAnimation((List) this.keyframes);
    }

    public FloatKeyframes() {
        super(0);
        throw null;
    }

    public FloatKeyframes(Object keyframes, int type) {
        super(keyframes, type);
    }
}
