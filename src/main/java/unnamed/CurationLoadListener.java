/*
 * Serves two callbacks whose target type depends on which one fires: invoke forwards a
 * PlayerErrorState's playbackError to a PlayerListener, and onCurationLoaded fills a
 * GenericFeatureFragment from a loaded curation package. The curation path builds one TabHolder
 * per tab and wires them into a tab adapter on the selector recycler. It then renders and shows
 * the banner for the first tab, sizes the content root and loads hot picks. Finally it stops the
 * refresh spinner and applies a pending tab-selection event at most once per fragment.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericCurationPackageModel;
import com.zentevia.asiaplay.cloud.models.GenericCurationTabModel;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.GenericFeatureFragment;
import com.zentevia.asiaplay.widget.SlidingSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;

public final class CurationLoadListener implements CurationHolder.Callback, EventDispatcher.Event2 {
    /**
     * Cast to PlayerErrorState in invoke and to GenericFeatureFragment in onCurationLoaded, so
     * each instance works for only one of the two callbacks.
     */
    public final Object target;

    public CurationLoadListener(final Object target) {
        this.target = target;
    }

    @Override
    public void invoke(final Object asiaPlayer) {
        ((PlayerListener) asiaPlayer).onPlayerErrorChanged(((PlayerErrorState) target).playbackError);
    }

    @Override
    public void onCurationLoaded(final GenericCurationPackageModel curationModel) {
        final GenericFeatureFragment fragment = (GenericFeatureFragment) this.target;
        // A destroyed fragment or a null model makes the whole callback a no-op, including the
        // refresh and tab-selection steps below.
        if (!PageLifeUtils.isFragmentDestroyed(fragment) && curationModel != null) {
            fragment.packageModel = curationModel;
            final ArrayList<HomeCurationSectionManager.TabHolder> homeCurationSectionManager = new ArrayList<>();
            final List<GenericCurationTabModel> tabList = curationModel.tabList;
            // With a null or empty tab list no tab UI is built, but the refresh spinner is still
            // stopped and the pending tab event still handled.
            if (tabList != null && !tabList.isEmpty()) {
                final Iterator<GenericCurationTabModel> iterator = tabList.iterator();
                while (iterator.hasNext()) {
                    final HomeCurationSectionManager.TabHolder mTabHolder = new HomeCurationSectionManager.TabHolder();
                    mTabHolder.tabModel = iterator.next();
                    homeCurationSectionManager.add(mTabHolder);
                }
                final FragmentHolder fragmentHolder = new FragmentHolder(fragment, curationModel);
                final CurationTabAdapter mTabAdapter = new CurationTabAdapter(0);
                mTabAdapter.layoutId = R.layout.item_content_pool;
                mTabAdapter.items = homeCurationSectionManager;
                mTabAdapter.tabListener = fragmentHolder;
                // The first tab starts selected; the list holds one holder per tab, so its size is
                // above zero here.
                if (homeCurationSectionManager.size() > 0) {
                    mTabAdapter.selectedTab = homeCurationSectionManager.get(0);
                }
                final RecyclerView mTab = fragment.selectorRecycler;
                if (mTab != null) {
                    mTab.setLayoutManager(new LinearLayoutManager(0));
                    mTab.setAdapter(mTabAdapter);
                }
                // Index 0 is safe because the enclosing check requires a non-empty tabList.
                final GenericCurationTabModel curationTabModel = curationModel.tabList.get(0);
                final HomeCurationSectionManager mTabs = fragment.contentAdapter;
                if (mTabs != null) {
                    mTabs.renderTabs(curationTabModel);
                }
                fragment.showBanner(curationTabModel);
                final HomeCurationSectionManager mPager = fragment.contentAdapter;
                if (mPager != null) {
                    final View view = fragment.d0;
                    int measuredHeight;
                    if (view != null) {
                        measuredHeight = view.getMeasuredHeight();
                    } else {
                        measuredHeight = 0;
                    }
                    final View statusBar = fragment.statusBar;
                    final int statusBarHeight = statusBar != null ? statusBar.getMeasuredHeight() : 0;
                    final int navBarHeight = fragment.navBarHeight;
                    // Keeps the content root at least as tall as d0's measured height minus the
                    // status and navigation bar heights, e.g. 2000 - (80 + 120) = 1800; when d0 is
                    // missing or unmeasured the minimum is 0.
                    final int minimumHeight = measuredHeight > 0 ? measuredHeight - (statusBarHeight + navBarHeight) : 0;
                    mPager.rootLayout.setMinimumHeight(minimumHeight);
                }
                final String type = curationTabModel.type;
                // Throws if the first tab's type is null, before updateTopMargin uses it.
                Intrinsics.checkNotNullParameter(type, "type");
                fragment.updateTopMargin(type);
                if (curationModel.curationList != null) {
                    fragment.loadHotPicks(curationModel);
                }
            }
            if (!PageLifeUtils.isFragmentDestroyed(fragment)) {
                final ViewBindingHolder2 binding = fragment.binding;
                if (binding != null) {
                    final SwipeRefreshLayout mMiniPlayerHeader = (SlidingSwipeRefreshLayout) binding.secondView;
                    if (mMiniPlayerHeader != null) {
                        mMiniPlayerHeader.setRefreshing(false);
                    }
                }
            }
            // tabSelected limits the event lookup to the first successful load, and removing the
            // event afterwards keeps it from being applied again.
            if (!fragment.tabSelected) {
                fragment.tabSelected = true;
                final SelectTabEvent mMiniPlayerHeader2 = EventBus.getDefault().getEvent(SelectTabEvent.class);
                if (mMiniPlayerHeader2 != null) {
                    fragment.selectTab(mMiniPlayerHeader2.tab);
                    EventBus.getDefault().removeEvent(mMiniPlayerHeader2);
                }
            }
        }
    }
}
