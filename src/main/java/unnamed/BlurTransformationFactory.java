/*
 * Maps a corner size: a PercentCornerSize passes through unchanged, and any other is wrapped in ia
 * with radius.
 */
package unnamed;

public final class BlurTransformationFactory implements aw7.b {
    public final float radius;
    public BlurTransformationFactory(float radius) {
        this.radius = radius;
    }
    @Override
    public final q81 a(q81 cornerSize) {
        if (cornerSize instanceof PercentCornerSize) {
            return cornerSize;
        }
        return new ia(this.radius, cornerSize);
    }
}
