/*
 * Binds the generic over-scroll bounce state machine to the X axis. Drags are measured from
 * horizontal touch deltas, and the view is displaced and animated through translationX.
 * Constructing the helper installs it as the view's touch listener and turns off the platform
 * over-scroll effect, so creating the object is enough to switch bouncing on.
 */
package com.zentevia.asiaplay.widget.overscroller;

import android.view.MotionEvent;
import android.view.View;

public class HorizontalOverScrollBounceHelper extends OverScrollBounceHelper {
    public HorizontalOverScrollBounceHelper(final IOverScrollAdapter adapter) {
        // Defaults: a drag toward the over-scroll is divided by 3, a drag back is divided by 1,
        // and the bounce distance is -2.
        this(adapter, 3, 1, -2);
    }

    public HorizontalOverScrollBounceHelper(final IOverScrollAdapter adapter, float speed, float slow, float bounceMin) {
        super(adapter, bounceMin, speed, slow);
        adapter.getView().setOnTouchListener(this);
        adapter.getView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public AnimationAttributes createAnimationAttributes() {
        return new AnimationAttributesHorizontal();
    }

    @Override
    public MotionAttributes createMotionAttributes() {
        return new MotionAttributesHorizontal();
    }

    @Override
    public void applyOffset(View view, final float offset) {
        // The translation leaves the view's measured size unchanged.
        view.setTranslationX(offset);
    }

    @Override
    public void applyOffsetWithEvent(View view, final float offset, MotionEvent event) {
        view.setTranslationX(offset);
        // Shifts the event so that its X equals the offset just applied.
        event.offsetLocation(offset - event.getX(0), 0);
    }

    public static class AnimationAttributesHorizontal extends AnimationAttributes {
        public AnimationAttributesHorizontal() {
            property = View.TRANSLATION_X;
        }

        @Override
        public void captureViewState(View view) {
            startValue = view.getTranslationX();
            extent = view.getWidth();
        }
    }

    public static class MotionAttributesHorizontal extends MotionAttributes {
        @Override
        public boolean detectMotion(View view, MotionEvent event) {
            if (event.getHistorySize() == 0)
                return false;

            // Compares the current sample with the oldest historical sample in this batch; when
            // the two deltas are equal, the motion counts as horizontal.
            float deltaY = event.getY(0) - event.getHistoricalY(0, 0);
            float deltaX = event.getX(0) - event.getHistoricalX(0, 0);

            // We require a motion to be mostly horizontal.
            if (Math.abs(deltaX) < Math.abs(deltaY))
                return false;

            startValue = view.getTranslationX();
            delta = deltaX;
            forward = deltaX > 0;
            return true;
        }
    }

}
