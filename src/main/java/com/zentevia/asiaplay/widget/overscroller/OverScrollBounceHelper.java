package com.zentevia.asiaplay.widget.overscroller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Touch-driven state machine. It stays idle until a drag pushes past an edge, over-scrolls while
 * the finger moves, then animates back before returning to idle. startAttributes and velocity are
 * shared fields that carry from one state to the next.
 */
public abstract class OverScrollBounceHelper implements View.OnTouchListener {

    public final OverScrollingState overScrollingState;
    public final BounceBackState bounceBackState;
    public final IdleState idleState;
    public final IOverScrollAdapter adapter;
    public final OverScrollStartAttributes startAttributes = new OverScrollStartAttributes();
    public float velocity; // unit: pixels/ms

    public IDecoratorState currentState;

    public OverScrollBounceHelper(IOverScrollAdapter adapter, final float bounceMin, final float friction, final float slow) {
        this.adapter = adapter;
        this.bounceBackState = new BounceBackState(bounceMin);
        this.overScrollingState = new OverScrollingState(friction, slow);
        this.idleState = new IdleState();
        currentState = idleState;
    }

    /**
     * currentState is assigned before onEnter, so onEnter may start work that later switches the
     * state again.
     */
    public void setState(IDecoratorState state) {
        currentState = state;
        state.onEnter();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only MOVE, UP and CANCEL are routed; DOWN and other actions return false, so the view
        // still handles them. Returning true consumes the event and keeps the view from scrolling
        // itself.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return currentState.onRelease(event);
            case MotionEvent.ACTION_MOVE:
                return currentState.onMove(event);
        }
        return false;
    }


    public abstract static class AnimationAttributes {
        /**
         * The property to be animated to create the bounce back.
         */
        public Property<View, Float> property;
        /**
         * The starting value for the animation (the current position for the
         * property).
         */
        public float startValue;
        /**
         * The size of the scrolling view along the relevant axis.
         */
        public float extent;

        /**
         * Instruct attributes to capture the{@code property.get} state of the
         * view and records {@code startValue} and {@code extent}.
         */
        public abstract void captureViewState(View view);
    }

    public abstract static class MotionAttributes {
        /**
         * The current start value of the property.
         */
        public float startValue;
        /**
         * The distance the pointer moved since the previous historical sample.
         */
        public float delta;
        /**
         * True if this motion is in the forward direction.
         */
        public boolean forward;

        /**
         * Inspect the motion event and update the attributes accordingly.
         *
         * @return true if this motion is usable
         */
        public abstract boolean detectMotion(View view, MotionEvent ev);
    }

    public static class OverScrollStartAttributes {
        public float startPosition;
        public boolean forward;
        public int pointerId;
    }

    /**
     * Represents the controller state and must respond to motion events.
     */
    public interface IDecoratorState {
        void onEnter();

        boolean onMove(MotionEvent event);

        boolean onRelease(MotionEvent event);
    }

    public class IdleState implements IDecoratorState {
        public final MotionAttributes motionAttributes = createMotionAttributes();

        @Override
        public void onEnter() {
            // implementation not necessary
        }

        @Override
        public boolean onMove(MotionEvent event) {
            View view = adapter.getView();
            if (!motionAttributes.detectMotion(view, event)) {
                return false;
            }

            // If the motion gesture is towards the nearer edge we can enter
            // 'bouncing' overscroll mode.
            if ((adapter.isAtStart() && motionAttributes.forward)
                    || (adapter.isAtEnd() && !motionAttributes.forward)) {
                // Remember the pointer and the translation at entry; the over-scroll ends when the
                // drag comes back across this position.
                startAttributes.pointerId = event.getPointerId(0);
                startAttributes.startPosition = motionAttributes.startValue;
                startAttributes.forward = motionAttributes.forward;

                setState(overScrollingState);
                // Handle this same event right away so the first step of the drag is not lost.
                return overScrollingState.onMove(event);
            }
            return false;
        }

        @Override
        public boolean onRelease(MotionEvent event) {
            return false;
        }
    }

    public class OverScrollingState implements IDecoratorState {
        /**
         * Each state has its own MotionAttributes, so samples taken in one state do not overwrite
         * those of another.
         */
        public final MotionAttributes motionAttributes = createMotionAttributes();
        /**
         * Divisors damping the drag when moving in the same or the opposite
         * direction as the over-scroll started.
         */
        public final float sameDirectionDamping;
        public final float oppositeDirectionDamping;

        public OverScrollingState(float same, float opposite) {
            sameDirectionDamping = same;
            oppositeDirectionDamping = opposite;
        }

        @Override
        public void onEnter() {
            // implementation not required
        }

        @Override
        public boolean onMove(MotionEvent event) {
            // Either something went wrong or the user added another finger.
            // Fail safe and get out of here.
            if (startAttributes.pointerId != event.getPointerId(0)) {
                // Any change of the first pointer ends tracking and starts the bounce back.
                setState(bounceBackState);
                return true;
            }

            final View view = adapter.getView();

            // Otherwise continue tracking the motion.
            if (!motionAttributes.detectMotion(view, event)) {
                // Events without a usable horizontal motion are still consumed while
                // over-scrolling.
                return true;
            }

            // Apply the damped movement to the current position.
            final float dampedDelta = motionAttributes.delta / (motionAttributes.forward == startAttributes.forward ? sameDirectionDamping : oppositeDirectionDamping);
            // With the default dampings, a 30 px drag away from the edge moves the view 10 px,
            // while a 30 px drag back moves it the full 30 px.
            final float offset = motionAttributes.startValue
                    + dampedDelta;

            // Finger moved past the start place
            if ((startAttributes.forward && !motionAttributes.forward && offset <= startAttributes.startPosition)
                    || (!startAttributes.forward && motionAttributes.forward && offset >= startAttributes.startPosition)) {
                // Spring end
                applyOffsetWithEvent(view, startAttributes.startPosition, event);
                // The view snaps to the start position and returns to idle with no bounce
                // animation.
                setState(idleState);
                return true;
            }

            // Stop our parents from trying to intercept now that we're moving
            // the view.
            if (view.getParent() != null) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
            }

            // History is non-empty here because detectMotion returned true.
            long timeDiff = event.getEventTime() - event.getHistoricalEventTime(0);
            if (timeDiff > 0) {
                // Damped pixels per millisecond. It is written only here, so the bounce uses the
                // latest sample with a positive time step.
                velocity = dampedDelta / timeDiff;
            }

            applyOffset(view, offset);
            return true;
        }

        @Override
        public boolean onRelease(MotionEvent event) {
            setState(bounceBackState);
            return true;
        }
    }

    public class BounceBackState implements IDecoratorState, Animator.AnimatorListener {
        /**
         * Use a decelerate interpolation for the first portion of the bounce back.
         */
        public final Interpolator interpolator = new DecelerateInterpolator();
        public final AnimationAttributes attributes;
        /**
         * The constant max movement for the over scroll.
         */
        public final float bounceDistance;

        public final float maxDistance;

        public BounceBackState(float bounce) {
            bounceDistance = bounce;
            // bounceDistance keeps the sign of the value passed in; the default -2 gives a
            // maxDistance of -4.
            maxDistance = 2 * bounceDistance;
            attributes = createAnimationAttributes();
        }

        @Override
        public void onEnter() {

            final Animator animator = createAnimator();
            animator.addListener(this);
            animator.start();
        }

        @Override
        public boolean onMove(MotionEvent event) {
            // We should be animating at this point; swallow the event.
            return true;
        }

        @Override
        public boolean onRelease(MotionEvent event) {
            // We should be animating at this point; swallow the event.
            return true;
        }

        /**
         * Runs on entering the bounce state. captureViewState must come first, because the fling
         * end point is built from the captured startValue.
         */
        public Animator createAnimator() {
            final View changeView = adapter.getView();

            attributes.captureViewState(changeView);

            // Fling further only when there is a velocity that does not point
            // back towards the start position.
            if (velocity != 0.0f &&
                    !((velocity < 0 && startAttributes.forward) ||
                            (velocity > 0 && !startAttributes.forward))) {

                // Note: the interpolator traveling distance is always [0, 1]
                // normalize the distance to animator scale and multiply with duration
                final float tempDuration = -velocity / bounceDistance;
                // A negative quotient is clamped to a zero-length fling. With bounceDistance -2, a
                // velocity of 4 px/ms gives 2 ms.
                final float springbackDuration = (tempDuration < 0) ? 0 : tempDuration;

                // The result always has the opposite sign of maxDistance; with maxDistance -4 and
                // a velocity of 4, the fling adds 4 px.
                float flingDistance = -velocity * velocity / maxDistance;

                final float bounceBoundValue = flingDistance + attributes.startValue;

                // fling to the bound
                ObjectAnimator fling = ObjectAnimator.ofFloat(changeView, attributes.property, bounceBoundValue);
                fling.setDuration((int) springbackDuration);
                fling.setInterpolator(interpolator);

                // springback to the initial place
                ObjectAnimator springback = createSettleAnimator(bounceBoundValue);

                AnimatorSet animatorSet = new AnimatorSet();
                // The settle starts where the fling ends, then returns to the recorded start
                // position.
                animatorSet.playSequentially(fling, springback);
                return animatorSet;
            }

            // scroll the view back to the very start position
            return createSettleAnimator(attributes.startValue);
        }

        /**
         * from only sizes the duration. The animator starts at the property's current value and
         * always ends at the start position recorded when the over-scroll began.
         */
        public final ObjectAnimator createSettleAnimator(float from) {

            final View changeView = adapter.getView();
            // normalize the distance to animator scale and multiply with duration
            final float animatorDuration = (Math.abs(from) / attributes.extent) * 800.0F;

            ObjectAnimator springback = ObjectAnimator.ofFloat(changeView, attributes.property, startAttributes.startPosition);
            // ensure the duration is at least 200ms for the start to land animation
            springback.setDuration(Math.max((int) animatorDuration, 200));
            springback.setInterpolator(interpolator);
            return springback;
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Only a completed animation returns to idle; moves during the animation are
            // swallowed.
            setState(idleState);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    public abstract MotionAttributes createMotionAttributes();

    public abstract AnimationAttributes createAnimationAttributes();

    public abstract void applyOffset(View view, float offset);

    public abstract void applyOffsetWithEvent(View view, float offset, MotionEvent event);

}
