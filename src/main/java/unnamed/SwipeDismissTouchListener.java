/*
 * Lets a view be dragged horizontally and either dismissed or snapped back. DOWN records the start
 * point and opens a VelocityTracker. MOVE turns into a swipe once the drag passes the touch slop
 * and is mostly horizontal; from then on it moves and fades the view. UP decides dismissal from
 * distance or fling speed and animates the view out or back. CANCEL animates it back. The down
 * point, swipe flag, offset and tracker are shared across events and reset after UP or CANCEL.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

public class SwipeDismissTouchListener implements View.OnTouchListener {
    public float downX;
    public float downY;
    public boolean swiping;
    public int slopDirection;
    public VelocityTracker velocityTracker;
    public float swipeOffset;
    /**
     * Starts at 1, so the alpha division cannot divide by zero before the width has been read.
     */
    public int viewWidth = 1;
    public final int touchSlop;
    public final int minFlingVelocity;
    public final int maxFlingVelocity;
    public final long animationDuration;
    public final View view;
    public final SwipeDismissCallbacks callback;

    public SwipeDismissTouchListener(View view, SwipeDismissCallbacks callbacks) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(view.getContext());
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        // The platform minimum is scaled up 16 times; a minimum of 50 px/s becomes 800 px/s, so
        // slow flings do not dismiss.
        this.minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity() * 16;
        this.maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        this.animationDuration = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.view = view;
        this.callback = callbacks;
    }

    /**
     * Animates from the current translation and alpha to the targets f and f2.
     * ScaleAlphaAnimatorListener gets each start and its delta; going from translation 120 to 0,
     * the delta is -120.
     */
    public final void animateTo(float f, float f2, DismissAnimatorListener dismissListener) {
        float translationX = getTranslationX();
        float alpha = this.view.getAlpha();
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimatorOfFloat.setDuration(this.animationDuration);
        valueAnimatorOfFloat.addUpdateListener(new ScaleAlphaAnimatorListener(this, translationX, f - translationX, alpha, f2 - alpha));
        // Only the dismiss path passes a listener to be told when the animation ends.
        if (dismissListener != null) {
            valueAnimatorOfFloat.addListener(dismissListener);
        }
        valueAnimatorOfFloat.start();
    }

    /**
     * onTouch and animateTo reach the translation only through these overridable accessors.
     */
    public float getTranslationX() {
        return this.view.getTranslationX();
    }

    public void setTranslationX(float f) {
        this.view.setTranslationX(f);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Shifts the event's local x by the distance already swiped, so it reads as if the view
        // had not moved.
        event.offsetLocation(this.swipeOffset, 0.0f);
        View view = this.view;
        // Width is re-read on each touch until it is at least 2, which covers a view that was not
        // yet laid out.
        if (this.viewWidth < 2) {
            this.viewWidth = view.getWidth();
        }
        int actionMasked = event.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            this.downX = event.getRawX();
            this.downY = event.getRawY();
            this.callback.getClass();
            this.velocityTracker = VelocityTracker.obtain();
            this.velocityTracker.addMovement(event);
            // Returns false so the view still gets the DOWN for its own click handling.
            return false;
        }
        if (actionMasked == MotionEvent.ACTION_UP) {
            // An UP with no tracked DOWN does nothing.
            if (this.velocityTracker != null) {
                float deltaX = event.getRawX() - this.downX;
                this.velocityTracker.addMovement(event);
                this.velocityTracker.computeCurrentVelocity(1000);
                float velocityX = this.velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(this.velocityTracker.getYVelocity());
                boolean dismiss;
                boolean dismissRight;
                // Distance rule: with width 400, a swipe of more than 200 px dismisses toward the
                // drag. The fling rule instead needs swiping, a speed between the scaled minimum
                // and the maximum, and more horizontal than vertical speed.
                if (Math.abs(deltaX) > this.viewWidth / 2 && this.swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0.0f;
                } else if (this.minFlingVelocity <= absVelocityX && absVelocityX <= this.maxFlingVelocity
                        && absVelocityY < absVelocityX && absVelocityY < absVelocityX && this.swiping) {
                    // A fling only dismisses when it goes the same way as the drag.
                    dismiss = (velocityX < 0.0f) == (deltaX < 0.0f);
                    // The direction comes from the x velocity, which the check above keeps
                    // matching the drag.
                    dismissRight = this.velocityTracker.getXVelocity() > 0.0f;
                } else {
                    dismiss = false;
                    dismissRight = false;
                }
                if (dismiss) {
                    // Slides a full width off in that direction while alpha goes to 0.
                    animateTo(dismissRight ? this.viewWidth : -this.viewWidth, 0.0f, new DismissAnimatorListener(this));
                } else if (this.swiping) {
                    // A swiped but undismissed view snaps back to 0 at full alpha. A plain tap
                    // causes no animation.
                    animateTo(0.0f, 1.0f, null);
                }
                VelocityTracker tracker = this.velocityTracker;
                if (tracker != null) {
                    tracker.recycle();
                }
                // Clears the gesture state so the next DOWN starts fresh.
                this.velocityTracker = null;
                this.swipeOffset = 0.0f;
                this.downX = 0.0f;
                this.downY = 0.0f;
                this.swiping = false;
                return false;
            }
            return false;
        }
        if (actionMasked == MotionEvent.ACTION_MOVE) {
            VelocityTracker tracker = this.velocityTracker;
            if (tracker != null) {
                tracker.addMovement(event);
                float deltaX = event.getRawX() - this.downX;
                float deltaY = event.getRawY() - this.downY;
                float absDeltaX = Math.abs(deltaX);
                int touchSlop = this.touchSlop;
                // Example: with slop 16, deltaX 30 and deltaY 10, 30 > 16 and 10 < 15, so swiping
                // starts.
                if (absDeltaX > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2.0f) {
                    this.swiping = true;
                    // Keeps the signed slop so the translation starts near 0 instead of jumping:
                    // deltaX 30 gives translation 14.
                    this.slopDirection = deltaX > 0.0f ? touchSlop : -touchSlop;
                    // Stops parent views from taking over the gesture once the swipe has begun.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // Cancel the touch already delivered to the view now that a swipe has started.
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT | MotionEvent.ACTION_CANCEL);
                    view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                if (this.swiping) {
                    this.swipeOffset = deltaX;
                    setTranslationX(deltaX - this.slopDirection);
                    // Example: width 400 and deltaX 100 give alpha 1 - 200/400 = 0.5. At half the
                    // width the view is fully transparent.
                    view.setAlpha(Math.max(0.0f, Math.min(1.0f, 1.0f - Math.abs(deltaX) * 2.0f / this.viewWidth)));
                    // Consumes MOVE events only while swiping.
                    return true;
                }
            }
            return false;
        }
        // A cancel matters only for a gesture that is being tracked; the view is animated back and
        // the state reset.
        if (actionMasked == MotionEvent.ACTION_CANCEL && this.velocityTracker != null) {
            animateTo(0.0f, 1.0f, null);
            this.velocityTracker.recycle();
            this.velocityTracker = null;
            this.swipeOffset = 0.0f;
            this.downX = 0.0f;
            this.downY = 0.0f;
            this.swiping = false;
            return false;
        }
        return false;
    }
}
