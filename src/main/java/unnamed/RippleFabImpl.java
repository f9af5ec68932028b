/*
 * Drives a FloatingActionButton's elevation through a StateListAnimator and builds its background
 * as a ripple around a shape drawable, optionally layered over a gradient border. g() builds the
 * background: the tinted shape drawable, an optional border, then the ripple kept in c and e. k()
 * installs the elevation animator and calls q() whenever o() is true. f(rect) and o() use the same
 * size test: when the flag f is set and the button is smaller than k, f(rect) pads it equally on
 * each side.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Objects;

public final class RippleFabImpl extends com.google.android.material.floatingactionbutton.g {
    /**
     * The animator k() last installed. k() compares it by identity with the button's current
     * animator, so an animator set on the button from elsewhere is never replaced.
     */
    public StateListAnimator elevationAnimator;

    @Override // com.google.android.material.floatingactionbutton.g
    public final float e() {
        // Elevation is read back from the button view rather than kept in a field.
        return this.v.getElevation();
    }

    @Override // com.google.android.material.floatingactionbutton.g
    public final void f(Rect rect) {
        if (this.w.this$0.F) {
            super.f(rect);
        } else {
            // Centers a button smaller than the minimum size inside that minimum size
            if (this.f) {
                FloatingActionButton floatingActionButton = this.v;
                if (floatingActionButton.getSizeDimension() < this.k) {
                    // For example, with k = 48 and a size of 40, each side gets 4. Integer
                    // division rounds down, so a size of 41 gives 3.
                    int sizeDimension = (this.k - floatingActionButton.getSizeDimension()) / 2;
                    rect.set(sizeDimension, sizeDimension, sizeDimension, sizeDimension);
                    return;
                }
            }
            // No padding when the flag is off or the button already reaches k.
            rect.set(0, 0, 0, 0);
        }
    }

    /**
     * Intentionally empty in this subclass, as are j(int[]) and p().
     */
    @Override // com.google.android.material.floatingactionbutton.g
    public final void h() {
    }

    @Override // com.google.android.material.floatingactionbutton.g
    public final void i() {
        q();
    }

    @Override // com.google.android.material.floatingactionbutton.g
    public final void j(int[] drawableState) {
    }

    @Override // com.google.android.material.floatingactionbutton.g
    public final void k(float elevation, float translationZ, float firstStateTranslationZ) {
        int i = Build.VERSION.SDK_INT;
        FloatingActionButton floatingActionButton = this.v;
        // Matches on the first call only if the button has no state animator yet. After that it
        // matches as long as the button still holds the animator built here.
        if (floatingActionButton.getStateListAnimator() == this.elevationAnimator) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // State H animates to firstStateTranslationZ, and states I, J and K animate to
            // translationZ, all keeping the same elevation.
            stateListAnimator.addState(com.google.android.material.floatingactionbutton.g.H, createElevationAnimator(elevation, firstStateTranslationZ));
            stateListAnimator.addState(com.google.android.material.floatingactionbutton.g.I, createElevationAnimator(elevation, translationZ));
            stateListAnimator.addState(com.google.android.material.floatingactionbutton.g.J, createElevationAnimator(elevation, translationZ));
            stateListAnimator.addState(com.google.android.material.floatingactionbutton.g.K, createElevationAnimator(elevation, translationZ));
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList arrayList = new ArrayList();
            // Elevation jumps instantly with duration 0, then translationZ settles to 0 over 100
            // ms.
            arrayList.add(ObjectAnimator.ofFloat(floatingActionButton, "elevation", elevation).setDuration(0L));
            // On API 24 and lower, a 100 ms step first holds translationZ at its current value.
            // The sequence then takes 200 ms instead of 100.
            if (i <= 24) {
                arrayList.add(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, floatingActionButton.getTranslationZ()).setDuration(100L));
            }
            arrayList.add(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, 0.0f).setDuration(100L));
            animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
            animatorSet.setInterpolator(com.google.android.material.floatingactionbutton.g.C);
            stateListAnimator.addState(com.google.android.material.floatingactionbutton.g.L, animatorSet);
            // State M drops both elevation and translationZ to 0.
            stateListAnimator.addState(com.google.android.material.floatingactionbutton.g.M, createElevationAnimator(0.0f, 0.0f));
            this.elevationAnimator = stateListAnimator;
            floatingActionButton.setStateListAnimator(stateListAnimator);
        }
        if (o()) {
            q();
        }
    }

    @Override // com.google.android.material.floatingactionbutton.g
    public final void m(ColorStateList colorStateList) {
        Drawable drawable = this.c;
        // When the background is already a RippleDrawable its color is updated in place; any other
        // background is left to the superclass.
        if (drawable instanceof RippleDrawable) {
            ((RippleDrawable) drawable).setColor(RippleColors.sanitizeRippleColor(colorStateList));
        } else {
            super.m(colorStateList);
        }
    }

    @Override // com.google.android.material.floatingactionbutton.g
    public final boolean o() {
        // Uses the same size test as f(rect), so q() runs in k() exactly when f(rect) would add
        // padding, and also when this.w.this$0.F is set.
        return this.w.this$0.F || (this.f && this.v.getSizeDimension() < this.k);
    }

    public final AnimatorSet createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        FloatingActionButton floatingActionButton = this.v;
        // play().with() starts both at once: elevation is set immediately while translationZ
        // animates over 100 ms, both using interpolator C.
        animatorSet.play(ObjectAnimator.ofFloat(floatingActionButton, "elevation", elevation).setDuration(0L)).with(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, translationZ).setDuration(100L));
        animatorSet.setInterpolator(com.google.android.material.floatingactionbutton.g.C);
        return animatorSet;
    }

    @Override // com.google.android.material.floatingactionbutton.g
    public final void p() {
    }

    @Override // com.google.android.material.floatingactionbutton.g
    public final void g(ColorStateList colorStateList, PorterDuff.Mode mode, ColorStateList rippleColor, int i) {
        Drawable drawable;
        ShapeAppearanceModel shapeAppearanceModel = this.a;
        Objects.requireNonNull(shapeAppearanceModel);
        // A null mode leaves the shape drawable's default tint mode in place.
        this.b = new StatefulShapeDrawable(shapeAppearanceModel);
        this.b.setTintList(colorStateList);
        if (mode != null) {
            this.b.setTintMode(mode);
        }
        this.b.attachContext(this.v.getContext());
        // A positive i adds a border of that width beneath the shape. LayerDrawable draws its
        // first layer first, so the shape is painted over the border.
        if (i > 0) {
            Context context = this.v.getContext();
            ShapeAppearanceModel shapeAppearanceModel2 = this.a;
            Objects.requireNonNull(shapeAppearanceModel2);
            BorderDrawable borderDrawable = new BorderDrawable(shapeAppearanceModel2);
            int color = context.getColor(DesignColors.design_fab_stroke_top_outer_color);
            int color2 = context.getColor(DesignColors.design_fab_stroke_top_inner_color);
            int color3 = context.getColor(DesignColors.design_fab_stroke_end_inner_color);
            int color4 = context.getColor(DesignColors.design_fab_stroke_end_outer_color);
            borderDrawable.topOuterStrokeColor = color;
            borderDrawable.topInnerStrokeColor = color2;
            borderDrawable.endInnerStrokeColor = color3;
            borderDrawable.endOuterStrokeColor = color4;
            float f = i;
            if (borderDrawable.borderWidth != f) {
                borderDrawable.borderWidth = f;
                // The stroke is drawn at 1.3333 times the border width; for example, i = 3 gives a
                // 4.0 px stroke.
                borderDrawable.paint.setStrokeWidth(f * 1.3333f);
                borderDrawable.invalidateShader = true;
                borderDrawable.invalidateSelf();
            }
            if (colorStateList != null) {
                // The current tint is resolved for the drawable's present state, falling back to
                // its previous value when the list has no entry for that state.
                borderDrawable.currentTintColor = colorStateList.getColorForState(borderDrawable.getState(), borderDrawable.currentTintColor);
            }
            borderDrawable.tintList = colorStateList;
            borderDrawable.invalidateShader = true;
            borderDrawable.invalidateSelf();
            this.d = borderDrawable;
            BorderDrawable currentBorder = this.d;
            Objects.requireNonNull(currentBorder);
            MaterialShapeDrawable shapeDrawable = this.b;
            Objects.requireNonNull(shapeDrawable);
            drawable = new LayerDrawable(new Drawable[]{currentBorder, shapeDrawable});
        } else {
            // A zero or negative width clears d, so no stale border stays referenced, and the
            // shape drawable is used alone.
            this.d = null;
            drawable = this.b;
        }
        ColorStateList sanitizeRippleColor = RippleColors.sanitizeRippleColor(rippleColor);
        // The same ripple becomes both c and e, and later calls to m() find it in c to recolor it.
        RippleDrawable rippleDrawable = new RippleDrawable(sanitizeRippleColor, drawable, null);
        this.c = rippleDrawable;
        this.e = rippleDrawable;
    }

    public RippleFabImpl(FloatingActionButton floatingActionButton, FloatingActionButton.b delegate) {
        super(floatingActionButton, delegate);
    }

    /**
     * Reports itself stateful unconditionally, so the view forwards drawable-state changes to it
     * whatever tint it holds.
     */
    public static final class StatefulShapeDrawable extends MaterialShapeDrawable {
        @Override
        public final boolean isStateful() {
            return true;
        }

        public StatefulShapeDrawable(ShapeAppearanceModel shapeAppearanceModel) {
            super(shapeAppearanceModel);
        }
    }
}
