/*
 * Global-layout callback that removes the fragment's stored layoutListener from the button group
 * area's observer and then reapplies the fragment's layout sizes. It returns early without
 * touching anything when the fragment is destroyed.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.GenericItemPageFragment;

public final class FragmentLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GenericItemPageFragment fragment;

    public FragmentLayoutListener2(GenericItemPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        GenericItemPageFragment genericItemPageFragment = this.fragment;
        if (PageLifeUtils.isFragmentDestroyed(genericItemPageFragment)) {
            return;
        }
        ViewTreeObserver viewTreeObserver = genericItemPageFragment.buttonGroupArea.getViewTreeObserver();
        // The null and isAlive checks are needed because removing a listener from a
        // ViewTreeObserver that is no longer alive throws IllegalStateException.
        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(genericItemPageFragment.layoutListener);
        }
        // Orientation is passed inverted: a landscape fragment passes false here.
        genericItemPageFragment.applyLayoutSizes(com.zentevia.asiaplay.R(), !genericItemPageFragment.isLandscape, genericItemPageFragment.isTablet);
    }
}
