package com.zentevia.asiaplay.base;

import android.animation.Animator;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.utils.ScreenUtils;

import kotlin.Unit;
import unnamed.FragmentInsetsListener;
import unnamed.TabLifecycleListener;

/**
 * Base for dialog fragments that can also be embedded as plain fragments. shownAsDialog decides
 * where insets are set up: in onViewCreated when embedded, in onStart when shown as a dialog. The
 * tab lifecycle callbacks are final no-ops here.
 */
public class BaseDialogFragment extends DialogFragment implements TabLifecycleListener {
    public DismissListener dismissListener;
    public boolean shownAsDialog;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ScreenUtils.applyEdgeToEdgeToDialogFragment(this);
        // An embedded fragment sets up its insets as soon as the view exists. A dialog waits for
        // onStart, where getDialog() is checked for null first.
        if (!shownAsDialog) {
            // The cutout inset handling relies on DisplayCutout, which exists only from API 28.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                setupImmersiveInsets();
            }

            if (getActivity() != null && ScreenUtils.isEdgeToEdgeEnforced(getActivity())) {
                applyBottomNavInset();
            }
        }
    }

    @Override
    public final void onFragmentReShown() {
    }

    @Override
    public final void onFragmentHidden() {
    }

    @Override
    public final void onTabVisibilityChanged(boolean hidden) {
    }

    @Override
    public final void onLeaveFromTab() {
    }

    @Override
    public final void onSideMenuOverClosed() {
    }

    @Override
    public final void onResumeFromTab() {
    }

    @Override
    public final void onSideMenuOverOpen() {
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // The listener is called from a task posted to this thread's looper, so it runs after the
        // current call returns. Nothing is posted while dismissListener is null.
        if (dismissListener != null) {
            DismissListener listener = dismissListener;
            new Handler().post(() -> listener.onDialogDismissed(this));
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        if (dismissListener != null) {
            DismissListener listener = dismissListener;
            new Handler().post(() -> listener.onDialogDismissed(this));
        }
    }

    /**
     * Any activity passed here becomes the dismiss listener. PlayerActivity must therefore
     * implement DismissListener.
     */
    public void setDismissListener(DismissListener activity) {
        this.dismissListener = activity;
    }

    @Override
    public final Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        onDialogResumed();
    }

    /**
     * Empty hook for subclasses, called at the end of onResume, after super.onResume().
     */
    public void onDialogResumed(){
    }

    @Override
    public void onStart() {
        super.onStart();
        if (shownAsDialog && getDialog() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                setupImmersiveInsets();
            }
        }
    }

    /**
     * The tag is the class name, so a second instance of the same class is not added while one is
     * in the manager. shownAsDialog is set before that check, so it stays true even when nothing
     * is shown. Exceptions are printed, not thrown.
     */
    public final void showSafely(FragmentActivity activity) {
        try {
            if (!isAdded()) {
                shownAsDialog = true;
                FragmentManager fm = activity.getSupportFragmentManager();
                if (fm != null && fm.findFragmentByTag(getClass().getName()) == null) {
                    show(fm, getClass().getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is shown while manager.isStateSaved() is true or the activity from getActivity() is
     * finishing. A null activity still shows. Exceptions are printed, not thrown.
     */
    @Override
    public final void show(FragmentManager manager, String tag) {
        try {
            if (!manager.isStateSaved()) {
                Activity activity = getActivity();
                if (activity == null || !activity.isFinishing()) {
                    super.show(manager, tag);
                    shownAsDialog = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like showSafely with a caller-chosen tag. A null activity shows nothing, and an
     * existing fragment with the same tag prevents a second one.
     */
    public void showWithTag(FragmentActivity activity, String tag) {
        try {
            if (!isAdded() && activity != null) {
                shownAsDialog = true;
                FragmentManager fm = activity.getSupportFragmentManager();
                if (fm.findFragmentByTag(tag) == null) {
                    show(fm, tag);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void mergeArguments(Bundle args) {
        Bundle bundle = getArguments();
        if (bundle != null) bundle.putAll(args);
        super.setArguments(bundle != null ? bundle : args);
    }

    /**
     * Sizes the status bar placeholder to the top safe inset of the display cutout.
     *
     * @param view         the view the insets were dispatched to
     * @param windowInsets insets dispatched by the system
     */
    public void applyDisplayCutoutInset(View view, WindowInsets windowInsets) {
        // The cutout from the dispatched insets comes first, then the root window insets. If
        // neither has a cutout, or the top inset is 0, the placeholder keeps its height.
        if (view != null && windowInsets != null) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout() != null ? windowInsets.getDisplayCutout() :
                    view.getRootWindowInsets() != null ? view.getRootWindowInsets().getDisplayCutout() : null;
            if (displayCutout != null && displayCutout.getSafeInsetTop() > 0) {
                int top = displayCutout.getSafeInsetTop();
                if (top > 0) {
                    View fragmentView = this.getView();
                    if (fragmentView != null) {
                        View statusBar = fragmentView.findViewById(R.id.status_bar);
                        if (statusBar != null) {
                            ViewGroup.LayoutParams params = statusBar.getLayoutParams();
                            if (params != null) {
                                params.height = top;
                                statusBar.requestLayout();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Installs FragmentInsetsListener on the root view. It returns without installing if the
     * activity, window or view is missing, or if the status bar is not overlaid.
     */
    public final void setupImmersiveInsets() {
        Activity activity = this.getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // Without edge-to-edge, insets are only needed when the layout extends behind the status bar
                if (!ScreenUtils.isEdgeToEdgeEnforced(activity)) {
                    int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
                    // Both LAYOUT_STABLE and LAYOUT_FULLSCREEN must be set. Either flag alone
                    // counts as no overlay.
                    boolean statusBarOverlay = (systemUiVisibility & View.SYSTEM_UI_FLAG_LAYOUT_STABLE) != 0 &&
                            (systemUiVisibility & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
                    if (!statusBarOverlay) {
                        return;
                    }
                }
                View fragmentView = this.getView();
                if (fragmentView != null) {
                    View rootView = fragmentView.getRootView();
                    if (rootView != null) {
                        // A view holds one insets listener, so this replaces any listener already
                        // set on the root view.
                        rootView.setOnApplyWindowInsetsListener(new FragmentInsetsListener(this));
                    }
                }
            }
        }
    }

    /**
     * Sizes the bottom_navigation_bar spacer to the system navigation bar. Nothing happens
     * if the layout has no such view or getActivity() is null.
     */
    public final void applyBottomNavInset() {
        View fragmentView = this.getView();
        if (fragmentView != null) {
            View bottomNav = fragmentView.findViewById(R.id.bottom_navigation_bar);
            if (bottomNav != null) {
                if (getActivity() != null) {
                    // The spacer takes the height of the system navigation bar.
                    ScreenUtils.INSTANCE.observeNavigationBarHeight(getActivity(), height -> {
                        ViewGroup.LayoutParams params = bottomNav.getLayoutParams();
                        if (params != null) {
                            params.height = height;
                            bottomNav.setLayoutParams(params);
                        }
                        bottomNav.requestLayout();
                        return Unit.INSTANCE;
                    });
                }
            }
        }
    }


    public interface DismissListener {
        void onDialogDismissed(DialogFragment dialogFragment);
    }

}
