/*
 * Drives a view's return from a back-gesture pose and works out the screen corner radius it should
 * match. The constructor reads two dimension resources, the minimum edge gap and the maximum
 * vertical translation, into final fields. createBackAnimator builds one AnimatorSet that brings
 * the target view held by the base class back to scale 1 and translation 0, and reveals a second
 * view when the set ends. getCornerRadius measures once per instance and then returns the cached
 * number.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.RoundedCorner;
import android.view.View;
import android.view.WindowInsets;

public final class BackAnimationHelper extends BackAnimationHelperBase<View> {
    public Rect startRect;
    /**
     * Null until getCornerRadius first runs; after that it holds the answer for every later call,
     * including a 0 computed while the window insets were still null.
     */
    public Integer cornerRadiusCache;
    public float progress;
    public Rect endRect;
    public final float maxTranslationY;
    public final float minEdgeGap;

    public BackAnimationHelper(View view) {
        super(view);
        Resources resources = view.getResources();
        minEdgeGap = resources.getDimension(MaterialDimens.m3_back_progress_main_container_min_edge_gap);
        maxTranslationY = resources.getDimension(MaterialDimens.m3_back_progress_main_container_max_translation_y);
    }

    /**
     * Each ObjectAnimator gets a single end value, so it animates from whatever scale or
     * translation the view has when the set starts; nothing here starts the set, so the caller
     * must start the returned AnimatorSet.
     */
    public final AnimatorSet createBackAnimator(final View view) {
        ObjectAnimator scaleX;
        ObjectAnimator scaleY;
        ObjectAnimator translationX;
        ObjectAnimator translationY;
        AnimatorSet animatorSet = new AnimatorSet();

        // 1. Scale X Animation
        Property property = View.SCALE_X;
        float[] floatArray = {1.0f};
        scaleX = ObjectAnimator.ofFloat(targetView, (Property<View, Float>) property, floatArray);

        // 2. Scale Y Animation
        Property property2 = View.SCALE_Y;
        float[] floatArray2 = {1.0f};
        scaleY = ObjectAnimator.ofFloat(targetView, (Property<View, Float>) property2, floatArray2);

        // 3. Translation X Animation
        Property property3 = View.TRANSLATION_X;
        float[] floatArray3 = {0.0f};
        translationX = ObjectAnimator.ofFloat(targetView, (Property<View, Float>) property3, floatArray3);

        // 4. Translation Y Animation
        Property property4 = View.TRANSLATION_Y;
        float[] floatArray4 = {0.0f};
        translationY = ObjectAnimator.ofFloat(targetView, (Property<View, Float>) property4, floatArray4);

        // Combine the animations into a single AnimatorSet
        animatorSet.playTogether(scaleX, scaleY, translationX, translationY);
        // The view passed in, not targetView, is made visible, and only after all four animators
        // finish; a null view is skipped.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
        return animatorSet;
    }

    public final int getCornerRadius() {
        if (cornerRadiusCache == null) {
            int[] location = new int[2];
            targetView.getLocationOnScreen(location);
            int i = 0;
            // Only a view at the top of the screen takes the display's rounded corners into account
            if (location[1] == 0 && Build.VERSION.SDK_INT >= 31) {
                WindowInsets rootWindowInsets = targetView.getRootWindowInsets();
                if (rootWindowInsets != null) {
                    RoundedCorner roundedCorner = rootWindowInsets.getRoundedCorner(0);
                    int radius = roundedCorner != null ? roundedCorner.getRadius() : 0;
                    RoundedCorner roundedCorner2 = rootWindowInsets.getRoundedCorner(1);
                    int max = Math.max(radius, roundedCorner2 != null ? roundedCorner2.getRadius() : 0);
                    RoundedCorner roundedCorner3 = rootWindowInsets.getRoundedCorner(3);
                    int radius2 = roundedCorner3 != null ? roundedCorner3.getRadius() : 0;
                    RoundedCorner roundedCorner4 = rootWindowInsets.getRoundedCorner(2);
                    if (roundedCorner4 != null) {
                        i = roundedCorner4.getRadius();
                    }
                    // Keeps the largest radius of the four corners, so corners of 0, 48, 48 and 0
                    // px yield 48; a corner the insets do not report counts as 0.
                    i = Math.max(max, Math.max(radius2, i));
                }
            }
            cornerRadiusCache = Integer.valueOf(i);
        }
        return cornerRadiusCache.intValue();
    }
}
