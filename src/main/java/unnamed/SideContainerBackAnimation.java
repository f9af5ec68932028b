/*
 * Provides three operations: scaleToProgress sets container and child scales for a back-gesture
 * progress value, animateSlideOut translates the container off its attached edge, and resetScale
 * animates the scale back to 1. scaleToProgress and animateSlideOut find the attached side from
 * gravity resolved against the view's layout direction, and scaling uses three pixel distances
 * read from dimension resources at construction.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Scales and slides a side container while a back gesture is in progress. */
public final class SideContainerBackAnimation extends BackAnimationBase<View> {

  /**
   * Largest size change in pixels at full progress; scaleToProgress divides it by the view's width
   * or height to get a scale ratio.
   */
  public final float maxScaleXShrinkDistance;
  public final float maxScaleXGrowDistance;
  public final float maxScaleYDistance;

  public SideContainerBackAnimation(View view) {
    super(view);

    Resources resources = view.getResources();
    this.maxScaleXShrinkDistance =
        resources.getDimension(
            DimenResources.m3_back_progress_side_container_max_scale_x_distance_shrink);
    this.maxScaleXGrowDistance =
        resources.getDimension(DimenResources.m3_back_progress_side_container_max_scale_x_distance_grow);
    this.maxScaleYDistance =
        resources.getDimension(DimenResources.m3_back_progress_side_container_max_scale_y_distance);
  }

  /**
   * Animates the container's X and Y scale and each child's Y scale back to 1 over resetDuration;
   * child X scale is not animated here.
   */
  public final void resetScale() {
    if (getTarget() == null) {
      return;
    }
    AnimatorSet set = new AnimatorSet();
    set.playTogether(
        ObjectAnimator.ofFloat(view, View.SCALE_X, 1),
        ObjectAnimator.ofFloat(view, View.SCALE_Y, 1));
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) this.view;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        set.playTogether(
            ObjectAnimator.ofFloat(
                viewGroup.getChildAt(i),View.SCALE_Y,1));
      }
    }
    set.setDuration(resetDuration);
    set.start();
  }
  public final void animateSlideOut(
      @NonNull BackEventInfo backEvent, int gravity, @Nullable AnimatorListenerAdapter listener,
      @Nullable ValueAnimator.AnimatorUpdateListener updateListener) {
    // Swipe edge 0 is the left edge.
    boolean isSwipeLeft = backEvent.swipeEdge == 0;
    // Resolving gravity against the layout direction maps START and END to the correct physical
    // side in right-to-left layouts.
    boolean isLeftSheet =
        (Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection()) & Gravity.LEFT) == Gravity.LEFT;
    int containerWidth = view.getWidth();
    float scaledWidth = containerWidth * view.getScaleX();

    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    int margin = 0;
    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
      margin =
          isLeftSheet
              ?  marginLayoutParams.leftMargin
              :  marginLayoutParams.rightMargin;
    }

    // The distance needed to clear the edge, taken from the current scaled width. Example: width
    // 300 at scaleX 0.9 with a 16 px margin gives 286, so a left sheet moves to -286.
    float positionXDiff = scaledWidth + margin;

    ObjectAnimator animator =
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, isLeftSheet ? -positionXDiff : positionXDiff);

    if (updateListener != null) {
      animator.addUpdateListener(updateListener);
    }

    animator.setInterpolator(new SlideOutInterpolator());
    animator.setDuration(
        AnimationMath.lerpRounded(
            backEvent.progress, maxDuration,minDuration));
    // SlideOutListener is added before the caller's listener, so it gets each callback first.
    animator.addListener(new SlideOutListener(this, isSwipeLeft, gravity));
    if (listener != null) {
      animator.addListener(listener);
    }
    animator.start();
  }

  /**
   * Progress is first eased by the interpolator. When the swipe edge matches the attached side,
   * the X ratio grows the width; otherwise it shrinks it. A zero width or height returns early,
   * which also avoids dividing by zero.
   */
  public final void scaleToProgress(float backProgress, int gravity, boolean fromLeft) {
    backProgress = interpolator.getInterpolation(backProgress);
    boolean isLeftSheet =
        (Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection()) & Gravity.LEFT) == Gravity.LEFT;
    boolean scaleFromLeft = fromLeft==isLeftSheet;
    int containerWidth = view.getWidth();
    int containerHeight = view.getHeight();
    if (containerWidth <= 0 || containerHeight <= 0) {
      return;
    }

    // Example: height 800 with a Y distance of 40 gives 0.05, so scaleY moves from 1 toward 0.95;
    // width 400 with a grow distance of 20 lets scaleX move toward 1.05.
    float pivotYRatio = maxScaleYDistance / containerHeight;
    float pivotXShrinkRatio = maxScaleXShrinkDistance / containerWidth;
    float pivotXGrowRatio = maxScaleXGrowDistance / containerWidth;

    // The pivot sits on the attached edge, so that edge stays in place while the container scales.
    float scalePivotX =
        isLeftSheet
            ? 0
            :  containerWidth;
    view.setPivotX(scalePivotX);
     float scaleXRatio =
        scaleFromLeft
            ? pivotXGrowRatio
            :  -pivotXShrinkRatio;
    float scaleXDelta = AnimationMath.lerp(0, scaleXRatio, backProgress);
    float scaleX = 1 + scaleXDelta;
    view.setScaleX(scaleX);
float scaleY = 1 - AnimationMath.lerp(0, pivotYRatio, backProgress);

    view.setScaleY(scaleY);

    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) this.view;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        View childAt = viewGroup.getChildAt(i);
        // Child pivots are in each child's own coordinates. containerWidth minus the child's left
        // for a left sheet, or minus its left for a right sheet, marks the container's far edge,
        // and pivot Y marks the container's top.
        if ( isLeftSheet)
          scalePivotX = containerWidth - childAt.getRight() + childAt.getWidth();
        else
          scalePivotX = - childAt.getLeft() ;

        childAt.setPivotX(scalePivotX);
        childAt.setPivotY(-childAt.getTop());
        // Children shrink in X by the container's growth, and their Y scale is scaleX/scaleY times
        // that. Example: scaleX 1.05, scaleY 0.95 and child X 0.95 give child Y 1.05; when the
        // container narrows, child X stays 1.
        float childScaleX = scaleFromLeft ? 1f - scaleXDelta : 1f;
        float childScaleY = scaleY != 0 ? scaleX / scaleY * childScaleX : 1f;
        childAt.setScaleX(childScaleX);
        childAt.setScaleY(childScaleY);
      }
    }

  }
}
