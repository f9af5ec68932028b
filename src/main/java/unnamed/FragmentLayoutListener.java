/*
 * Reacts to layout changes of a view by pushing its height and vertical margins into the
 * fragment's content adapter and hot-pick carousel. The fragment's lastPosition field caches the
 * last height seen, so layouts that keep the same height do no work. The cache lives on the
 * fragment, so all listeners attached to that fragment share it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.GenericFeatureFragment;

public final class FragmentLayoutListener implements View.OnLayoutChangeListener {
    public final GenericFeatureFragment fragment;
    /**
     * Fixed value passed through as the first of the four layout values on every update.
     */
    public final int offset;

    public FragmentLayoutListener(GenericFeatureFragment fragment, int offset) {
        this.fragment = fragment;
        this.offset = offset;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        View view2 = view;
        GenericFeatureFragment fragment = this.fragment;
        // Skipping destroyed fragments keeps a late layout pass from touching a torn-down adapter.
        if (!PageLifeUtils.isFragmentDestroyed(fragment)) {
            int height = view2.getHeight();
            // Only a real height change goes on, and the new height is cached before the update
            // runs.
            if (height != fragment.lastPosition) {
                fragment.lastPosition = height;
                ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
                // Layout params without margins give a margin sum of 0; for example, a top margin
                // of 8 and a bottom margin of 12 give 20.
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                int i9 = 0;
                if (marginLayoutParams != null) {
                    i9 = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                }
                HomeCurationSectionManager manager = fragment.contentAdapter;
                if (manager != null) {
                    int i10 = fragment.navBarHeight;
                    int i11 = this.offset;
                    // The four fields receive, in this order, the offset, the navigation bar
                    // height, the view height and the margin sum, matching the argument order used
                    // for the carousel below.
                    manager.paddingLeft = i11;
                    manager.paddingTop = i10;
                    manager.paddingRight = height;
                    manager.paddingBottom = i9;
                    HotPickCarousel hotPickCarousel = manager.hotPickSection;
                    if (hotPickCarousel != null) {
                        hotPickCarousel.setContentHeight(i11, i10, height, i9);
                    }
                }
            }
        }
    }
}
