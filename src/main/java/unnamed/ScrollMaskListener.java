/*
 * Scroll listener for a feature fragment that fades in the backgrounds of the navigation mask,
 * status bar and selector area as the page scrolls, and tracks whether the header area has been
 * scrolled past. On each scroll it measures three header views, derives the scroll distance at
 * which the fragment counts as paused, and recolors the views in three alpha phases. It then posts
 * a delayed handler message 1 when the paused flag flips, updates the adapter's impression offset
 * and calls startCarousels. The fragment's fields are read and written directly.
 */
package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.fragment.GenericFeatureFragment;
import com.zentevia.asiaplay.view.CPScrollView;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollMaskListener implements CPScrollView.OnScrollListener {
    public final GenericFeatureFragment fragment;

    public ScrollMaskListener(GenericFeatureFragment genericFeatureFragment) {
        this.fragment = genericFeatureFragment;
    }

    @Override
    public final void onScrolled(int currentYScroll) {
        int statusBarHeight;
        int navBarHeight;
        int containerHeight;
        int totalScrollRequired;

        GenericFeatureFragment genericFeatureFragment = this.fragment;
        // Holds the value from before this update, compared later to detect a flip.
        boolean wasPaused = genericFeatureFragment.paused;
        Handler handler = genericFeatureFragment.messageHandler;

        View statusBar = genericFeatureFragment.statusBar;
        if (statusBar != null) {
            statusBarHeight = statusBar.getMeasuredHeight();
        } else {
            statusBarHeight = 0;
        }
        View navigationBar = genericFeatureFragment.navigationBar;
        if (navigationBar != null) {
            navBarHeight = navigationBar.getMeasuredHeight();
        } else {
            navBarHeight = 0;
        }
        View selectorArea = genericFeatureFragment.selectorArea;
        if (selectorArea != null) {
            containerHeight = selectorArea.getMeasuredHeight();
        } else {
            containerHeight = 0;
        }
        // If any of the three views is missing or unmeasured, the threshold is 0, so any scroll of
        // 0 or more sets paused. For example, heights 24, 56 and 48 give a threshold of 128.
        if (statusBarHeight <= 0 || navBarHeight <= 0 || containerHeight <= 0) {
            totalScrollRequired = 0;
        } else {
            totalScrollRequired = statusBarHeight + navBarHeight + containerHeight;
        }
        genericFeatureFragment.paused = currentYScroll >= totalScrollRequired;


        float navBarScrollDistance = -(float) currentYScroll;

        int toolbarColor;
        int toolbarAlpha;
        int computedColor;
        // Fading uses the fragment's navBarHeight field, not the measured local, and is skipped
        // when either value is 0, which leaves the colors unchanged.
        if (totalScrollRequired > 0 && genericFeatureFragment.navBarHeight > 0) {
            float scrollOffset = Math.abs(navBarScrollDistance);
            // Phase one ramps alpha from 0 up to the mask color's own alpha over navBarHeight
            // pixels. For example, base alpha 128, navBarHeight 100 and offset 50 give 64.
            if (scrollOffset <= genericFeatureFragment.navBarHeight) {
                toolbarColor = genericFeatureFragment.getResources().getColor(R.color.feature_nav_bar_mask_1, null);
                int a_s = Color.alpha(toolbarColor);
                int k = genericFeatureFragment.navBarHeight;
                toolbarAlpha = (int) (a_s * scrollOffset / k);
                int r = Color.red(toolbarColor);
                int g = Color.green(toolbarColor);
                int b = Color.blue(toolbarColor);
                computedColor = Color.argb(toolbarAlpha, r, g, b);

                View view = genericFeatureFragment.navMask;
                if (view != null) {
                    view.setBackgroundColor(computedColor);
                }
                View statusBar1 = genericFeatureFragment.statusBar;
                if (statusBar1 != null) {
                    statusBar1.setBackgroundColor(computedColor);
                }
                View selectorArea1 = genericFeatureFragment.selectorArea;
                if (selectorArea1 != null) {
                    selectorArea1.setBackgroundColor(computedColor);
                }
            } else if (scrollOffset <= totalScrollRequired) {
                // Phase two ramps alpha from the base alpha to 255 between navBarHeight and the
                // threshold. For example, base 128, navBarHeight 100, threshold 300 and offset 200
                // give 128 + (int)(100 × 127 / 200) = 191. The division by m is reached only when
                // navBarHeight < offset ≤ threshold, so m is positive.
                toolbarColor = genericFeatureFragment.getResources().getColor(R.color.feature_nav_bar_mask_1, null);
                int a = Color.alpha(toolbarColor);

                int b = 255 - a;
                int navBarHeight1 = genericFeatureFragment.navBarHeight;
                int m = totalScrollRequired - navBarHeight1;
                toolbarAlpha = a + (int) ((scrollOffset - navBarHeight1) * b / m);
                computedColor = Color.argb(toolbarAlpha, Color.red(toolbarColor), Color.green(toolbarColor), Color.blue(toolbarColor));

                View view = genericFeatureFragment.navMask;
                if (view != null) {
                    view.setBackgroundColor(computedColor);
                }
                View statusBar1 = genericFeatureFragment.statusBar;
                if (statusBar1 != null) {
                    statusBar1.setBackgroundColor(computedColor);
                }
                View selectorArea1 = genericFeatureFragment.selectorArea;
                if (selectorArea1 != null) {
                    selectorArea1.setBackgroundColor(computedColor);
                }
            } else {
                // Beyond the threshold the mask uses the same RGB fully opaque; here toolbarAlpha
                // holds that whole color, not an alpha.
                toolbarColor = genericFeatureFragment.getResources().getColor(R.color.feature_nav_bar_mask_1, null);
                toolbarAlpha = Color.argb(255, Color.red(toolbarColor), Color.green(toolbarColor), Color.blue(toolbarColor));
                View view = genericFeatureFragment.navMask;
                if (view != null) {
                    view.setBackgroundColor(toolbarAlpha);
                }
                View statusBar1 = genericFeatureFragment.statusBar;
                if (statusBar1 != null) {
                    statusBar1.setBackgroundColor(toolbarAlpha);
                }
                View selectorArea1 = genericFeatureFragment.selectorArea;
                if (selectorArea1 != null) {
                    selectorArea1.setBackgroundColor(toolbarAlpha);
                }
            }
        }
        // Delay in milliseconds for both flip messages.
        long elapsedRealtime100 = 100L;
        if (wasPaused) {
            // On becoming unpaused, pending message 1 entries are removed before FALSE is posted,
            // so a queued TRUE cannot arrive after it.
            if (!genericFeatureFragment.paused) {
                handler.removeMessages(1);
                Message obtainMessage = handler.obtainMessage(1, Boolean.FALSE);
                Intrinsics.checkNotNullExpressionValue(obtainMessage, "obtainMessage(...)");
                handler.sendMessageDelayed(obtainMessage, elapsedRealtime100);
            }
        } else if (genericFeatureFragment.paused) {
            // On becoming paused, TRUE is posted after 100 ms; no earlier messages are removed on
            // this path.
            Message obtainMessage = handler.obtainMessage(1, Boolean.TRUE);
            Intrinsics.checkNotNullExpressionValue(obtainMessage, "obtainMessage(...)");
            handler.sendMessageDelayed(obtainMessage, elapsedRealtime100);
        }
        if (genericFeatureFragment.paused) {
            HomeCurationSectionManager contentAdapter = genericFeatureFragment.contentAdapter;
            if (contentAdapter != null) {
                // While paused, the adapter's impression offset follows the bottom of
                // visibleBounds; otherwise it is reset to 0.
                contentAdapter.impressionOffset = genericFeatureFragment.visibleBounds.bottom;
            }
        } else {
            HomeCurationSectionManager carouselWrapperView2 = genericFeatureFragment.contentAdapter;
            if (carouselWrapperView2 != null) {
                carouselWrapperView2.impressionOffset = 0;
            }
        }
        // Called on every scroll event, whether or not anything changed.
        genericFeatureFragment.startCarousels();
    }
}
