/*
 * Controls how a dialog fragment enters and leaves, based on the AnimationType that a subclass
 * returns in onCreate. With a spring transition, onViewCreated drives a spring from 0 to 1, which
 * maps to a vertical translation shrinking to 0. Later close requests drive the spring back to 0,
 * and the real dismiss is posted from the at-rest listener. The viewDestroyed flag stops that
 * delayed dismiss from running after the view is gone. With the ANIM implementation, onStart
 * applies a window animation style instead.
 */
package com.zentevia.asiaplay.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cache.CommonCache;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;

/**
 * Dialog fragment that, with AnimationType.TRANSITION, either animates in with a spring and
 * defers dismissal until the spring comes to rest, or uses a window animation style.
 */
public abstract class SpringDialogFragment2 extends BaseDialogFragment {

    /**
     * Set in onDestroyView and read by the delayed dismiss posted from onSpringAtRest.
     */
    public boolean viewDestroyed = false;

    public AnimationType animationEffect = AnimationType.NONE;
    /**
     * Defaults to SPRING; a subclass can switch it to ANIM before onViewCreated and onStart read
     * it.
     */
    public TransitionImpl transitionImpl = TransitionImpl.SPRING;

    public Spring spring = null;

    public enum AnimationType {
        NONE, TRANSITION
    }

    public enum TransitionImpl {
        SPRING, ANIM
    }

    public static boolean isViewDestroyed(SpringDialogFragment2 mainFragment) {
        return mainFragment.viewDestroyed;
    }

    public abstract AnimationType animationType();



    public final void startSpring(double stiffness, double friction) {
        spring = SpringSystem.create().createSpring()
                .setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(50, 5))
                .addListener(new SimpleSpringListener() {
                    @Override
                    public void onSpringUpdate(Spring spring) {
                        if (isAdded()) {
                            View view = getView();
                            if (view != null) {
                                // Maps spring value 0..1 to translation screenWidth..0; with a
                                // 1080 screen width, a value of 0.5 gives 540 and 1 gives 0.
                                view.setTranslationY((float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0f, 1f, CommonCache.getInstance().getScreenWidth(), 0));
                            }
                        }
                    }

                    @Override
                    public void onSpringActivate(Spring spring) {
                        super.onSpringActivate(spring);

                    }

                    @Override
                    public void onSpringAtRest(Spring spring) {
                        super.onSpringAtRest(spring);

                        if (isAdded()) {
                            // The open path settles at end value 1, so this passes only after a
                            // close has driven the end value to 0.
                            if (isSpringAtRest(spring)) {
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isViewDestroyed(SpringDialogFragment2.this)) {
                                            try {
                                                // Calls the superclass method directly because the
                                                // override would see end value 0 and would not drive
                                                // the spring again; the 10 ms post runs this after
                                                // the listener callback returns.
                                                SpringDialogFragment2.super.dismissAllowingStateLoss();
                                            } catch (IllegalArgumentException ex) {
                                                // ignored
                                            }
                                        }
                                    }
                                }, 10);

                            }
                        }
                    }
                });
        // The caller's tension and friction replace the 50/5 config given at creation.
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(stiffness, friction));

        // Clamping stops the spring at its end value instead of overshooting, so the view does not
        // swing past its resting translation.
        spring.setOvershootClampingEnabled(true);
    }

    public final void resetTranslation(View view) {
        if (view != null) {
            view.setTranslationY(CommonCache.getInstance().getScreenWidth());
        }
        view.setTranslationY(CommonCache.getInstance().getScreenWidth());
    }

    abstract public void onCloseRequested();

    /**
     * "At rest" here means getEndValue() returns exactly 0.
     */
    public boolean isSpringAtRest(Spring spring) {
        // Exact comparison works because only setEndValue(0) and setEndValue(1) are used in this
        // class.
        return spring.getEndValue() == 0;
    }

    public final boolean onDialogKey(android.content.DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
        boolean handled;
        // Only the back key's ACTION_UP is consumed, which keeps the dialog's own back handling
        // from running and leaves the behaviour to onCloseRequested.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onCloseRequested();
                handled = true;
            } else {
                handled = false;
            }
        } else {
            handled = false;
        }

        return handled;

    }

    public final void settleSpring() {
        if (spring != null) {
            spring.setEndValue(1);
        }
    }

    /**
     * With a spring transition whose getEndValue() is not 0, the spring is driven instead of
     * dismissing; the actual dismiss then comes from the listener once isSpringAtRest holds.
     */
    @Override
    public void dismissAllowingStateLoss() {
        if (isAdded()) {
            if (animationEffect == AnimationType.TRANSITION && transitionImpl == TransitionImpl.SPRING) {
                // Closing reverses the spring; the listener finishes the dismiss. A second call
                // during the close sees end value 0 and dismisses at once.
                if (spring != null && spring.getEndValue() != 0) {
                    spring.setOvershootClampingEnabled(true);
                    spring.setEndValue(0);

                } else {

                    Activity activity = getActivity();
                    // Dismissing is skipped when the fragment has no activity or the activity is
                    // already destroyed.
                    if (activity != null && !activity.isDestroyed()) {
                        super.dismissAllowingStateLoss();
                    }
                }
            } else {

                Activity activity = getActivity();
                if (activity != null && !activity.isDestroyed()) {
                    super.dismissAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated and onStart, which both branch on animationEffect.
        this.animationEffect = animationType();
    }

    @Override
    public void onDestroyView() {
        viewDestroyed = true;
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (isAdded()) {
            // Dialog dismissals go through the override so that a spring close can play before the
            // fragment is removed.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (animationEffect == AnimationType.TRANSITION && transitionImpl == TransitionImpl.ANIM) {
            getDialog().getWindow().setWindowAnimations(R.style.dialog_animation_transition);
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Routes key events to onDialogKey so the back key reaches onCloseRequested.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> onDialogKey(dialog1, keyCode, event));
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (animationEffect == AnimationType.TRANSITION && transitionImpl == TransitionImpl.SPRING) {
            // Order matters: the spring must exist before settleSpring, and the view is first
            // moved to the start offset so the spring slides it from there to 0.
            startSpring(40, 7);
            resetTranslation(view);
            settleSpring();
        }
    }

    /**
     * 直接 dismiss，不透過 spring
     */
    public void dismissWithoutSpring() {
        if (isAdded()) {
            Activity activity = getActivity();
            if (activity != null && !activity.isDestroyed()) {
                // Calls the superclass method directly, skipping the spring check in the override.
                super.dismissAllowingStateLoss();
            }
        }
    }
}
