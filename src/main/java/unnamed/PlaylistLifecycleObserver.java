/*
 * Acts only on ON_CREATE and only when the fragment's binding is present; every other event, and a
 * missing binding, is ignored. The pager adapter is built from the fragment and its two
 * repositories. A TabLayoutMediator then names each tab from the candidate type at its position.
 * On tablets the width adjustment is posted to the tab layout.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.PlaylistCandidatePagerAdapter;
import com.zentevia.asiaplay.adapter.PlaylistCandidateType;
import com.zentevia.asiaplay.commonlib.util.throttle.ThrottleExtensionKt;
import com.zentevia.asiaplay.databinding.FragmentPlaylistCandidateBottomSheetBinding;
import com.zentevia.asiaplay.fragment.social.PlaylistCandidateFragment;
import com.zentevia.asiaplay.utils.ScreenUtils;
import kotlin.Unit;

/**
 * Sets up the "add videos" sheet each time its view is created: the title, the done button that
 * closes it, one page per candidate tab with the tabs above them, and on tablets tabs no wider than
 * the sheet's cap.
 */
public final class PlaylistLifecycleObserver implements LifecycleEventObserver {

    /**
     * Supplies the binding, strings, repositories, context and dismiss used during setup.
     */
    public final PlaylistCandidateFragment fragment;

    public PlaylistLifecycleObserver(PlaylistCandidateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_CREATE) return;
        PlaylistCandidateFragment fragment = this.fragment;
        FragmentPlaylistCandidateBottomSheetBinding binding = fragment.getBinding();
        if (binding == null) return;
        ViewPager2 viewPager = binding.viewPager;
        binding.txtBottomSheetTitle.setText(fragment.getString(R.string.createplaylist_add_video));
        // Done goes through the throttled click helper with 500 as its interval. The lambda
        // returns Unit because the helper takes a Kotlin function.
        ThrottleExtensionKt.setOnThrottleClickListener(binding.btnBottomSheetMenuDone, 500L, view -> {
            fragment.dismiss();
            return Unit.INSTANCE;
        });

        TabLayout tabLayout = binding.tabLayout;
        // TabLayoutMediator.attach needs the pager to have an adapter, so the adapter is created
        // from the pager first.
        new PlaylistCandidatePagerAdapter(viewPager, fragment, fragment.getSocialProfileRepository(), fragment.getMyListRepository());
        tabLayout.setTabIndicatorAnimationMode(TabLayout.INDICATOR_ANIMATION_MODE_LINEAR);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) ->
                tab.setText(fragment.getString(tabTitle(PlaylistCandidateType.Companion.fromPosition(position))))).attach();
        if (ScreenUtils.isTabletDevice(fragment.requireContext())) {
            // Posting defers the adjustment until the tab layout has been laid out and has real
            // widths.
            tabLayout.post(new TabLayoutWidthAdjuster(fragment, binding));
        }
    }

    /**
     * Any type other than the three listed gets the search tab title.
     */
    private static int tabTitle(PlaylistCandidateType type) {
        switch (type) {
            case ContinueWatch:
                return R.string.title_my_continue_watch;
            case History:
                return R.string.title_my_watch_history;
            case MyList:
                return R.string.home_tab_my_list;
            default:
                return R.string.playlist_candidate_tab_search;
        }
    }
}
