/*
 * Carries out a curation tab selection. It snaps the tab strip to the chosen position, then, if
 * the host fragment is still alive, either opens the live TV guide or updates the feature page for
 * that tab. It then logs a TabFilter event and scrolls the page to the top, at once or after 200
 * ms. For the ALL tab it also loads hot picks when none are cached. The adapter supplies the snap
 * helper, the recycler view and the fragment holder; the tab holder supplies the tab model.
 */
package unnamed;

import com.zentevia.asiaplay.navigation.PushTarget;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.cloud.models.GenericCurationTabModel;
import com.zentevia.asiaplay.cloud.models.type.GenericCurationContentType;
import com.zentevia.asiaplay.commonlib.hotpick.HotPickManager;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.GenericFeatureFragment;
import com.zentevia.asiaplay.fragment.LiveTvEpgFragment;
import kotlin.Unit;
import com.zentevia.asiaplay.navigation.NavigationContext;

public final class TabSelectionTask implements Runnable {
    public final HomeCurationSectionManager.CurationTabHolder tab;
    public final int position;
    public final CurationTabAdapter host;

    public TabSelectionTask(CurationTabAdapter tabAdapter, int position, HomeCurationSectionManager.CurationTabHolder tabHolder) {
        this.host = tabAdapter;
        this.position = position;
        this.tab = tabHolder;
    }

    @Override
    public final void run() {
        CurationTabAdapter tabAdapter = this.host;
        int position = this.position;
        HomeCurationSectionManager.CurationTabHolder tab = this.tab;
        // The snap helper moves even when no fragment holder is attached; every later step needs
        // one.
        tabAdapter.snapHelper.selectPosition(position);
        FragmentHolder tabFragment = tabAdapter.tabFragment;
        if (tabFragment != null) {
            tabAdapter.recyclerView.L(position);
            // Nothing after the recycler call runs for a destroyed fragment.
            if (!PageLifeUtils.isFragmentDestroyed(tabFragment.fragment)) {
                GenericCurationTabModel model = tab.tabModel;
                String type = "";
                // type falls back to empty when the model or its type is null; an empty type never
                // matches LIVETV, so it takes the feature-page branch.
                if (model != null && (type = model.type) == null) {
                    type = "";
                }
                // Only the LIVETV type leaves the page: it pushes a new LiveTvEpgFragment to the
                // main target and closes the home drawer, and does neither without an activity.
                if (!TextUtils.isEmpty(type) && TextUtils.equals(type, GenericCurationContentType.LIVETV.name())) {
                    FragmentActivity activity = tabFragment.fragment.R();
                    GenericFeatureFragment f = tabFragment.fragment;
                    if (activity != null) {
                        NavigationContext navigationContext = GqlMiscCallback.createController(activity);
                        if (navigationContext != null) {
                            Fragment fragment = new LiveTvEpgFragment();
                            fragment.M0(null);
                            navigationContext.pushFragment.invoke(fragment, PushTarget.Main);
                        }
                        FragmentActivity hostActivity = f.R();
                        // The drawer is closed only when the host activity is a MainActivity.
                        MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                        if (mainActivity != null) {
                            mainActivity.closeHomeDrawer();
                        }
                        Unit unit = Unit.INSTANCE;
                    }
                } else {
                    HomeCurationSectionManager manager = tabFragment.fragment.contentAdapter;
                    if (manager != null) {
                        HomeCurationSectionManager.CurationTabHolder tabHolder = manager.tabHolder;
                        // Tabs are rebuilt only when the manager's current holder differs from
                        // this one, so selecting the same tab again skips the rebuild.
                        if ((tabHolder == null || !tabHolder.equals(tab))) {
                            manager.tabHolder = tab;
                            manager.renderTabs(tab.tabModel);
                        }
                    }
                    // The banner and top margin update on every selection that is not LIVETV, even
                    // when the tabs were not rebuilt.
                    tabFragment.fragment.showBanner(tab.tabModel);
                    tabFragment.fragment.updateTopMargin(type);
                }
                // The event is sent from both branches and is tagged with the tab type and the
                // header position.
                final EventBundleBuilder builder = new EventBundleBuilder();
                builder.setTab(type);
                builder.setPosition("header");
                builder.sendEvent(tabFragment.fragment.R(), "TabFilter");
                // A paused fragment is scrolled to the top at once; otherwise a scroll-to-top
                // runnable is posted to its handler to run 200 ms later.
                if (tabFragment.fragment.paused) {
                    View view = tabFragment.fragment.featureScrollView;
                    if (view != null) {
                        view.scrollTo(0, 0);
                    }
                } else {
                    tabFragment.fragment.messageHandler.postDelayed(new ScrollToTopRunnable(tabFragment.fragment), 200L);
                }
                // Hot picks load only for the ALL tab when a curation list exists, and only if the
                // manager instance is missing or has no cached data.
                if (tabFragment.curationModel.curationList != null && TextUtils.equals(type, "ALL")) {
                    HotPickManager.Companion.getClass();
                    HotPickManager hotPickManager = HotPickManager.instance;
                    if (hotPickManager == null || !hotPickManager.cacheManager.hasCachedData()) {
                        tabFragment.fragment.loadHotPicks(tabFragment.curationModel);
                    }
                }
            }
        }
    }
}
