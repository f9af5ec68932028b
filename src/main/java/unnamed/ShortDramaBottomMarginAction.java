/*
 * Applies a bottom offset to the controls of the short drama episode page. The skip container's
 * bottom margin and the seek bar's bottom padding are each set to the larger of the offset and a
 * default control-panel margin, plus an extra dimension for that view. A missing binding,
 * resources object or view holder skips that work, and the result is NoValue.INSTANCE on every
 * path.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.shortdrama.ShortDramaEpisodePageFragment;

// Keeps the skip container and the seek bar above the given bottom offset.
public final class ShortDramaBottomMarginAction implements ResultFunction {
    public final ShortDramaEpisodePageFragment fragment;

    public ShortDramaBottomMarginAction(ShortDramaEpisodePageFragment shortDramaEpisodePageFragment) {
        this.fragment = shortDramaEpisodePageFragment;
    }

    @Override // unnamed.ResultFunction
    public final Object invoke(Object value) {
        // value must be a non-null Integer; a null or any other type throws at this line.
        int intValue = (Integer) value;
        EpisodeLayoutBinding episodeLayoutBinding = this.fragment.binding;
        View rootView = episodeLayoutBinding == null ? null : episodeLayoutBinding.root;
        if (rootView == null) {
            int i = CPLog.LOG_LEVEL;
        } else {
            Resources resources = rootView.getResources();
            if (resources == null) {
                int i2 = CPLog.LOG_LEVEL;
            } else {
                // Example: with a 64px default margin, an offset of 40px gives 64 and an offset of
                // 100px gives 100, so the offset only counts once it exceeds the default.
                int max = Math.max(resources.getDimensionPixelSize(R.dimen.vertical_player_control_panel_default_margin_bottom), intValue);
                ViewBindingHolder viewBindingHolder = this.fragment.viewBindingHolder;
                if (viewBindingHolder != null) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = null;
                    ViewGroup.LayoutParams layoutParams = viewBindingHolder.binding.skipContainer.getLayoutParams();
                    // Only MarginLayoutParams carry a bottom margin; other layout params are left
                    // unchanged.
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    }
                    if (marginLayoutParams != null) {
                        marginLayoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.vertical_player_skip_container_margin_bottom_to_parent) + max;
                    }
                }
                ViewBindingHolder viewBindingHolder2 = this.fragment.viewBindingHolder;
                if (viewBindingHolder2 != null) {
                    View seekBarView = viewBindingHolder2.binding.seekBarView;
                    int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.vertical_player_seekbar_extra_expanded_margin_bottom);
                    // Left, top and right padding are kept; only the bottom padding changes.
                    seekBarView.setPadding(seekBarView.getPaddingLeft(), seekBarView.getPaddingTop(), seekBarView.getPaddingRight(), max + dimensionPixelSize);
                }
            }
        }
        return NoValue.INSTANCE;
    }
}
