/*
 * Strokes a path with a linear or radial gradient whose start point, end point and colors are
 * keyframe animations registered on the owning layer, with this object listening for their
 * updates. Each draw turns the three animations' progress into a cache key and reuses a cached
 * shader for that key, building one only on a miss. A value callback for the gradient color can
 * replace the animated colors; resolveColors applies it when a shader is built.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientStrokeRenderer extends BaseStrokeContent {

    public final String name;

    public final GradientType gradientType;

    public final GradientCache<LinearGradient> linearGradientCache = new GradientCache<>();

    public final GradientCache<RadialGradient> radialGradientCache = new GradientCache<>();

    public final RectF bounds = new RectF();

    /**
     * Number of buckets each animation's progress is rounded into for the cache key; more steps
     * give more distinct shaders.
     */
    public final int cacheSteps;

    public final GradientColorKeyframeAnimation colorAnimation;

    public StaticKeyframeAnimation colorCallback;

    public final boolean hidden;

    public final PointKeyframeAnimation startPointAnimation;
    public final PointKeyframeAnimation endPointAnimation;

    public GradientStrokeRenderer(LottieDrawable lottieDrawable, BaseLayer baseLayer, GradientStrokeData gradientStrokeData) {
        super(lottieDrawable, baseLayer, toCap(gradientStrokeData.capType), toJoin(gradientStrokeData.joinType), gradientStrokeData.miterLimit, gradientStrokeData.opacity, gradientStrokeData.width, gradientStrokeData.lineDashPattern, gradientStrokeData.dashOffset);
        this.name = gradientStrokeData.name;
        this.gradientType = gradientStrokeData.gradientType;
        this.hidden = gradientStrokeData.hidden;
        // The composition duration divided by 32, truncated; for a duration of 320 this is 10, and
        // any duration under 32 gives 0, which makes every key 17 so the first shader built is
        // reused for every frame.
        this.cacheSteps = (int) (lottieDrawable.composition.getDuration() / 32.0f);
        KeyframeAnimation colors = gradientStrokeData.gradientColor.createAnimation();
        this.colorAnimation = (GradientColorKeyframeAnimation) colors;
        colors.addUpdateListener(this);
        baseLayer.addAnimation(colors);
        KeyframeAnimation start = gradientStrokeData.startPoint.createAnimation();
        this.startPointAnimation = (PointKeyframeAnimation) start;
        start.addUpdateListener(this);
        baseLayer.addAnimation(start);
        KeyframeAnimation end = gradientStrokeData.endPoint.createAnimation();
        this.endPointAnimation = (PointKeyframeAnimation) end;
        end.addUpdateListener(this);
        baseLayer.addAnimation(end);
    }

    /**
     * Any cap other than BUTT or ROUND is drawn as SQUARE.
     */
    private static Paint.Cap toCap(StrokeStyle.LineCap lineCap) {
        switch (lineCap) {
            case BUTT:
                return Paint.Cap.BUTT;
            case ROUND:
                return Paint.Cap.ROUND;
            default:
                return Paint.Cap.SQUARE;
        }
    }

    private static Paint.Join toJoin(StrokeStyle.LineJoin lineJoin) {
        switch (lineJoin) {
            case BEVEL:
                return Paint.Join.BEVEL;
            case MITER:
                return Paint.Join.MITER;
            case ROUND:
                return Paint.Join.ROUND;
            default:
                return null;
        }
    }

    /**
     * Without a color override the input array is returned as is; with one, an array of the same
     * length is overwritten in place, so the caller's array is changed, while a different length
     * gives a new array, e.g. 3 animated colors and 2 override values return a fresh 2-element
     * array.
     */
    public final int[] resolveColors(int[] colors) {
        StaticKeyframeAnimation callback = this.colorCallback;
        if (callback != null) {
            Integer[] values = (Integer[]) callback.getValue();
            if (colors.length == values.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = values[i].intValue();
                }
            } else {
                colors = new int[values.length];
                for (int i = 0; i < values.length; i++) {
                    colors[i] = values[i].intValue();
                }
            }
        }
        return colors;
    }

    @Override
    public final void addValueCallback(ItemBinding2 itemBinding2, Object obj) {
        super.addValueCallback(itemBinding2, obj);
        // Only the gradient color property is handled here; the previous override animation is
        // removed from the layer first so that at most one stays registered.
        if (obj == TextConstants.GRADIENT_COLOR) {
            StaticKeyframeAnimation staticKeyframeAnimation = this.colorCallback;
            BaseLayer baseLayer = this.layer;
            if (staticKeyframeAnimation != null) {
                baseLayer.removeAnimation(staticKeyframeAnimation);
            }
            // A null binding clears the override, and resolveColors then leaves the animated
            // colors untouched.
            if (itemBinding2 == null) {
                this.colorCallback = null;
                return;
            }
            StaticKeyframeAnimation staticKeyframeAnimation2 = new StaticKeyframeAnimation(itemBinding2, null);
            this.colorCallback = staticKeyframeAnimation2;
            staticKeyframeAnimation2.addUpdateListener(this);
            baseLayer.addAnimation(this.colorCallback);
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int i) {
        // A hidden stroke draws nothing, not even the base stroke.
        if (this.hidden) {
            return;
        }
        RectF rectF = this.bounds;
        getBounds(rectF, matrix, false);
        KeyframeAnimation colorAnim = this.colorAnimation;
        KeyframeAnimation endAnim = this.endPointAnimation;
        KeyframeAnimation startAnim = this.startPointAnimation;
        Shader shader;
        if (this.gradientType != GradientType.LINEAR) {
            // The cache is checked before any animation value is read, so on a hit the points and
            // colors are not fetched.
            long cacheKey = computeCacheKey();
            GradientCache<RadialGradient> radialCache = this.radialGradientCache;
            RadialGradient radialGradient = radialCache.get(cacheKey);
            if (radialGradient != null) {
                shader = radialGradient;
            } else {
                PointF startPoint = (PointF) startAnim.getValue();
                PointF endPoint = (PointF) endAnim.getValue();
                GradientColor gradientColor = (GradientColor) colorAnim.getValue();
                int[] resolvedColors = resolveColors(gradientColor.colors);
                float[] positions = gradientColor.positions;
                float x = startPoint.x;
                float y = startPoint.y;
                // The radius is the distance from start to end point, e.g. start (0,0) and end
                // (3,4) give a radius of 5.
                RadialGradient newRadialGradient = new RadialGradient(x, y, (float) Math.hypot(endPoint.x - x, endPoint.y - y), resolvedColors, positions, Shader.TileMode.CLAMP);
                radialCache.put(newRadialGradient, cacheKey);
                shader = newRadialGradient;
            }
        } else {
            long cacheKey = computeCacheKey();
            GradientCache<LinearGradient> linearCache = this.linearGradientCache;
            LinearGradient linearGradient = linearCache.get(cacheKey);
            if (linearGradient != null) {
                shader = linearGradient;
            } else {
                PointF startPoint = (PointF) startAnim.getValue();
                PointF endPoint = (PointF) endAnim.getValue();
                GradientColor gradientColor = (GradientColor) colorAnim.getValue();
                int[] resolvedColors = resolveColors(gradientColor.colors);
                LinearGradient newLinearGradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, resolvedColors, gradientColor.positions, Shader.TileMode.CLAMP);
                linearCache.put(newLinearGradient, cacheKey);
                shader = newLinearGradient;
            }
        }
        // The local matrix is set on every draw, including cached shaders, so a reused shader
        // follows the current transform.
        shader.setLocalMatrix(matrix);
        this.paint.setShader(shader);
        super.draw(canvas, matrix, i);
    }

    /**
     * Each progress is scaled by cacheSteps and rounded, and nonzero buckets are folded in with 31
     * as the multiplier; zero buckets are skipped. With 10 steps and progress 0.5, 0.25 and 1.0
     * the buckets are 5, 3 and 10, giving 527*5=2635, then 2635*31*3=245055, then
     * 245055*31*10=7596705.
     */
    public final int computeCacheKey() {
        int round = Math.round(this.startPointAnimation.progress * this.cacheSteps);
        int round2 = Math.round(this.endPointAnimation.progress * this.cacheSteps);
        int round3 = Math.round(this.colorAnimation.progress * this.cacheSteps);
        int hash = 17;
        if (round != 0) {
            hash = 527 * round;
        }
        if (round2 != 0) {
            hash = hash * 31 * round2;
        }
        if (round3 != 0) {
            return hash * 31 * round3;
        }
        return hash;
    }
}
