package unnamed;

import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.ThematicFragment;
import com.zentevia.asiaplay.widget.CPNestedScrollView;

/**
 * Reports the thematic page's visible items once its scroll view comes to rest, while the page is
 * not destroyed.
 */
public final class ThematicScrollIdleListener implements CPNestedScrollView.OnScrollIdleListener {
    public final ThematicFragment fragment;

    public ThematicScrollIdleListener(ThematicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollIdle() {
        if (!PageLifeUtils.isFragmentDestroyed(fragment)) {
            fragment.reportVisibleItems();
        }
    }
}
