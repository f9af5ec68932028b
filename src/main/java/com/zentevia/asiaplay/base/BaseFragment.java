/*
 * Base fragment that fits its layout around system bars and forwards tab events to hook methods
 * that subclasses override. On API 28 and up, and only in immersive mode, view creation sizes the
 * status_bar placeholder to the display cutout's top safe inset, either at once or after the root
 * view attaches. Under enforced edge-to-edge it also sizes the bottom_navigation_bar spacer to the
 * navigation bar height that ScreenUtils reports. Each sizing step does nothing when the layout
 * lacks the matching view id.
 */
package com.zentevia.asiaplay.base;

import android.animation.Animator;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;

import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.utils.ScreenUtils;

import java.util.Objects;

import kotlin.Unit;
import unnamed.CutoutAttachStateListener;
import unnamed.TabLifecycleListener;

public class BaseFragment extends Fragment implements TabLifecycleListener {


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // DisplayCutout and getDisplayCutout exist only from API 28 (P), so older devices skip
        // cutout sizing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // isImmersiveMode is false when there is no activity or window, so a detached fragment
            // sizes nothing here.
            if (isImmersiveMode()) {
                View fragmentView = this.getView();
                if (fragmentView != null) {
                    View rootView = fragmentView.getRootView();
                    if (rootView != null) {
                        // Fit the status bar placeholder to the cutout, now or once the view is attached
                        if (rootView.isAttachedToWindow()) {
                            // The insets or the cutout can still be null, and either one leaves
                            // the placeholder at its layout height.
                            WindowInsets windowInsets = rootView.getRootWindowInsets();
                            DisplayCutout displayCutout = windowInsets != null ? windowInsets.getDisplayCutout() : null;
                            if (displayCutout != null) {
                                displayCutout.getSafeInsetLeft();
                                // Only the top inset is used, and a value of 0 is ignored by
                                // applyStatusBarHeight, so the placeholder keeps its layout
                                // height.
                                int safeTop = displayCutout.getSafeInsetTop();
                                displayCutout.getSafeInsetRight();
                                displayCutout.getSafeInsetBottom();
                                applyStatusBarHeight(safeTop);
                            }

                        } else {
                            // getRootWindowInsets returns null before the view is attached, so the
                            // sizing is handed to CutoutAttachStateListener along with this
                            // fragment and the root view.
                            rootView.addOnAttachStateChangeListener(new CutoutAttachStateListener(this, rootView));
                        }
                    }
                }
            }
        }

        // This runs on every API level whatever isImmersiveMode says; only the edge-to-edge check
        // gates it.
        if (getActivity() != null && ScreenUtils.isEdgeToEdgeEnforced(getActivity())) {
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
                                // Setting the params back, not only changing them, lets the parent
                                // see the new height; a reported 48 becomes a height of 48 in the
                                // spacer's layout params.
                                bottomNav.setLayoutParams(params);
                            }
                            bottomNav.requestLayout();
                            return Unit.INSTANCE;
                        });
                    }
                }
            }
        }
    }

    /**
     * Called from onHiddenChanged(true); override it to react when the fragment is hidden.
     */
    @Override
    public void onFragmentHidden() {
        getClass().getSimpleName().concat(" onFragmentHidden");
        int logLevel = CPLog.LOG_LEVEL;
    }

    @Override
    public void onSideMenuOverOpen() {
        getClass().getSimpleName().concat(" onSideMenuOverOpen");
        int logLevel = CPLog.LOG_LEVEL;
    }

    @Override
    public void onFragmentReShown() {
        getClass().getSimpleName().concat(" onFragmentReShown");
        int logLevel = CPLog.LOG_LEVEL;
    }

    @Override
    public void onLeaveFromTab() {
        getClass().getSimpleName().concat(" onLeaveFromTab");
        int logLevel = CPLog.LOG_LEVEL;
    }

    @Override
    public void onSideMenuOverClosed() {
        getClass().getSimpleName().concat(" onSideMenuOverClosed");
        int logLevel = CPLog.LOG_LEVEL;
    }

    @Override
    public void onResumeFromTab() {
        getClass().getSimpleName().concat(" onResumeFromTab");
        int logLevel = CPLog.LOG_LEVEL;
    }

    /**
     * In this class only onHiddenChanged forwards to onFragmentHidden and onFragmentReShown; this
     * callback does not.
     */
    @Override
    public void onTabVisibilityChanged(boolean hidden) {
        int logLevel = CPLog.LOG_LEVEL;
    }

    /**
     * Hidden true goes to onFragmentHidden and false goes to onFragmentReShown, without calling
     * super.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            onFragmentHidden();
        } else {
            onFragmentReShown();
        }
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPaused();
    }

    /**
     * Hook for subclasses, called at the end of onPause, after super.onPause().
     */
    public void onFragmentPaused(){
        getClass().getSimpleName().concat(" onPauseFragment");
        int logLevel = CPLog.LOG_LEVEL;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * When the layout has a routeButton view, CastButtonFactory binds it using the button's own
     * context and the button is made visible; with no view or no button nothing happens.
     */
    public void showRouteButton() {
        View fragmentView = this.getView();
        if (fragmentView != null) {

            MediaRouteButton routeButton = fragmentView.findViewById(R.id.routeButton);
            Objects.toString(routeButton);
            int logLevel = CPLog.LOG_LEVEL;
            if (routeButton != null) {
                CastButtonFactory.setUpMediaRouteButton(routeButton.getContext(), routeButton);
                routeButton.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * True when edge-to-edge is enforced, or when the decor view has both LAYOUT_STABLE and
     * LAYOUT_FULLSCREEN set; false when there is no activity or window.
     */
    public final boolean isImmersiveMode() {
        Activity activity = this.getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // Without edge-to-edge, the layout has to extend behind the status bar
                if (!ScreenUtils.isEdgeToEdgeEnforced(activity)) {
                    int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
                    boolean statusBarOverlay = (systemUiVisibility & View.SYSTEM_UI_FLAG_LAYOUT_STABLE) != 0 &&
                            (systemUiVisibility & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
                    if (!statusBarOverlay) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Set the height of the status bar placeholder view
     */
    public final void applyStatusBarHeight(int statusBarHeight) {
        // A height of zero or less leaves the placeholder untouched.
        if (statusBarHeight > 0) {
            if (statusBarHeight > 0) {
                View fragmentView = this.getView();
                if (fragmentView != null) {
                    View statusBar = fragmentView.findViewById(R.id.status_bar);
                    if (statusBar != null) {
                        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
                        if (params != null) {
                            params.height = statusBarHeight;
                            statusBar.requestLayout();
                        }
                    }
                }
            }
        }
    }

    /**
     * Keys in args overwrite keys of the same name already in the arguments; with no existing
     * arguments, args itself is set. Fragment.setArguments throws IllegalStateException if the
     * fragment is added and its state is already saved.
     */
    public final void mergeArguments(Bundle args) {
        Bundle bundle = getArguments();
        if (bundle != null) bundle.putAll(args);
        super.setArguments(bundle != null ? bundle : args);
    }
}
