/*
 * Adapts one callback to three fragment actions chosen by kind. Kind 0 debounces a view click on a
 * channel player. Kind 1 records a mode switch when an EPG genre selects a different tab. Any
 * other kind loads an avatar from a string on a social profile. The fragment and the argument are
 * cast according to kind, so a mismatched pair throws ClassCastException.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.LiveTvEpgFragment;
import com.zentevia.asiaplay.fragment.livetv.ChannelPlayerFragment;
import com.zentevia.asiaplay.fragment.social.SocialProfileFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.zentevia.asiaplay.utils.CategoryTab;

public final class FragmentClickHandler implements Callback {
    public final int kind;
    public final Fragment fragment;

    public FragmentClickHandler(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {

        int k = kind;
        // Only 0 and 1 are matched explicitly. Every other value takes the social profile path.
        switch (k) {
            case 0:
                final ChannelPlayerFragment channelPlayerFragment = (ChannelPlayerFragment) fragment;
                final View view = (View) p1;
                final String indexKey = ChannelPlayerFragment.INDEX_KEY;
                Intrinsics.checkNotNullParameter(view, "it");
                ClickDebounce.handleDebouncedClick(channelPlayerFragment, view);
                return Unit.INSTANCE;
            case 1:
                final LiveTvEpgFragment liveTvEpgFragment = (LiveTvEpgFragment) fragment;
                final ChannelGenre channelGenre = (ChannelGenre) p1;
                Intrinsics.checkNotNullParameter(channelGenre, "categoryModel");
                String categoryId = channelGenre.categoryId;
                int logLevel = CPLog.logLevel;

                CategoryTab currentTab = (CategoryTab) liveTvEpgFragment.getViewModel().selectedTab.getValue();
                CategoryTab newTab = liveTvEpgFragment.getViewModel().findTab(categoryId);
                // Nothing is logged when the genre maps to no tab or to the tab already selected.
                if (newTab != null && !newTab.equals(currentTab)) {
                    // A tab with id "200001" maps to "lite" and any other to "cptv". Moving from
                    // tab "200001" to another tab logs "cptv" with previous "lite". With no
                    // current tab, the previous mode is null.
                    String newMode = Intrinsics.areEqual(newTab.id, "200001") ? "lite" : "cptv";
                    String previousMode = (currentTab != null)
                            ? (Intrinsics.areEqual(currentTab.id, "200001")
                            ? "lite"
                            : "cptv")
                            : null;
                    ChannelModeTracker.INSTANCE.logModeSwitch(newMode, previousMode);
                }
                return Unit.INSTANCE;
            default:
                ((SocialProfileFragment) fragment).loadAvatar((String) p1);
                return Unit.INSTANCE;
        }
    }
}
