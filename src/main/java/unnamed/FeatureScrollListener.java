/*
 * Runs when the feature scroll view settles. It snaps the navigation bar's spring to either fully
 * shown or fully hidden, then refreshes the fragment's carousels.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.fragment.GenericFeatureFragment;
import com.zentevia.asiaplay.view.CPScrollView;

public final class FeatureScrollListener implements CPScrollView.OnSettledListener {
    public final GenericFeatureFragment fragment;

    public FeatureScrollListener(GenericFeatureFragment genericFeatureFragment) {
        this.fragment = genericFeatureFragment;
    }

    @Override // com.zentevia.asiaplay.view.CPScrollView.OnSettledListener
    public final void onSettled() {
        int navigationBarHeight;
        GenericFeatureFragment genericFeatureFragment = this.fragment;
        // With no spring, only the carousel refresh at the end happens.
        if (genericFeatureFragment.bannerSpring != null) {
            View view = genericFeatureFragment.navigationBar;
            if (view != null && genericFeatureFragment.bannerSpring != null) {
                // Syncing the spring's current value to the bar's actual offset makes the snap
                // start from where the bar is now.
                genericFeatureFragment.bannerSpring.setCurrentValue(view.getTranslationY());
            }
            View view2 = genericFeatureFragment.navigationBar;
            int scrollY = 0;
            float translationY = view2 != null ? view2.getTranslationY() : 0.0f;
            View view3 = genericFeatureFragment.navigationBar;
            if (view3 != null) {
                navigationBarHeight = view3.getHeight();
            } else {
                navigationBarHeight = 0;
            }
            View view4 = genericFeatureFragment.featureScrollView;
            if (view4 != null) {
                scrollY = view4.getScrollY();
            }
            // The bar snaps back to shown when it is less than half hidden or the content is
            // scrolled less than half a bar height; e.g. height 100 and translationY -40 give -40
            // > -50, so the end value is 0.
            if (translationY > (-navigationBarHeight) / 2 || scrollY < navigationBarHeight / 2) {
                if (genericFeatureFragment.bannerSpring != null) {
                    genericFeatureFragment.bannerSpring.setEndValue(0.0d);
                }
            } else {
                View view5 = genericFeatureFragment.navigationBar;
                if (view5 != null && genericFeatureFragment.bannerSpring != null) {
                    // Otherwise the spring is driven to minus the full bar height, hiding the bar
                    // completely.
                    genericFeatureFragment.bannerSpring.setEndValue(-view5.getHeight());
                }
            }
        }
        genericFeatureFragment.refreshCarousels();
    }
}
