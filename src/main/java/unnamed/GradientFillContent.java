/*
 * Fills the merged paths of sibling path contents with a linear or radial gradient shader.
 * Keyframe animations drive the colors, opacity and both end points, and the layer may add blur
 * and drop shadow. The constructor builds these animations from the fill description, gives each
 * this object as the BaseKeyframeAnimation.a it implements, whose a() invalidates the drawable,
 * and hands each to the layer. b collects path sources, and e and h rebuild the same path under a
 * matrix for bounds and for drawing. h reuses shaders from two caches keyed by getCacheKey, and g
 * installs dynamic overrides, clearing those caches when the gradient colors change.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

public final class GradientFillContent implements DrawingContent, BaseKeyframeAnimation.a, KeyPathElementContent {
    public BaseKeyframeAnimation<Float, Float> blurAnimation;
    /**
     * Last blur value applied to fillPaint; h compares against it so a BlurMaskFilter is built
     * only when the value changes, and 0 means no mask filter.
     */
    public float blurRadius;
    /**
     * Number of quantization steps for the shader cache key, one per 32 units of the cache
     * duration, truncated: a duration of 320 gives 10, and anything under 32 gives 0, which makes
     * every key 17.
     */
    public final int cacheSteps;
    public StaticKeyframeAnimation colorFilterAnimation;
    /**
     * Path sources collected by b in arrival order; e and h both merge all of them into path.
     */
    public final ArrayList contents;
    public DropShadowKeyframeAnimation dropShadowAnimation;
    /**
     * Set only by g for a gradient-color override; when present, applyColorStops replaces the
     * animated colors with its value.
     */
    public StaticKeyframeAnimation colorStopsAnimation;
    public final LottieDrawable drawable;
    public final PointKeyframeAnimation endPoint;
    public final PointKeyframeAnimation startPoint;
    public final BaseLayer layer;

    public final RectF boundsRect;
    public final GradientColorKeyframeAnimation gradientColor;
    public final GradientType gradientType;
    public final ph4 fillPaint;
    /**
     * Shaders built by h, keyed by getCacheKey, so frames with the same quantized state reuse one
     * shader instead of allocating a new one.
     */
    public final KeyedCache<LinearGradient> linearGradientCache = new KeyedCache<>();

    /**
     * Rebuilt from scratch in both e and h; Path.reset keeps the fill type set in the constructor.
     */
    public final Path path;
    public final KeyedCache<RadialGradient> radialGradientCache = new KeyedCache<>();

    /**
     * When true, h draws nothing, although e still computes bounds.
     */
    public final boolean hidden;
    public final IntegerKeyframeAnimation opacity;

    public final String name;

    public GradientFillContent(LottieDrawable lottieDrawable, AnimatableCache animatableCache, BaseLayer baseLayer, GradientFill gradientFill) {
        RectF rectF2 = new RectF();
        this.boundsRect = rectF2;
        ArrayList arrayList = new ArrayList();
        this.contents = arrayList;
        this.blurRadius = 0.0f;
        this.path = new Path();
        this.fillPaint = new ph4(1);
        this.layer = baseLayer;
        this.name = gradientFill.g;
        this.hidden = gradientFill.h;
        this.drawable = lottieDrawable;
        this.gradientType = gradientFill.a;
        this.path.setFillType(gradientFill.b);
        this.cacheSteps = (int) (animatableCache.getDuration() / 32.0f);
        BaseKeyframeAnimation<GradientColor, GradientColor> e1 = gradientFill.c.e();
        // The casts require the fill to supply these exact animation subclasses; any other type
        // fails here with a ClassCastException.
        this.gradientColor = (GradientColorKeyframeAnimation) e1;
        // Each animation is given this content and then passed to baseLayer.f; the same two steps
        // repeat for opacity and both points.
        e1.a(this);
        baseLayer.f(e1);
        BaseKeyframeAnimation<Integer, Integer> e2 = gradientFill.d.e();
        this.opacity = (IntegerKeyframeAnimation) e2;
        e2.a(this);
        baseLayer.f(e2);
        BaseKeyframeAnimation<PointF, PointF> e3 = gradientFill.e.e();
        this.startPoint = (PointKeyframeAnimation) e3;
        e3.a(this);
        baseLayer.f(e3);
        BaseKeyframeAnimation<PointF, PointF> e4 = gradientFill.f.e();
        this.endPoint = (PointKeyframeAnimation) e4;
        e4.a(this);
        baseLayer.f(e4);
        // Blur and drop shadow are created only when the layer provides them; otherwise the fields
        // stay null and h skips them, though g can still create a blur override later.
        if (baseLayer.m() != null) {
            BaseKeyframeAnimation<Float, Float> e5 = ((FloatKeyframes) baseLayer.m().v).createAnimation();
            this.blurAnimation = e5;
            e5.a(this);
            baseLayer.f(this.blurAnimation);
        }
        if (baseLayer.n() != null) {
            this.dropShadowAnimation = new DropShadowKeyframeAnimation(this, baseLayer, baseLayer.n());
        }
    }

    @Override
    public void a() {
        this.drawable.invalidateSelf();
    }

    @Override
    public void b(List list, List list2) {
        for (int i = 0; i < list2.size(); i++) {
            Content content = (Content) list2.get(i);
            if (content instanceof PathProvider) {
                this.contents.add((PathProvider) content);
            }
        }
    }

    @Override
    public void d(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        MathUtils2.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void e(RectF rectF, Matrix matrix, boolean z) {
        this.path.reset();
        for (int i = 0; i < this.contents.size(); i++) {
            this.path.addPath(((PathProvider) this.contents.get(i)).getPath(), matrix);
        }
        this.path.computeBounds(rectF, false);
        float f2 = rectF.left - 1.0f;
        float f3 = rectF.top - 1.0f;
        float f4 = rectF.right + 1.0f;
        float f5 = rectF.bottom + 1.0f;
        rectF.set(f2, f3, f4, f5);
    }

    /**
     * Replaces the gradient colors with the dynamically supplied ones, if any.
     */
    public int[] applyColorStops(int[] iArr) {
        StaticKeyframeAnimation stopsAnimation = this.colorStopsAnimation;
        if (stopsAnimation != null) {
            Integer[] numArr = (Integer[]) stopsAnimation.f();
            // With equal lengths the values are copied into the given array in place; otherwise a
            // new array sized to the override is returned, so 3 animated colors with a 4-value
            // override yield 4 colors.
            if (iArr.length == numArr.length) {
                for (int i = 0; i < iArr.length; i++) {
                    iArr[i] = numArr[i].intValue();
                }
            } else {
                iArr = new int[numArr.length];
                for (int i2 = 0; i2 < numArr.length; i2++) {
                    iArr[i2] = numArr[i2].intValue();
                }
            }
        }
        return iArr;
    }

    @Override
    public void g(ItemBinding2 callback, Object obj) {
        PointF pointF = TextConstants.POSITION;
        // Property keys are matched by identity; boxed 4 and 5 still match because Integer.valueOf
        // caches small values.
        if (obj == Integer.valueOf(4)) {
            this.opacity.k(callback);
            return;
        }
        ColorFilter colorFilter = TextConstants.COLOR_FILTER;
        BaseLayer baseLayer = this.layer;
        if (obj == colorFilter) {
            // A previous override is detached from the layer through q before the new static
            // animation replaces it.
            StaticKeyframeAnimation previousFilter = this.colorFilterAnimation;
            if (previousFilter != null) {
                baseLayer.q(previousFilter);
            }
            this.colorFilterAnimation = new StaticKeyframeAnimation<>(callback, null);
            this.colorFilterAnimation.a(this);
            baseLayer.f(this.colorFilterAnimation);
            return;
        }
        if (obj == TextConstants.GRADIENT_COLOR) {
            StaticKeyframeAnimation previousStops = this.colorStopsAnimation;
            if (previousStops != null) {
                baseLayer.q(previousStops);
            }
            // Both caches are cleared because their shaders were built with the old colors, and
            // the cache key does not reflect the override.
            this.linearGradientCache.clear();
            this.radialGradientCache.clear();
            this.colorStopsAnimation = new StaticKeyframeAnimation<>(callback, null);
            this.colorStopsAnimation.a(this);
            baseLayer.f(this.colorStopsAnimation);
            return;
        }
        if (obj == TextConstants.BLUR_RADIUS) {
            // An existing blur animation, whether from the layer or an earlier override, takes the
            // callback directly; a new static animation is created only when none exists.
            BaseKeyframeAnimation<Float, Float> blur = this.blurAnimation;
            if (blur != null) {
                blur.k(callback);
                return;
            }
            this.blurAnimation = new StaticKeyframeAnimation<>(callback, null);
            this.blurAnimation.a(this);
            baseLayer.f(this.blurAnimation);
            return;
        }
        Integer shadowColor = 5;
        DropShadowKeyframeAnimation dropShadow = this.dropShadowAnimation;
        // Drop-shadow keys are ignored when the layer gave no drop shadow, and a key that matches
        // nothing falls through without effect.
        if (obj == shadowColor && dropShadow != null) {
            dropShadow.b.k(callback);
            return;
        }
        if (obj == TextConstants.DROP_SHADOW_OPACITY && dropShadow != null) {
            dropShadow.c(callback);
            return;
        }
        if (obj == TextConstants.DROP_SHADOW_DIRECTION && dropShadow != null) {
            dropShadow.d.k(callback);
            return;
        }
        if (obj == TextConstants.DROP_SHADOW_DISTANCE && dropShadow != null) {
            dropShadow.e.k(callback);
            return;
        }
        if (obj == TextConstants.DROP_SHADOW_RADIUS && dropShadow != null) {
            dropShadow.f.k(callback);
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void h(Canvas canvas, Matrix matrix, int i) {
        if (this.hidden) {
            return;
        }
        // The path is rebuilt on every draw from all collected sources under the current matrix.
        this.path.reset();
        for (int i2 = 0; i2 < this.contents.size(); i2++) {
            this.path.addPath(((PathProvider) this.contents.get(i2)).getPath(), matrix);
        }
        this.path.computeBounds(this.boundsRect, false);
        Shader shader;
        if (this.gradientType == GradientType.LINEAR) {
            // The shader is looked up by quantized key; on a miss it is built from the current
            // animated values and stored under that key.
            long cacheKey = getCacheKey();
            LinearGradient linearGradient = this.linearGradientCache.get(cacheKey);
            if (linearGradient == null) {
                PointF pointF = (PointF) this.startPoint.f();
                PointF pointF2 = (PointF) this.endPoint.f();
                GradientColor gradient = (GradientColor) this.gradientColor.f();
                int[] colors = applyColorStops(gradient.b);
                float[] positions = gradient.a;
                linearGradient = new LinearGradient(pointF.x, pointF.y, pointF2.x, pointF2.y, colors, positions, Shader.TileMode.CLAMP);
                this.linearGradientCache.put(linearGradient, cacheKey);
            }
            shader = linearGradient;
        } else {
            long cacheKey = getCacheKey();
            RadialGradient radialGradient = this.radialGradientCache.get(cacheKey);
            if (radialGradient == null) {
                PointF pointF3 = (PointF) this.startPoint.f();
                PointF pointF4 = (PointF) this.endPoint.f();
                GradientColor gradient2 = (GradientColor) this.gradientColor.f();
                int[] iArr = applyColorStops(gradient2.b);
                float[] fArr = gradient2.a;
                float f = pointF3.x;
                float f2 = pointF3.y;
                // The radius is the distance from start to end, so start 0,0 and end 3,4 give 5; a
                // zero distance becomes 0.001 because RadialGradient rejects radii that are not
                // positive.
                float hypot = (float) Math.hypot(pointF4.x - f, pointF4.y - f2);
                float radius = hypot <= 0.0f ? 0.001f : hypot;
                radialGradient = new RadialGradient(f, f2, radius, iArr, fArr, Shader.TileMode.CLAMP);
                this.radialGradientCache.put(radialGradient, cacheKey);
            }
            shader = radialGradient;
        }
        // The local matrix is set on every draw, whether the shader is cached or new, so a cached
        // shader follows the current transform.
        shader.setLocalMatrix(matrix);
        this.fillPaint.setShader(shader);
        StaticKeyframeAnimation filterAnimation = this.colorFilterAnimation;
        if (filterAnimation != null) {
            this.fillPaint.setColorFilter((ColorFilter) filterAnimation.f());
        }
        BaseKeyframeAnimation<Float, Float> blur = this.blurAnimation;
        if (blur != null) {
            float floatValue = blur.f().floatValue();
            // A blur of 0 removes the mask filter; a nonzero value builds a new BlurMaskFilter
            // only when it differs from the last value applied.
            if (floatValue == 0.0f) {
                this.fillPaint.setMaskFilter(null);
            } else if (floatValue != this.blurRadius) {
                this.fillPaint.setMaskFilter(new BlurMaskFilter(floatValue, BlurMaskFilter.Blur.NORMAL));
            }
            this.blurRadius = floatValue;
        }
        DropShadowKeyframeAnimation dropShadow = this.dropShadowAnimation;
        if (dropShadow != null) {
            dropShadow.b(this.fillPaint);
        }
        // Combines the parent alpha i (0 to 255) with opacity given in percent: i 255 and opacity
        // 50 give 255/255*50/100*255 = 127.5, truncated to 127, then clamped to 0..255.
        int alpha = (int) (i / 255.0f * ((Integer) this.opacity.f()).intValue() / 100.0f * 255.0f);
        PointF origin = MathUtils2.ORIGIN;
        this.fillPaint.setAlpha(Math.max(0, Math.min(255, alpha)));
        canvas.drawPath(this.path, this.fillPaint);
        oh4.a();
    }

    /**
     * Scales each animation's d value by cacheSteps, rounds it, and folds the nonzero results into
     * a 31-based product that starts from 17. With 10 steps and d values 0.25, 0.5 and 0, the
     * rounds are 3, 5 and 0, giving 527*3 = 1581 and then 1581*31*5 = 245055. Values that round
     * alike share a key, and so share a shader.
     */
    public int getCacheKey() {
        float steps = this.cacheSteps;
        int startRound = Math.round(this.startPoint.d * steps);
        int endRound = Math.round(this.endPoint.d * steps);
        int colorRound = Math.round(this.gradientColor.d * steps);
        int hash;
        if (startRound != 0) {
            hash = 527 * startRound;
        } else {
            hash = 17;
        }
        if (endRound != 0) {
            hash = hash * 31 * endRound;
        }
        return colorRound != 0 ? hash * 31 * colorRound : hash;
    }
}
