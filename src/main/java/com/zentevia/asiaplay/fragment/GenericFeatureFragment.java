package com.zentevia.asiaplay.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.GenericContentPoolSelectorAdapter;
import com.zentevia.asiaplay.navigation.NavigationUtils;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.base.BaseTabFragment;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.cloud.model3.type.GqlCurationStyleType;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.GenericCurationPackageModel;
import com.zentevia.asiaplay.cloud.models.GenericCurationTabModel;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.contract.GenericFeatureContentPoolContract;
import com.zentevia.asiaplay.contract.GenericFeatureFragmentTopPagePresenter;
import com.zentevia.asiaplay.contract.ItemListSectionContract;
import com.zentevia.asiaplay.controller.ZenteViaCurationPackage;
import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.event.AccountUpgradeHappenedEvent;
import com.zentevia.asiaplay.event.GroupPlanActionEvent;
import com.zentevia.asiaplay.event.GuestEnterAndWelcomePageCloseEvent;
import com.zentevia.asiaplay.event.HamiPassIdentityEvent;
import com.zentevia.asiaplay.event.LoginWithMeEvent;
import com.zentevia.asiaplay.event.LogoutEvent;
import com.zentevia.asiaplay.event.LogoutWithRefreshTokenEvent;
import com.zentevia.asiaplay.event.RequestCurationTabItemSwitchEvent;
import com.zentevia.asiaplay.event.UserTabSwitchEvent;
import com.zentevia.asiaplay.event.VodPlayerPageUserExitEvent;
import com.zentevia.asiaplay.hotpick.GenericFeatureFragmentTopPagePresenterHotPickExtKt;
import com.zentevia.asiaplay.hotpick.HotPickLoadCallback;
import com.zentevia.asiaplay.view.FeatureScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The home feed's feature tab: the curation package's tabs in a selector at the top and, under it,
 * the rows (curations) of the selected tab, built and loaded by GenericFeatureContentPoolContract.
 */
public class GenericFeatureFragment extends BaseTabFragment {

    // Bound by GenericFeatureFragment_ViewBinding.
    public FeatureScrollView mFeatureScrollView;
    public View mStatusBar;
    public View mNavMask;
    public View mNavigationBar;
    public View mNavLayout;
    public ViewGroup mContentPoolSelectorArea;
    public RecyclerView mContentPoolSelectorRecyclerView;
    public TextView mTabMessageView;
    public ConstraintLayout mTabLinearLayout;
    public TextView mTabMessageUpgradeView;
    public ImageView tabTriangle;
    public ImageView providerBanner;
    public ImageView tabIndicator;
    public View tabBottomBar;

    public Unbinder unbinder;
    public GenericCurationPackageModel packageModel;
    public GenericFeatureContentPoolContract contentPoolContract;
    // Loads the hot picks that the top banner (the ALL tab's pager) shows.
    public GenericFeatureFragmentTopPagePresenter topPagePresenter;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feature, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The navigation bar darkens as the feed scrolls under it.
        mFeatureScrollView.scrollListeners.add(this::onFeedScrolled);
        // The rows of the selected tab go into the feed's home_item_list_container; scrolling the
        // feed loads the rows that come into view.
        contentPoolContract = new GenericFeatureContentPoolContract(requireActivity(), view, section -> {
        });
        contentPoolContract.setScrollView(mFeatureScrollView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadCurationPackage();
    }

    /**
     * Loads the home curation package; the listener may be called off the main thread, so the
     * result is handed to the main looper.
     */
    public void loadCurationPackage() {
        ZenteViaCurationPackage.loadCurationPackage(requireContext().getApplicationContext(), false,
                model -> mainHandler.post(() -> onCurationPackageLoaded(model)));
    }

    public void onCurationPackageLoaded(GenericCurationPackageModel model) {
        if (PageLifeUtils.isFragmentDestroyed(this) || getView() == null || model == null) {
            return;
        }
        packageModel = model;

        // The tab selector lists the package's tabs; the first tab's rows are shown.
        if (model.tabList != null && !model.tabList.isEmpty()) {
            List<GenericFeatureContentPoolContract.GenericCurationTabItem> tabItems = new ArrayList<>();
            for (GenericCurationTabModel tabModel : model.tabList) {
                tabItems.add(new GenericFeatureContentPoolContract.GenericCurationTabItem(tabModel));
            }
            if (mContentPoolSelectorRecyclerView != null) {
                mContentPoolSelectorRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                mContentPoolSelectorRecyclerView.setAdapter(new GenericContentPoolSelectorAdapter(tabItems, (holder, item) -> onTabSelected(item)));
            }
            onTabSelected(tabItems.get(0));
            // A tab link handed before the package was loaded (MainActivity) picks its tab now.
            RequestCurationTabItemSwitchEvent pending = EventBus.getDefault().getStickyEvent(RequestCurationTabItemSwitchEvent.class);
            if (pending != null) {
                onMessageEvent(pending);
            }
        }
        loadHotPicks(model);
    }

    /**
     * The package's hot-pick curation is loaded by the top-page presenter (its strategy, or the
     * curation's own programs); the programs go to the top banner under the curation's title.
     */
    public void loadHotPicks(GenericCurationPackageModel model) {
        GenericCurationModel hotPicks = null;
        if (model.curationList != null) {
            for (GenericCurationModel curation : model.curationList) {
                if (curation.style == GqlCurationStyleType.STYLE_HOTPICKS) {
                    hotPicks = curation;
                    break;
                }
            }
        }
        if (hotPicks == null) {
            return;
        }
        if (topPagePresenter == null) {
            topPagePresenter = new GenericFeatureFragmentTopPagePresenter(requireContext().getApplicationContext());
        }
        String title = hotPicks.title;
        AppInitializedInfo appInitializedInfo = CommonCache.getInstance().getAppInitializedInfo();
        GenericFeatureFragmentTopPagePresenterHotPickExtKt.initHotPick(topPagePresenter, hotPicks, model.packageType,
                appInitializedInfo != null ? appInitializedInfo.getRecommendedConfigurations() : null,
                new HotPickLoadCallback() {
                    @Override
                    public void onProgramsLoaded(@NonNull ArrayList<GenericProgramModel> videoList, @NonNull List<String> curationIds,
                                                 @NonNull String strategyId, @NonNull String curation3) {
                        if (PageLifeUtils.isFragmentDestroyed(GenericFeatureFragment.this) || contentPoolContract == null) {
                            return;
                        }
                        if (title != null) {
                            contentPoolContract.setBannerTitle(title);
                        }
                        contentPoolContract.updateBannerItems(videoList, new ArrayList<>(curationIds), strategyId, curation3);
                    }

                    @Override
                    public void onError(@NonNull Throwable error) {
                    }
                });
    }

    /**
     * A tab picked in the selector: its rows replace the feed's rows (a tab already shown is left
     * as it is) and its message shows above them.
     */
    public void onTabSelected(GenericFeatureContentPoolContract.GenericCurationTabItem item) {
        if (contentPoolContract != null) {
            contentPoolContract.bindTabItem(item);
        }
        bindTabMessage(item.tabModel);
    }

    public void bindTabMessage(GenericCurationTabModel tabModel) {
        if (mTabLinearLayout == null) {
            return;
        }
        if (TextUtils.isEmpty(tabModel.description)) {
            mTabLinearLayout.setVisibility(View.GONE);
            return;
        }
        mTabLinearLayout.setVisibility(View.VISIBLE);
        mTabMessageView.setText(tabModel.description);
        if (tabModel.cta != null && !TextUtils.isEmpty(tabModel.cta.actionTitle)) {
            mTabMessageUpgradeView.setText(tabModel.cta.actionTitle);
            mTabMessageUpgradeView.setVisibility(View.VISIBLE);
        } else {
            mTabMessageUpgradeView.setVisibility(View.GONE);
        }
    }

    public void onFeedScrolled(int scrollY) {
        if (mNavMask == null || mNavigationBar == null) {
            return;
        }
        int range = mNavigationBar.getHeight();
        int color = getResources().getColor(R.color.feature_nav_bar_mask_1, null);
        float fraction = range <= 0 ? 1f : Math.min(1f, Math.abs(scrollY) / (float) range);
        int alpha = (int) (Color.alpha(color) * fraction);
        int masked = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        mNavMask.setBackgroundColor(masked);
        if (mStatusBar != null) {
            mStatusBar.setBackgroundColor(masked);
        }
    }

    /**
     * The navigation bar's search icon: opens the search page.
     */
    public void Search() {
        NavigationUtils.navigateToTarget(getActivity(), new SearchFragment(), null);
    }

    @Override
    public void onDestroyView() {
        mainHandler.removeCallbacksAndMessages(null);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (topPagePresenter != null) {
            topPagePresenter.release();
        }
        super.onDestroy();
    }

    /**
     * The member's rights changed: the rows (my list, continue watching, ...) are loaded again.
     * Sticky as the EventBus index (MyEventBusIndex) declares them; one delivered before the view
     * exists is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(LoginWithMeEvent event) {
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(LogoutEvent event) {
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountUpgradeHappenedEvent event) {
        reload();
    }

    /**
     * The other account events that change what the rows hold (the member's profile, a logout
     * that kept the refresh token, a Hami pass, a group plan joined or left) load them again too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(Me event) {
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(LogoutWithRefreshTokenEvent event) {
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(HamiPassIdentityEvent event) {
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(GroupPlanActionEvent event) {
        reload();
    }

    /**
     * A title was watched: the continue-watching row shows where the member left it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
    public void onMessageEvent(VodPlayerPageUserExitEvent event) {
        reload();
    }

    /**
     * The welcome dialog closed and the member entered as a guest: the top banner, no longer
     * covered, counts the impressions of the cards in view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GuestEnterAndWelcomePageCloseEvent event) {
        if (contentPoolContract != null) {
            contentPoolContract.refreshBanner();
        }
    }

    /**
     * The feature tab tapped again while it shows: the feed scrolls back to its top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserTabSwitchEvent event) {
        if (event.getNewTab() == 0 && event.getOldTab() == 0 && event.getUserInitiated() && mFeatureScrollView != null) {
            mFeatureScrollView.scrollTo(0, 0);
        }
    }

    /**
     * Switches the selector to the tab whose type or name is the event's key; the event, posted sticky, is then spent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RequestCurationTabItemSwitchEvent event) {
        if (event.getTabKey() != null && mContentPoolSelectorRecyclerView != null
                && mContentPoolSelectorRecyclerView.getAdapter() instanceof GenericContentPoolSelectorAdapter) {
            EventBus.getDefault().removeStickyEvent(event);
            ((GenericContentPoolSelectorAdapter) mContentPoolSelectorRecyclerView.getAdapter()).selectByTypeOrName(event.getTabKey());
        }
    }

    public void reload() {
        if (!PageLifeUtils.isFragmentDestroyed(this) && getView() != null) {
            loadCurationPackage();
        }
    }

    /**
     * Told when a tab of the selector is picked.
     */
    public interface OnContentPoolItemSelectedListener {
        void onItemSelected(RecyclerView.ViewHolder holder, GenericFeatureContentPoolContract.GenericCurationTabItem item);
    }

    /**
     * Told each time a row of the feed has loaded a page.
     */
    public interface FeatureCurationResultCallback {
        void onSectionResult(ItemListSectionContract<?> section);
    }
}
