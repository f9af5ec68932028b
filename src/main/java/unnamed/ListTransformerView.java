/*
 * Supplies a gradient color keyframe animation built from the inherited values, which must be a
 * List or the cast throws.
 */
package unnamed;

import java.util.List;

public final class ListTransformerView extends BaseCallback {

    public ListTransformerView(Object value, int kind) {
        super(value, kind);
    }

    @Override
    public final BaseKeyframeAnimation<GradientColor, GradientColor> createAnimation() {
        return new GradientColorKeyframeAnimation((List) this.values);
    }

}
