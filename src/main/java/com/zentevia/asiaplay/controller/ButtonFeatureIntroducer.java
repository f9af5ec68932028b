/*
 * Shows a one-time introduction overlay over a target view and records that it was shown. A
 * subclass supplies the layout, the Hawk key and bindContent, and the constructor inflates the
 * overlay without attaching it. show waits 200 ms, then waits for the target's next pre-draw, then
 * waits another 200 ms. checkAndShow then reads the orientation, tryShow attaches and binds the
 * overlay, and the key is set to true if binding succeeded. Each delayed post is tagged with
 * handlerToken, so hide and dismiss can cancel pending steps; dismiss also removes the overlay and
 * clears targetView.
 */
package com.zentevia.asiaplay.controller;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.orhanobut.hawk.Hawk;

public abstract class ButtonFeatureIntroducer implements View.OnClickListener, View.OnKeyListener {
    public ViewGroup parentGroup;
    public ViewGroup introView;
    public View targetView;
    /**
     * An empty array used only as an identity token for handler posts, so
     * removeCallbacksAndMessages removes only this introducer's pending runnables.
     */
    public final Object[] handlerToken = new Object[0];
    public IntrodutionListener listener;

    public interface IntrodutionListener {
        boolean canShow();
        void onShown();
        void onButtonClicked();
        void onDismissed();
    }

    /**
     * Inflation runs inside this super constructor, before the subclass constructor body, so an
     * override of getLayoutResId must not read subclass fields.
     */
    public ButtonFeatureIntroducer(Activity activity, int rootLayoutResourceId, IntrodutionListener listener) {
        parentGroup = activity.findViewById(rootLayoutResourceId);
        this.listener = listener;
        inflateView(activity.getApplicationContext(), parentGroup);
    }

    public abstract int getLayoutResId();

    public void inflateView(Context appContext, ViewGroup parent) {
        // parentGroup is passed as root with attachToRoot false, so the overlay gets layout params
        // that suit the parent but is not added; tryShow adds it later.
        introView = (ViewGroup) LayoutInflater.from(appContext).inflate(getLayoutResId(), parentGroup, false);
    }

    public abstract String getPreferenceKey();
    public abstract boolean bindContent(ViewGroup introContainer, View targetView, int orientation);

    public boolean wasShownBefore(Context context) {
        // Reads the flag that checkAndShow writes after a successful show, and returns false when
        // the key was never stored.
        boolean wasShown = Hawk.get(getPreferenceKey(), false);
        return wasShown;
    }

    public void show(Fragment fragment, View targetView) {
        if (PageLifeUtils.isFragmentDestroyed(fragment)) {
            return;
        }
        if (targetView == null || targetView.getVisibility() != View.VISIBLE) {
            return;
        }

        this.targetView = targetView;

        // have to wait target view size measured
        targetView.setVisibility(View.VISIBLE);
        targetView.requestLayout();
        targetView.invalidate();


        // The target must be attached to a window here, because getHandler returns null on a
        // detached view.
        targetView.getHandler().postAtTime(new Runnable() {
            @Override
            public void run() {
                // The listener is added after the first 200 ms and removes itself on its first
                // pre-draw, once layout has given the target a size, so showWhenReady runs once.
                // While the fragment is destroyed it returns without removing itself and lets
                // drawing continue.
                targetView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        if (PageLifeUtils.isFragmentDestroyed(fragment))
                            return true;
                        targetView.getViewTreeObserver().removeOnPreDrawListener(this);
                        showWhenReady(fragment, targetView);
                        return true;
                    }
                });
                // Requests another layout and draw so the pre-draw callback fires even when
                // nothing else on screen changes.
                targetView.requestLayout();
                targetView.invalidate();
            }
        }, handlerToken, SystemClock.uptimeMillis() + 200);
    }

    private void showWhenReady(Fragment fragment, View targetView) {
        // A second 200 ms wait with the same token, so hide or dismiss can still cancel it. For
        // example, show at T adds the listener at T+200; a pre-draw at T+216 leads to checkAndShow
        // at T+416.
        targetView.getHandler().postAtTime(() -> {
            checkAndShow(fragment, targetView);
        }, handlerToken, SystemClock.uptimeMillis() + 200);

    }

    private void checkAndShow(Fragment fragment, View targetView) {
        if (PageLifeUtils.isFragmentDestroyed(fragment))
            return;

        Configuration configuration = fragment.getActivity().getResources().getConfiguration();
        // Landscape is used only when the activity gives no configuration.
        int orientation = Configuration.ORIENTATION_LANDSCAPE;
        if (configuration != null) {
            orientation = configuration.orientation;
        }

        boolean isShown = tryShow(targetView, orientation);
        // The key is written only on success, so wasShownBefore stays false when canShow refused
        // or bindContent returned false.
        if (isShown) {
            Hawk.put(getPreferenceKey(), true);
        }
    }

    public boolean tryShow(View targetView, int orientation) {
        // Returns false without touching any view when no overlay exists or the listener refuses.
        // Otherwise the overlay becomes visible and receives key events.
        if (introView == null) {
            return false;
        }

        boolean canShow = listener == null || listener.canShow();

        if (!canShow) {
            return false;
        }

        introView.setVisibility(View.VISIBLE);
        introView.setOnKeyListener(this);
        // hide only sets the overlay to GONE and leaves it attached, so this check keeps a later
        // show from adding the same child twice, which ViewGroup.addView rejects.
        if (parentGroup.indexOfChild(introView) < 0) {
            parentGroup.addView(introView);
        }
        boolean result = bindContent(introView, targetView, orientation);
        if (result) {
            introView.requestLayout();
        }

        // onShown fires even when bindContent returned false, because the overlay is already
        // attached and visible by then.
        if (listener != null) {
            listener.onShown();
        }

        return result;
    }

    public void hide() {
        // Leaves the overlay attached with its key listener set, so a later tryShow can reuse it.
        // Pending posts are cancelled only while the target is still attached.
        if (introView != null) {
            introView.setVisibility(View.GONE);
        }
        if (targetView != null && targetView.getHandler() != null) {
            targetView.getHandler().removeCallbacksAndMessages(handlerToken);
        }
    }

    public boolean isShowing() {
        // True only when the overlay exists, the parent exists, the overlay is VISIBLE and it is a
        // child of the parent.
        boolean showing = introView != null && parentGroup != null && introView.getVisibility() == View.VISIBLE && parentGroup.indexOfChild(introView) >= 0;
        return showing;
    }

    public void dismiss() {
        // Detaches the overlay and cancels pending posts, then notifies the listener and drops
        // targetView; after this, hide has no handler left to cancel. onDismissed fires on every
        // call, even when nothing was attached.
        if (introView != null) {
            introView.setOnKeyListener(null);

            if (parentGroup != null) {
                parentGroup.removeView(introView);
            }
        }
        if (targetView != null && targetView.getHandler() != null) {
            targetView.getHandler().removeCallbacksAndMessages(handlerToken);
        }
        if (listener != null) {
            listener.onDismissed();
        }
        targetView = null;
    }

    @Override
    public void onClick(View view) {
        // The listener hears onButtonClicked first, then onDismissed through dismiss.
        if (introView != null) {
            if (listener != null) {
                listener.onButtonClicked();
            }
            dismiss();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release of Back dismisses; the key-down event returns false and is passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
                return true;
            }
        }

        return false;
    }

    /**
     * Copies the target's window position into the overlay's start and top margins, and copies its
     * measured size, padding, and image or background. The margins are used unchanged, so the
     * overlay lines up only when its parent starts at the window origin. Example: a target at (48,
     * 960) measuring 200x96 gives a start margin of 48, a top margin of 960, and a size of 200x96.
     */
    public static void alignOverlayToView(ViewGroup parentView, ImageView overlayView, View targetView) {
        if (targetView == null) {
            return;
        }
        int viewPosition[] = new int[2];
        targetView.getLocationInWindow(viewPosition);

        if (parentView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = overlayView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) layoutParams;
            margins.setMarginStart(viewPosition[0]);
            margins.topMargin = viewPosition[1];
        }

        int newWidth = targetView.getMeasuredWidth();
        int newHeight = targetView.getMeasuredHeight();

        Drawable drawable = null;
        if (targetView instanceof ImageView) {
            drawable = ((ImageView) targetView).getDrawable();
        } else {
            drawable = targetView.getBackground();
        }

        if (drawable != null) {
            overlayView.setImageDrawable(drawable);
        }

        // A zero measured size, as on a target not yet laid out, leaves the overlay's existing
        // width or height in place.
        if (newWidth > 0) {
            layoutParams.width = newWidth;
        }

        if (newHeight > 0) {
            layoutParams.height = newHeight;
        }

        overlayView.setPadding(targetView.getPaddingLeft(), targetView.getPaddingTop(), targetView.getPaddingRight(), targetView.getPaddingBottom());
        overlayView.setLayoutParams(layoutParams);
        overlayView.invalidate();

        parentView.requestLayout();
    }
}
