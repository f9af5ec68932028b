/*
 * Transition that animates a TextView's scale. Both capture methods record scaleX under one key,
 * and createAnimator builds a float animator between the recorded values that
 * TextScaleUpdateListener applies to the end view on every frame.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import java.util.Map;

public final class TextScaleTransition extends Transition {

    @Override
    public final void captureStartValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        // Views that are not TextViews record nothing, so a missing value later counts as 1.0.
        if (view instanceof TextView) {
            TextView textview = (TextView) view;
            transitionValues.values.put("android:textscale:scale", Float.valueOf(textview.getScaleX()));
        }
    }

    @Override
    public final void captureEndValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (view instanceof TextView) {
            TextView textview = (TextView) view;
            transitionValues.values.put("android:textscale:scale", Float.valueOf(textview.getScaleX()));
        }
    }

    @Override
    public final Animator createAnimator(ViewGroup sceneRoot, @Nullable TransitionValues startValues,
                                         @Nullable TransitionValues endValues) {
        // Returns null, meaning no animation, unless both value sets exist and both views are
        // TextViews.
        if (startValues != null && endValues != null) {
            View startView = startValues.view;
            if (startView instanceof TextView) {
                View endView = endValues.view;
                if (endView instanceof TextView) {
                    TextView endTextView = (TextView) endView;

                    Map startMap = startValues.values;
                    Map endMap = endValues.values;
                    float startScale = 1.0F;
                    // A missing recorded scale counts as 1.0, the unscaled size.
                    float endScale = 1.0F;
                    if (startMap.get("android:textscale:scale") != null)
                        startScale = (Float) startMap.get("android:textscale:scale");
                    if (endMap.get("android:textscale:scale") != null)
                        endScale = (Float) endMap.get("android:textscale:scale");
                    // Example: a start of 1.0 and an end of 1.5 animate from 1.0 to 1.5. Equal
                    // scales need no animator and fall through to null.
                    if (startScale != endScale) {
                        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startScale, endScale);
                        // Only scaleX is recorded, but the listener sets both axes to the animated
                        // value, so a view whose X and Y scales differed ends up uniform.
                        valueAnimator.addUpdateListener(new TextScaleUpdateListener(endTextView));
                        return valueAnimator;
                    }
                }
            }
        }
        return null;
    }
}
