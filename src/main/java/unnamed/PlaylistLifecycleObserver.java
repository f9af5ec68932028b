package unnamed;

import com.zentevia.asiaplay.utils.ScreenUtils;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.throttle.ThrottleExtensionKt;
import com.zentevia.asiaplay.fragment.social.PlaylistCandidateFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.NoWhenBranchMatchedException;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class PlaylistLifecycleObserver implements androidx.lifecycle.h {

    public final PlaylistCandidateFragment fragment;

    public PlaylistLifecycleObserver(PlaylistCandidateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(LifecycleOwnerCompat lifecycleOwnerCompat, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                PlaylistCandidateFragment fragment = this.fragment;
                TabLayoutHolder tabLayoutHolder = fragment.binding;
                if (tabLayoutHolder != null) {
                    tabLayoutHolder.titleView.setText(fragment.getString(R.string.createplaylist_add_video));
                    TabLayoutHolder tabLayoutHolder2 = fragment.binding;
                    if (tabLayoutHolder2 != null) {
                        ThrottleExtensionKt.setOnThrottleClickListener(tabLayoutHolder2.addButton, 0L, new FragmentLambda(fragment, 2), 3);
                    }
                }
                TabLayoutHolder tabLayoutHolder3 = fragment.binding;
                if (tabLayoutHolder3 != null) {
                    ViewPager2 viewPager2 = tabLayoutHolder3.viewPager;
                    TabLayout tabLayout2 = tabLayoutHolder3.tabLayout;
                    GenericFeatureContentPoolContract genericFeatureContentPoolContract = fragment.socialProfileRepository;
                    DispatcherHolder dispatcherHolder = fragment.myListRepository;
                    new PlaylistCandidatePager(viewPager2, fragment, genericFeatureContentPoolContract, dispatcherHolder);
                    tabLayout2.setTabIndicatorAnimationMode(0);
                    PlaylistTabConfiguration tabConfiguration = new PlaylistTabConfiguration(fragment);
                    TabLayoutMediator mediator = new TabLayoutMediator(tabLayout2, viewPager2, tabConfiguration);
                    if (mediator.attached) {
                        throw new IllegalStateException("TabLayoutMediator is already attached");
                    }
                    mediator.adapter = viewPager2.getAdapter();
                    if (mediator.adapter == null) {
                        throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
                    }
                    mediator.attached = true;
                    viewPager2.registerOnPageChangeCallback(new TabLayoutMediator.TabLayoutOnPageChangeCallback(tabLayout2));
                    tabLayout2.addOnTabSelectedListener(new TabLayoutMediator.ViewPagerOnTabSelectedListener(viewPager2));
                    TabLayoutMediator.PagerAdapterObserver adapterObserver = mediator.new PagerAdapterObserver();
                    mediator.adapter.registerAdapterDataObserver(adapterObserver);
                    mediator.populateTabsFromPagerAdapter();
                    tabLayout2.setScrollPosition(viewPager2.getCurrentItem(), 0.0f, true, true, true);
                    tabLayout2.post(new BindingRunnable(tabLayoutHolder3, 2));
                    boolean isTablet = ScreenUtils.isTabletDevice(fragment.requireContext());
                    if (isTablet) {
                        TabLayoutHolder tabLayoutHolder4 = fragment.binding;
                        if (tabLayoutHolder4 != null) {
                            tabLayoutHolder4.tabLayout.post(new TabLayoutWidthAdjuster(fragment, tabLayoutHolder4));
                        }
                    }
                }

                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaylistCandidateObserveJob(fragment, null));
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaylistCandidateStateJob(fragment, null));
                return;

            case ON_START:
            case ON_RESUME:
            case ON_PAUSE:
            case ON_STOP:
            case ON_DESTROY:
            case ON_ANY:

                return;

            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
