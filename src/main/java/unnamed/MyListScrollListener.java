/*
 * Passes each scroll position to the my-list fragment, which updates its navigation bar alpha from
 * the bar's measured height and the scroll offset.
 */
package unnamed;

import com.zentevia.asiaplay.fragment.MyListFragment;
import com.zentevia.asiaplay.view.CPScrollView;

public final class MyListScrollListener implements CPScrollView.OnScrollListener {
    public final MyListFragment fragment;

    public MyListScrollListener(MyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(int scrollY) {
        // Any exception, such as a NullPointerException from an unset navigationBar, is swallowed,
        // so the scroll callback never throws.
        try {
            MyListFragment fragment = this.fragment;
            fragment.updateNavBarAlpha(fragment.navigationBar.getMeasuredHeight(), scrollY);
        } catch (Exception e) {
        }
    }
}
