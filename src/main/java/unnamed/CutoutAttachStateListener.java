package unnamed;

import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.zentevia.asiaplay.base.BaseFragment;

/**
 * Waits for the fragment's root view to be attached, then sizes the fragment's status bar
 * placeholder to the display cutout's top safe inset, once.
 */
public final class CutoutAttachStateListener implements View.OnAttachStateChangeListener {
    public final BaseFragment fragment;
    public final View rootView;

    public CutoutAttachStateListener(BaseFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        rootView.removeOnAttachStateChangeListener(this);
        WindowInsets windowInsets = rootView.getRootWindowInsets();
        DisplayCutout displayCutout = windowInsets != null ? windowInsets.getDisplayCutout() : null;
        if (displayCutout != null) {
            fragment.applyStatusBarHeight(displayCutout.getSafeInsetTop());
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
