// Stand-in for aakira's expandable-layout ExpandableLinearLayout (no registry serves it): a
// LinearLayout that opens to the full height of its children or closes to nothing, animating the
// height over the set duration and telling its listener each step.
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {
    private int duration = 300;
    private boolean expanded;
    private ValueAnimator animator;
    /** The height shown while an animation runs; -1 when none runs. */
    private int animatedHeight = -1;
    private ExpandableLayoutListener listener;

    public ExpandableLinearLayout(Context context) {
        super(context);
    }

    /**
     * The library reads its ael_ XML attributes here, such as duration and starting expanded, but
     * this stub passes attrs only to LinearLayout. A view inflated from XML therefore always
     * starts closed with the 300 ms default, and only its height is ever animated.
     */
    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        if (expanded) {
            return;
        }
        expanded = true;
        if (listener != null) {
            listener.onPreOpen();
        }
        animateHeight(getHeight(), measureContentHeight());
    }

    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        if (listener != null) {
            listener.onPreClose();
        }
        animateHeight(getHeight(), 0);
    }

    /**
     * Measures the children again after they changed (views added, removed or shown), so the open
     * height fits them; an animation under way ends at its target.
     */
    public void initLayout() {
        if (animator != null) {
            animator.end();
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = animatedHeight >= 0 ? animatedHeight : (expanded ? getMeasuredHeight() : 0);
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    private int measureContentHeight() {
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }

    private void animateHeight(int from, final int to) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            animatedHeight = (int) animation.getAnimatedValue();
            requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                animatedHeight = -1;
                animator = null;
                requestLayout();
                if (listener != null) {
                    listener.onAnimationEnd();
                    if (expanded) {
                        listener.onOpened();
                    } else {
                        listener.onClosed();
                    }
                }
            }
        });
        animator.start();
    }
}
