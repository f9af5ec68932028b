/*
 * Shows a reminder popup just below an anchor view inside a ClipRectRelativeLayout container. The
 * inner content grows from zero to its dimension-resource size and shrinks back when hidden.
 * show() builds the content only while inflated is false: it positions the content under the
 * anchor with margins and wires the close and action buttons. In highlight mode it also adds a
 * shadow with a clear cut-out over the anchor that passes taps through to it. It then starts a
 * delayed grow animation, but only if the container was not already visible. hide() clears
 * inflated so the next show() rebuilds everything, cancels a stored grow animation, and runs a
 * shrink that leaves the container GONE.
 */
package com.zentevia.asiaplay.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.view.ClipRectRelativeLayout;

public class SignUpPopupReminderControl {

    /**
     * Set once show() has built the content, and reset by hide(), so a show after a hide inflates
     * again with the new texts and anchor position.
     */
    public boolean inflated;
    public ClipRectRelativeLayout container;
    public MainActivity activity;
    public TextView messageView, actionButton;
    public View closeButton;
    /**
     * Fixed at construction. When true, the container carries the shadow and cut-out and the
     * content is placed by its own margins. When false, the container itself is sized and moved to
     * the popup.
     */
    public boolean highlight;
    /**
     * Latest grow animator from show(), kept so hide() can cancel it. The animator's own callbacks
     * never clear it, so after growth finishes it still refers to the finished animator.
     */
    private ValueAnimator growAnimator;

    public SignUpPopupReminderControl(MainActivity activity, ClipRectRelativeLayout container, boolean highlight) {
        this.container = container;
        this.activity = activity;
        this.highlight = highlight;
    }

    public void hide() {
        inflated = false;
        // Listeners are removed before cancel so the grow animator's onAnimationCancel cannot snap
        // the content to full size and set the container VISIBLE again.
        if (growAnimator != null) {
            growAnimator.removeAllListeners();
            growAnimator.cancel();
            growAnimator = null;
            // A cancel during the 700 ms start delay leaves the container INVISIBLE, as set in
            // show(). Making it GONE here also means the shrink below is skipped.
            if (container.getVisibility() == View.INVISIBLE) {
                container.setVisibility(View.GONE);
            }
        }
        // The shrink runs only from a fully visible container. Progress goes from 1 to 0 and
        // scales both sides, so a 300 by 120 px size at progress 0.5 becomes 150 by 60.
        if (container.getVisibility() == View.VISIBLE) {
            final View inner = container.findViewById(R.id.notification_reminder_inner);
            final int height = container.getResources().getDimensionPixelSize(R.dimen.signup_reminder_height);
            final int width = container.getResources().getDimensionPixelSize(R.dimen.signup_reminder_width);
            ValueAnimator widthAnimator = ValueAnimator.ofFloat(1, 0);
            widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (float) animation.getAnimatedValue();
                    inner.getLayoutParams().height = (int) (height * progress);
                    inner.getLayoutParams().width = (int) (width * progress);
                    inner.setLayoutParams(inner.getLayoutParams());
                }
            });
            widthAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    container.setVisibility(View.GONE);
                    // End and cancel both leave the container GONE and put the inner view back to
                    // full size, so its params are not left at zero.
                    inner.getLayoutParams().height = height;
                    inner.getLayoutParams().width = width;
                    inner.setLayoutParams(inner.getLayoutParams());
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    container.setVisibility(View.GONE);
                    inner.getLayoutParams().height = height;
                    inner.getLayoutParams().width = width;
                    inner.setLayoutParams(inner.getLayoutParams());
                }
            });
            widthAnimator.setDuration(400);
            widthAnimator.start();
        }
    }

    public boolean isShowing() {
        return container != null && container.getVisibility() == View.VISIBLE;
    }

    /**
     * Widens the close button's hit rect, taken in its parent's coordinates, by forward pixels on
     * every side through a TouchDelegate on the parent. It must run after layout, or the hit rect
     * is empty.
     */
    public final void expandCloseTouchArea(int forward) {
        Rect bounds = new Rect();
        closeButton.getHitRect(bounds);
        bounds.left -= forward;
        bounds.bottom += forward;
        bounds.right += forward;
        bounds.top -= forward;
        ((View) closeButton.getParent()).setTouchDelegate(new TouchDelegate(bounds, closeButton));
    }

    public final void onCloseClicked(View.OnClickListener closeListener, View view) {
        // Hiding comes before the caller's listener, so the listener already sees inflated as
        // false.
        hide();
        if (closeListener != null) {
            closeListener.onClick(view);
        }
    }

    /**
     * Returns true only when the container was not VISIBLE on entry and a grow animation was
     * started.
     */
    public boolean show(View anchorView, CharSequence header, CharSequence text, CharSequence actionText, String landingUrl, View.OnClickListener actionListener, View.OnClickListener closeListener) {

        if (!inflated) {
            container.removeAllViews();
            container.setClipRect(null);
            int[] location = new int[2];
            // Screen coordinates are used unchanged as margins, as the clip rect and for touch
            // tests, so they match only when the container's origin sits at the screen's origin.
            anchorView.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            if (highlight) {
                container.setupBackgroundShadow(anchorView.getResources().getColor(R.color.cast_intro_cover));
            }
            Rect anchorAreaOnGround = new Rect(x, y, x + anchorView.getMeasuredWidth(), y + anchorView.getMeasuredHeight());
            // Half the gap between the touch size and the button size: a 48 px touch size and a 24
            // px button give 12 on each side, so the touch area becomes 48 px square.
            int arrowWidth = (anchorView.getResources().getDimensionPixelSize(R.dimen.signup_reminder_close_button_touch_size) - anchorView.getResources().getDimensionPixelSize(R.dimen.signup_reminder_close_button_size)) / 2;
            // Posted so the hit rect is read after the new content has been laid out.
            container.post(() -> expandCloseTouchArea(arrowWidth));
            // Approach to give a clear background around anchorView.
            if (highlight) {
                container.setClipRect(anchorAreaOnGround);
            }
            container.setClickable(true);
            View content = LayoutInflater.from(container.getContext()).inflate(R.layout.signup_reminder, container, false);
            if (highlight) {
                // The content is sized from the dimension resources and placed just below the
                // anchor's bottom edge by its margins.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(anchorView.getResources().getDimensionPixelSize(R.dimen.signup_reminder_width), anchorView.getResources().getDimensionPixelSize(R.dimen.signup_reminder_height));
                layoutParams.leftMargin = x;
                layoutParams.topMargin = y + anchorView.getMeasuredHeight();
                content.setLayoutParams(layoutParams);
            } else {
                content.setLayoutParams(new RelativeLayout.LayoutParams(anchorView.getResources().getDimensionPixelSize(R.dimen.signup_reminder_width), anchorView.getResources().getDimensionPixelSize(R.dimen.signup_reminder_height)));
                // Here the container itself takes the popup size and position, and the content
                // fills it.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
                layoutParams.width = anchorView.getResources().getDimensionPixelSize(R.dimen.signup_reminder_width);
                layoutParams.height = anchorView.getResources().getDimensionPixelSize(R.dimen.signup_reminder_height);
                layoutParams.leftMargin = x;
                layoutParams.topMargin = y + anchorView.getMeasuredHeight();
                container.setLayoutParams(layoutParams);
            }
            // This id is how hide() and the grow animation find the content again.
            content.setId(R.id.notification_reminder_inner);
            container.addView(content);

            messageView = (TextView) content.findViewById(R.id.message);
            actionButton = (TextView) content.findViewById(R.id.button_action);
            closeButton = content.findViewById(R.id.button_close);
            closeButton.setOnClickListener((view) -> onCloseClicked(closeListener, view));
            // With no landingUrl the action button gets no click listener, so actionListener is
            // never called.
            if (landingUrl != null) {
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(landingUrl));
                        activity.startActivity(intent);
                        if (actionListener != null)
                            actionListener.onClick(v);
                    }
                });
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();

            // The newline is added whenever the header is non-empty, even if the text is empty.
            if (!TextUtils.isEmpty(header)) {
                builder.append(header);
                builder.append("\n");
            }
            if (!TextUtils.isEmpty(text)) {
                builder.append(text);
            }
            messageView.setText(builder);
            actionButton.setText(actionText);
            if (highlight) {
                // Only an ACTION_UP inside the anchor's rect is consumed and passed on as a click
                // on the anchor. Other events return false and fall to the clickable container.
                container.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        int eventX = (int) event.getX();
                        int eventY = (int) event.getY();
                        if (anchorAreaOnGround.contains(eventX, eventY)) {
                            anchorView.performClick();
                            return true;
                        }
                    }
                    return false;
                });
            }
            inflated = true;
        }
        boolean willShow;
        if (container.getVisibility() != View.VISIBLE) {
            willShow = true;
        } else {
            willShow = false;
        }
        // The container is set VISIBLE and laid out, then, when growing, set INVISIBLE further
        // down. It keeps its layout but shows nothing until onAnimationStart makes it visible at
        // zero size.
        container.setVisibility(View.VISIBLE);
        container.requestLayout();
        if (willShow) {
            final View inner = container.findViewById(R.id.notification_reminder_inner);
            final int height = anchorView.getResources().getDimensionPixelSize(R.dimen.signup_reminder_height);
            final int width = anchorView.getResources().getDimensionPixelSize(R.dimen.signup_reminder_width);
            ValueAnimator widthAnimator = ValueAnimator.ofFloat(0, 1);
            widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (float) animation.getAnimatedValue();
                    inner.getLayoutParams().height = (int) (height * progress);
                    inner.getLayoutParams().width = (int) (width * progress);
                    inner.setLayoutParams(inner.getLayoutParams());
                }
            });
            widthAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    container.setVisibility(View.VISIBLE);
                    inner.getLayoutParams().height = 0;
                    inner.getLayoutParams().width = 0;
                    inner.setLayoutParams(inner.getLayoutParams());
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    container.setVisibility(View.VISIBLE);
                    inner.getLayoutParams().height = height;
                    inner.getLayoutParams().width = width;
                    inner.setLayoutParams(inner.getLayoutParams());
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    container.setVisibility(View.VISIBLE);
                    inner.getLayoutParams().height = height;
                    inner.getLayoutParams().width = width;
                    inner.setLayoutParams(inner.getLayoutParams());
                }
            });
            container.setVisibility(View.INVISIBLE);
            widthAnimator.setDuration(400);
            // Shows nothing for 700 ms, then grows over 400 ms. A hide() during this window takes
            // the INVISIBLE branch in hide().
            widthAnimator.setStartDelay(700);
            growAnimator = widthAnimator;
            widthAnimator.start();
        }
        return willShow;
    }
}
