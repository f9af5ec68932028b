/*
 * Holds the animated transform properties of one layer (position, anchor, scale, rotation, skew,
 * skew angle and three opacity values) and turns their current values into an
 * android.graphics.Matrix. The constructor builds each property from its keyframe source in the
 * container, getMatrix builds the full transform, and getMatrixAtProgress builds a partial one
 * scaled by a progress fraction. setValueCallback attaches a callback to one property, creating a
 * static animation if none exists, and addAnimationsToLayer and addListener connect the properties
 * to a layer.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;

import java.util.Collections;

public final class TransformAnimation {
    public AnimatedValue<?, PointF> anchor;
    public AnimatedValue<?, Float> endOpacity;
    public AnimatedValue<Integer, Integer> opacity;
    public AnimatedValue<PointF, PointF> position;
    public AnimatedValue<Float, Float> rotation;
    public AnimatedValue<ScaleValue, ScaleValue> scale;
    public FloatAnimatedValue skew;
    public FloatAnimatedValue skewAngle;
    public AnimatedValue<?, Float> startOpacity;
    /**
     * Both getMatrix and getMatrixAtProgress reset and return this one matrix, so a result is
     * overwritten by the next call to either.
     */
    public final Matrix matrix = new Matrix();
    /**
     * The three skew matrices and the 9-value scratch array are allocated only when the
     * constructor built a skew animation; otherwise they stay null.
     */
    public final Matrix skewMatrix1;
    public final Matrix skewMatrix2;
    public final Matrix skewMatrix3;
    public final float[] skewMatrixValues;

    public TransformAnimation(ShapeAnimationContainer shapeAnimationContainer) {
        BottomSheetBinding bottomSheetBinding = shapeAnimationContainer.shape;
        // Each property stays null when its source in the container is absent; getMatrix and
        // addListener skip null properties.
        this.position = bottomSheetBinding == null ? null : bottomSheetBinding.createAnimation();
        RangeSource<PointF, PointF> rangeSource = shapeAnimationContainer.position;
        this.anchor = rangeSource == null ? null : rangeSource.getTable();
        ListMapperObservable listMapperObservable = shapeAnimationContainer.size;
        this.scale = listMapperObservable == null ? null : listMapperObservable.createOperator();
        FloatKeyframes floatKeyframes = shapeAnimationContainer.rotation;
        this.rotation = floatKeyframes == null ? null : floatKeyframes.createAnimation();
        FloatKeyframes floatKeyframes2 = shapeAnimationContainer.outerRadius;
        FloatAnimatedValue e = floatKeyframes2 != null ? (FloatAnimatedValue) floatKeyframes2.createAnimation() : null;
        this.skew = e;
        if (e != null) {
            this.skewMatrix1 = new Matrix();
            this.skewMatrix2 = new Matrix();
            this.skewMatrix3 = new Matrix();
            this.skewMatrixValues = new float[9];
        } else {
            this.skewMatrix1 = null;
            this.skewMatrix2 = null;
            this.skewMatrix3 = null;
            this.skewMatrixValues = null;
        }
        FloatKeyframes floatKeyframes3 = shapeAnimationContainer.tilt;
        this.skewAngle = floatKeyframes3 == null ? null : (FloatAnimatedValue) floatKeyframes3.createAnimation();
        IntegerKeyframes integerKeyframes = shapeAnimationContainer.trim;
        if (integerKeyframes != null) {
            this.opacity = integerKeyframes.createAnimation();
        }
        FloatKeyframes floatKeyframes4 = shapeAnimationContainer.cornerRadius;
        if (floatKeyframes4 != null) {
            this.startOpacity = floatKeyframes4.createAnimation();
        } else {
            this.startOpacity = null;
        }
        FloatKeyframes floatKeyframes5 = shapeAnimationContainer.innerRadius;
        if (floatKeyframes5 != null) {
            this.endOpacity = floatKeyframes5.createAnimation();
        } else {
            this.endOpacity = null;
        }
    }

    /**
     * Zeroes the shared 9-value array before each skew matrix is filled, so every entry not set
     * explicitly is 0.
     */
    public void clearSkewValues() {
        for (int i = 0; i < 9; i++) {
            this.skewMatrixValues[i] = 0.0f;
        }
    }

    /**
     * Passes all nine properties to the layer in a fixed order, whether or not they are null.
     */
    public void addAnimationsToLayer(LayerHost layerHost) {
        layerHost.addAnimation(this.opacity);
        layerHost.addAnimation(this.startOpacity);
        layerHost.addAnimation(this.endOpacity);
        layerHost.addAnimation(this.position);
        layerHost.addAnimation(this.anchor);
        layerHost.addAnimation(this.scale);
        layerHost.addAnimation(this.rotation);
        layerHost.addAnimation(this.skew);
        layerHost.addAnimation(this.skewAngle);
    }

    public void addListener(AnimatedValue.AnimationListener animationListener) {
        AnimatedValue<Integer, Integer> baseKeyframeAnimation = this.opacity;
        if (baseKeyframeAnimation != null) {
            baseKeyframeAnimation.addListener(animationListener);
        }
        AnimatedValue<?, Float> baseKeyframeAnimation2 = this.startOpacity;
        if (baseKeyframeAnimation2 != null) {
            baseKeyframeAnimation2.addListener(animationListener);
        }
        AnimatedValue<?, Float> baseKeyframeAnimation3 = this.endOpacity;
        if (baseKeyframeAnimation3 != null) {
            baseKeyframeAnimation3.addListener(animationListener);
        }
        AnimatedValue<PointF, PointF> baseKeyframeAnimation4 = this.position;
        if (baseKeyframeAnimation4 != null) {
            baseKeyframeAnimation4.addListener(animationListener);
        }
        AnimatedValue<?, PointF> baseKeyframeAnimation5 = this.anchor;
        if (baseKeyframeAnimation5 != null) {
            baseKeyframeAnimation5.addListener(animationListener);
        }
        AnimatedValue<ScaleValue, ScaleValue> baseKeyframeAnimation6 = this.scale;
        if (baseKeyframeAnimation6 != null) {
            baseKeyframeAnimation6.addListener(animationListener);
        }
        AnimatedValue<Float, Float> baseKeyframeAnimation7 = this.rotation;
        if (baseKeyframeAnimation7 != null) {
            baseKeyframeAnimation7.addListener(animationListener);
        }
        FloatAnimatedValue baseKeyframeAnimation8 = this.skew;
        if (baseKeyframeAnimation8 != null) {
            baseKeyframeAnimation8.addListener(animationListener);
        }
        FloatAnimatedValue baseKeyframeAnimation9 = this.skewAngle;
        if (baseKeyframeAnimation9 != null) {
            baseKeyframeAnimation9.addListener(animationListener);
        }
    }

    /**
     * Every step is a pre-operation, so the step added last acts first on a point: the point is
     * moved by minus position, then scaled, skewed and rotated, then moved by anchor.
     */
    public Matrix getMatrix() {
        this.matrix.reset();
        AnimatedValue<?, PointF> baseKeyframeAnimation = this.anchor;
        if (baseKeyframeAnimation != null) {
            PointF f = baseKeyframeAnimation.getValue();
            if (f != null) {
                float f2 = f.x;
                // Zero offsets, zero rotation and unit scale are skipped.
                if (f2 != 0.0f || f.y != 0.0f) {
                    this.matrix.preTranslate(f2, f.y);
                }
            }
        }
        AnimatedValue<Float, Float> baseKeyframeAnimation2 = this.rotation;
        if (baseKeyframeAnimation2 != null) {
            // A static animation gives its value through getValue; any other rotation is read as a
            // FloatAnimatedValue float.
            float l = baseKeyframeAnimation2 instanceof StaticKeyframeAnimation ? baseKeyframeAnimation2.getValue().floatValue() : ((FloatAnimatedValue) baseKeyframeAnimation2).getFloatValue();
            if (l != 0.0f) {
                this.matrix.preRotate(l);
            }
        }
        FloatAnimatedValue floatKeyframeAnimation = this.skew;
        if (floatKeyframeAnimation != null) {
            FloatAnimatedValue floatKeyframeAnimation2 = this.skewAngle;
            // With no skewAngle, cos is 0 and sin is 1, the same as an angle of 0: cos(90°)=0 and
            // sin(90°)=1.
            float cos = floatKeyframeAnimation2 == null ? 0.0f : (float) Math.cos(Math.toRadians((-floatKeyframeAnimation2.getFloatValue()) + 90.0f));
            FloatAnimatedValue floatKeyframeAnimation3 = this.skewAngle;
            float sin = floatKeyframeAnimation3 == null ? 1.0f : (float) Math.sin(Math.toRadians((-floatKeyframeAnimation3.getFloatValue()) + 90.0f));
            // Example: a skew of 45 gives tan 1.
            float tan = (float) Math.tan(Math.toRadians(floatKeyframeAnimation.getFloatValue()));
            // Rotate into the skew axis, skew, then rotate back.
            clearSkewValues();
            float[] fArr = this.skewMatrixValues;
            // In the Android matrix layout indices 0, 1, 3 and 4 are the 2x2 linear part and index
            // 8 is the perspective scale; this fills the rotation [cos sin; -sin cos].
            fArr[0] = cos;
            fArr[1] = sin;
            float f3 = -sin;
            fArr[3] = f3;
            fArr[4] = cos;
            fArr[8] = 1.0f;
            this.skewMatrix1.setValues(fArr);
            clearSkewValues();
            float[] fArr2 = this.skewMatrixValues;
            fArr2[0] = 1.0f;
            // Index 3 adds tan times x to y, a vertical shear.
            fArr2[3] = tan;
            fArr2[4] = 1.0f;
            fArr2[8] = 1.0f;
            this.skewMatrix2.setValues(fArr2);
            clearSkewValues();
            float[] fArr3 = this.skewMatrixValues;
            fArr3[0] = cos;
            fArr3[1] = f3;
            fArr3[3] = sin;
            fArr3[4] = cos;
            fArr3[8] = 1.0f;
            this.skewMatrix3.setValues(fArr3);
            // With preConcat the combined skew applies skewMatrix1 first, then the shear, then
            // skewMatrix3; the product ends up in skewMatrix3, which is then merged into matrix.
            this.skewMatrix2.preConcat(this.skewMatrix1);
            this.skewMatrix3.preConcat(this.skewMatrix2);
            this.matrix.preConcat(this.skewMatrix3);
        }
        AnimatedValue<ScaleValue, ScaleValue> baseKeyframeAnimation3 = this.scale;
        if (baseKeyframeAnimation3 != null) {
            ScaleValue f4 = baseKeyframeAnimation3.getValue();
            float f5 = f4.scaleX;
            if (f5 != 1.0f || f4.scaleY != 1.0f) {
                this.matrix.preScale(f5, f4.scaleY);
            }
        }
        AnimatedValue<PointF, PointF> baseKeyframeAnimation4 = this.position;
        if (baseKeyframeAnimation4 != null) {
            PointF f6 = baseKeyframeAnimation4.getValue();
            if (f6 != null && (f6.x != 0.0f || f6.y != 0.0f)) {
                this.matrix.preTranslate(-f6.x, -f6.y);
            }
        }
        return this.matrix;
    }

    /**
     * f is a progress fraction: translation and rotation scale linearly with it and scale grows as
     * a power, so f=0 gives the identity and f=1 the full values. Example: scaleX 4 at f=0.5 gives
     * pow(4, 0.5) = 2. Skew and opacity are ignored here.
     */
    public Matrix getMatrixAtProgress(float f) {
        AnimatedValue<?, PointF> baseKeyframeAnimation = this.anchor;
        PointF f2 = baseKeyframeAnimation == null ? null : baseKeyframeAnimation.getValue();
        AnimatedValue<ScaleValue, ScaleValue> baseKeyframeAnimation2 = this.scale;
        ScaleValue f3 = baseKeyframeAnimation2 == null ? null : baseKeyframeAnimation2.getValue();
        this.matrix.reset();
        if (f2 != null) {
            this.matrix.preTranslate(f2.x * f, f2.y * f);
        }
        if (f3 != null) {
            double d = f;
            this.matrix.preScale((float) Math.pow(f3.scaleX, d), (float) Math.pow(f3.scaleY, d));
        }
        AnimatedValue<Float, Float> baseKeyframeAnimation3 = this.rotation;
        if (baseKeyframeAnimation3 != null) {
            float floatValue = baseKeyframeAnimation3.getValue().floatValue();
            AnimatedValue<PointF, PointF> baseKeyframeAnimation4 = this.position;
            PointF f4 = baseKeyframeAnimation4 == null ? null : baseKeyframeAnimation4.getValue();
            // Rotation pivots on the position value, or on the origin when there is none.
            this.matrix.preRotate(floatValue * f, f4 == null ? 0.0f : f4.x, f4 != null ? f4.y : 0.0f);
        }
        return this.matrix;
    }

    /**
     * Returns true when obj is a property key handled here, after creating a
     * StaticKeyframeAnimation driven by the callback or attaching the callback to the existing
     * animation; any other key returns false.
     */
    public boolean setValueCallback(ItemBinding2 itemBinding2, Object obj) {
        // Keys are compared with ==, so only the exact constant objects match.
        if (obj == TextConstants.POSITION) {
            if (this.position == null) {
                this.position = new StaticKeyframeAnimation<>(itemBinding2, new PointF());
            } else {
                this.position.setValueCallback(itemBinding2);
            }
        } else if (obj == TextConstants.ANCHOR) {
            if (this.anchor == null) {
                this.anchor = new StaticKeyframeAnimation<>(itemBinding2, new PointF());
            } else {
                this.anchor.setValueCallback(itemBinding2);
            }
        } else {
            // Per-axis anchor callbacks apply only when anchor is a SplitPointAnimation; otherwise
            // these keys run through the later checks and end at return false.
            if (obj == TextConstants.ANCHOR_X && (this.anchor instanceof SplitPointAnimation)) {
                ((SplitPointAnimation) this.anchor).xCallback = itemBinding2;
                return true;
            }
            if (obj == TextConstants.ANCHOR_Y && (this.anchor instanceof SplitPointAnimation)) {
                ((SplitPointAnimation) this.anchor).yCallback = itemBinding2;
                return true;
            }
            if (obj == TextConstants.SCALE) {
                if (this.scale == null) {
                    this.scale = new StaticKeyframeAnimation<>(itemBinding2, new ScaleValue());
                } else {
                    this.scale.setValueCallback(itemBinding2);
                }
            } else if (obj == TextConstants.ROTATION) {
                if (this.rotation == null) {
                    this.rotation = new StaticKeyframeAnimation<>(itemBinding2, Float.valueOf(0.0f));
                } else {
                    this.rotation.setValueCallback(itemBinding2);
                }
            } else if (obj == Integer.valueOf(3)) {
                // the boxed key 3 selects the opacity
                if (this.opacity == null) {
                    // The key above is Integer.valueOf(3), a cached small value, so the == test
                    // matches an autoboxed 3 but not a separately constructed Integer; a new
                    // opacity animation starts at 100.
                    this.opacity = new StaticKeyframeAnimation<>(itemBinding2, 100);
                } else {
                    this.opacity.setValueCallback(itemBinding2);
                }
            } else if (obj == TextConstants.START_OPACITY) {
                if (this.startOpacity == null) {
                    this.startOpacity = new StaticKeyframeAnimation<>(itemBinding2, Float.valueOf(100.0f));
                } else {
                    this.startOpacity.setValueCallback(itemBinding2);
                }
            } else if (obj == TextConstants.END_OPACITY) {
                if (this.endOpacity == null) {
                    this.endOpacity = new StaticKeyframeAnimation<>(itemBinding2, Float.valueOf(100.0f));
                } else {
                    this.endOpacity.setValueCallback(itemBinding2);
                }
            } else if (obj == TextConstants.SKEW) {
                if (this.skew == null) {
                    // Skew and skew angle are created as single-keyframe float animations at 0,
                    // not static ones, and the callback is then set on them whether they are new
                    // or not.
                    this.skew = new FloatAnimatedValue(Collections.singletonList(new KeyframeValues<>(Float.valueOf(0.0f))));
                }
                this.skew.setValueCallback(itemBinding2);
            } else if (obj != TextConstants.SKEW_ANGLE) {
                return false;
            } else {
                if (this.skewAngle == null) {
                    this.skewAngle = new FloatAnimatedValue(Collections.singletonList(new KeyframeValues<>(Float.valueOf(0.0f))));
                }
                this.skewAngle.setValueCallback(itemBinding2);
            }
        }
        return true;
    }
}
