/*
 * Endless horizontal strip of curation tabs, where each bound position wraps onto the real tab
 * list. Clicking a tab whose type is LIVETV opens a live TV EPG page through the page navigator,
 * sends a "TabFilter" tracking event and scrolls the feature fragment back to the top. Clicking
 * any other tab makes it the selected tab, rebinds every row so the highlight moves, and posts a
 * scroll to that tab. The fields for the tabs, layout and fragment holder are assigned from
 * outside, and the recycler view is captured when the adapter is attached.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.cloud.models.GenericCurationTabModel;
import com.zentevia.asiaplay.cloud.models.type.GenericCurationContentType;
import com.zentevia.asiaplay.commonlib.SnapVisibleItemToCenterHelper;
import com.zentevia.asiaplay.commonlib.hotpick.HotPickManager;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.commonlib.widget.InfiniteRecyclerAdapter;
import com.zentevia.asiaplay.fragment.GenericFeatureFragment;
import com.zentevia.asiaplay.fragment.LiveTvEpgFragment;

import java.util.ArrayList;

public final class CurationTabAdapter extends InfiniteRecyclerAdapter {
    /**
     * Layout inflated for each tab row. It is not set by either constructor, so it must be
     * assigned before the first onCreateViewHolder call.
     */
    public int layoutId;
    public ArrayList<HomeCurationSectionManager.CurationTabHolder> tabs;
    /**
     * When this is null, a LIVETV click does nothing at all, not even tracking.
     */
    public FragmentHolder fragmentHolder;
    /**
     * Compared by reference during binding, so only the exact holder instance taken from tabs is
     * shown as selected.
     */
    public HomeCurationSectionManager.CurationTabHolder selectedTab;
    public SnapVisibleItemToCenterHelper snapHelper;
    public RecyclerView recyclerView;

    public final class TabViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TabViewHolder(View itemView) {
            super(itemView);
        }
    }

    public CurationTabAdapter() {
        throw null;
    }

    public CurationTabAdapter(int i) {
    }

    @Override
    public final void o(RecyclerView recyclerView) {
        // Stores the recycler view that onItemClick posts its scroll runnable to; this has to
        // happen before any click.
        this.recyclerView = recyclerView;
    }

    @Override
    public final int getRealItemCount() {
        // A null tab list counts as zero real items.
        ArrayList<HomeCurationSectionManager.CurationTabHolder> arrayList = this.tabs;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    public final void onItemClick(int position) {
        ArrayList<HomeCurationSectionManager.CurationTabHolder> arrayList = this.tabs;
        // Only real indices are accepted. A wrapped position equal to or past the tab count, or a
        // negative one, does nothing.
        if (position >= 0 && arrayList != null && arrayList.size() > position) {
            HomeCurationSectionManager.CurationTabHolder curationTabHolder = arrayList.get(position);
            String str = curationTabHolder.tabModel.type;
            if (!TextUtils.isEmpty(str)) {
                GenericCurationContentType liveTv = GenericCurationContentType.LIVETV;
                // Only LIVETV tabs go into this branch, and it always returns. A tab with an empty
                // type falls through to normal selection below.
                if (TextUtils.equals(str, liveTv.name())) {
                    FragmentHolder holder = this.fragmentHolder;
                    if (holder != null) {
                        this.recyclerView.findViewHolderForAdapterPosition(position);
                        // A destroyed fragment stops the click here, before navigation, tracking
                        // or scrolling.
                        if (PageLifeUtils.isFragmentDestroyed(holder.fragment)) {
                            return;
                        }
                        GenericCurationTabModel tabModel = curationTabHolder.tabModel;
                        String tabType;
                        if (tabModel == null || (tabType = tabModel.type) == null) {
                            tabType = "";
                        }
                        if (!TextUtils.isEmpty(tabType) && TextUtils.equals(tabType, liveTv.name())) {
                            // Live TV opens the EPG page instead of switching the curations
                            FragmentActivity activity = com.zentevia.asiaplay.R();
                            Fragment fragment = holder.fragment;
                            if (activity != null) {
                                // When a navigator exists, a new LiveTvEpgFragment is opened in
                                // the Main container. MainActivity is told about it whenever it is
                                // the current activity, even if no navigator was found.
                                PageNavigator navigator = Navigators.find(activity);
                                MainActivity mainActivity = null;
                                if (navigator != null) {
                                    Callback2<Fragment, PageContainer, VoidResult> openFragment = navigator.openFragment;
                                    Fragment epgFragment = new LiveTvEpgFragment();
                                    epgFragment.M0(null);
                                    openFragment.invoke(epgFragment, PageContainer.Main);
                                }
                                FragmentActivity currentActivity = com.zentevia.asiaplay.R();
                                if (currentActivity instanceof MainActivity) {
                                    mainActivity = (MainActivity) currentActivity;
                                }
                                if (mainActivity != null) {
                                    mainActivity.onLiveTvOpened();
                                }
                            }
                        } else {
                            HomeCurationSectionManager sectionManager = holder.fragment.sectionManager;
                            if (sectionManager != null) {
                                HomeCurationSectionManager.CurationTabHolder current = sectionManager.selectedTab;
                                if (current == null || !current.equals(curationTabHolder)) {
                                    sectionManager.selectedTab = curationTabHolder;
                                    sectionManager.showTab(curationTabHolder.tabModel);
                                }
                            }
                            holder.fragment.selectTab(curationTabHolder.tabModel);
                            holder.fragment.setTabType(tabType);
                        }
                        // The tracking label is the tab type, sent with section "header" under the
                        // event name "TabFilter".
                        TrackingEvent event = new TrackingEvent();
                        event.setLabel(tabType);
                        event.setSection("header");
                        event.send(com.zentevia.asiaplay.R(), "TabFilter");
                        GenericFeatureFragment featureFragment = holder.fragment;
                        // If the fragment's view already exists, its content is scrolled to the
                        // top at once. Otherwise a ScrollToTopRunnable is posted on the fragment's
                        // handler with a 200 ms delay.
                        if (featureFragment.viewCreated) {
                            View view = featureFragment.contentView;
                            if (view != null) {
                                view.scrollTo(0, 0);
                            }
                        } else {
                            featureFragment.handler.postDelayed(new ScrollToTopRunnable(featureFragment), 200L);
                        }
                        if (holder.curationPage.curationList != null && TextUtils.equals(tabType, "ALL")) {
                            HotPickManager hotPickManager = HotPickManager.instance;
                            if (hotPickManager != null && hotPickManager.popupController.isShowing()) {
                                return;
                            }
                            holder.fragment.showCurationPage(holder.curationPage);
                            return;
                        }
                    }
                    return;
                }
            }
            // notifyDataSetChanged rebinds every visible row so the selected state moves. The
            // scroll is posted to the recycler view's queue, so it runs later and not inside this
            // click.
            this.selectedTab = curationTabHolder;
            notifyDataSetChanged();
            this.recyclerView.post(new ScrollToTabRunnable(this, position, curationTabHolder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        TabViewHolder tabViewHolder = new TabViewHolder(view);
        tabViewHolder.titleView = (TextView) view.findViewById(com.facebook.applinks.R.id.text);
        return tabViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TabViewHolder tabViewHolder = (TabViewHolder) holder;
        ArrayList<HomeCurationSectionManager.CurationTabHolder> arrayList = this.tabs;
        // The position is taken modulo the tab count. With 3 tabs, position 7 binds tab 1. The tab
        // list must be non-empty here, because a zero size makes the modulo throw.
        HomeCurationSectionManager.CurationTabHolder curationTabHolder = arrayList.get(position % arrayList.size());
        boolean z = this.selectedTab == curationTabHolder;
        TextView textView = tabViewHolder.titleView;
        View itemView = tabViewHolder.itemView;
        textView.setText(curationTabHolder.tabModel.title);
        textView.setVisibility(0);
        textView.setSelected(z);
        TypefaceAndScreenCache cache = TypefaceAndScreenCache.getInstance();
        Context context = itemView.getContext();
        // The typeface is loaded once into the shared cache from the bundled RobotoCondensed-Bold
        // asset. If loading throws, it falls back to the system "sans-serif-condensed" family with
        // style 1.
        if (cache.condensedBoldTypeface == null) {
            try {
                cache.condensedBoldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Bold.ttf");
            } catch (Exception e) {
                cache.condensedBoldTypeface = Typeface.create("sans-serif-condensed", 1);
            }
        }
        textView.setTypeface(cache.condensedBoldTypeface);
        // The row is tagged with its tab holder. A new TabClickListener is set on every bind, so
        // the listener always matches the holder currently bound to the row.
        itemView.setTag(R.id.tag_data, curationTabHolder);
        itemView.setOnClickListener(new TabClickListener(this, tabViewHolder));
    }
}
