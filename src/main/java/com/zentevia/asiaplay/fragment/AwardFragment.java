/*
 * Shows the programs of one award as titled grid sections inside a RecyclerView, where the award
 * comes from the GenericAwardsModel passed to newInstance. onCreate reads the model and the
 * orientation, and onCreateView binds the views. onViewCreated attaches an adapter, and
 * onActivityCreated either requests the first page or redisplays items kept from an earlier view.
 * Responses reach AwardSuccessCallback, which appends them to one of three section lists and calls
 * updateAdapterData to rebuild the adapter's sections. The section lists, their titles, the
 * no-more flags and the loading flags are shared by the callback, the scroll listener and the
 * adapter refresh.
 */
package com.zentevia.asiaplay.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.AwardRecyclerAdapter;
import com.zentevia.asiaplay.adapter.OnGenericItemClickListener;
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils;
import com.zentevia.asiaplay.analytics.FirebaseAnalyticsSender;
import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.cloud.NewServiceApiGenerator;
import com.zentevia.asiaplay.cloud.apiservice2.ProgramApiService;
import com.zentevia.asiaplay.cloud.callback.AbstractProgramListResponseToProgramWrapItemListCallback;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.cloud.models.GenericAwardsModel;
import com.zentevia.asiaplay.cloud.utils.StringUtils;
import com.zentevia.asiaplay.helper.GenericItemPageHelper;
import com.zentevia.asiaplay.tool.ClickBlocker;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AwardFragment extends BaseFragment implements OnFragmentViewDestroyedListener {
    public Unbinder unbinder;
    /**
     * Set only in onDestroy and reported through isFragmentViewDestroyed.
     */
    public boolean destroyed = false;
    /**
     * Section contents for indexes 0, 1 and 2 of AwardSuccessCallback; they belong to the fragment
     * instance, so they outlast a recreated view.
     */
    public ArrayList<ProgramWrap> firstPageItems = new ArrayList<>(0);
    public ArrayList<ProgramWrap> secondPageItems = new ArrayList<>(0);
    public ArrayList<ProgramWrap> thirdPageItems = new ArrayList<>(0);

    /**
     * Section headers paired with the lists above; loadAwards sets firstTitle.
     */
    public String firstTitle = "", secondTitle = "", thirdTitle = "";

    /**
     * Set when a response for that section comes back empty.
     */
    public boolean noMoreFirstPage;
    public boolean noMoreSecondPage;
    public boolean noMoreThirdPage;

    /**
     * Raised by the scroll listener and cleared by the callback only after a full page of 20
     * items.
     */
    public AtomicBoolean firstPageLoading = new AtomicBoolean(false);
    public AtomicBoolean secondPageLoading = new AtomicBoolean(false);
    public AtomicBoolean thirdPageLoading = new AtomicBoolean(false);

    @BindView(R.id.awardYearList)
    public RecyclerView mAwardAllRecyclerView;

    @BindView(R.id.NavMask)
    public View mNavMask;

    @BindView(R.id.nav_title)
    public TextView mNavTitle;

    @BindView(R.id.navigation_bar)
    public View mNavigationBar;

    public GenericAwardsModel awardsModel;
    public AwardRecyclerAdapter adapter;

    /**
     * Last seen orientation; getSpanCount reads it, so it must be current before an adapter is
     * built.
     */
    public int orientation;

    @Override
    public boolean isFragmentViewDestroyed() {
        return this.destroyed;
    }

    /**
     * Holds the fragment weakly so a pending request does not keep it alive; pageIndex picks the
     * section list that receives the results.
     */
    public static class AwardSuccessCallback extends AbstractProgramListResponseToProgramWrapItemListCallback {
        public WeakReference<AwardFragment> fragmentRef;
        public int pageIndex = 0;

        public AwardSuccessCallback(AwardFragment fragment, int pageIndex) {
            super();
            fragmentRef = new WeakReference<>(fragment);
            this.pageIndex = pageIndex;
        }

        @Override
        public void onFailure(int statusCode, JSONObject errorResponse, String errorMessage, Throwable throwable) {
            CPLog.info(AwardFragment.class.getSimpleName(), errorMessage);
        }

        @Override
        public void onProgramWrapList(List<ProgramWrap> programWrapList) {

            // If the fragment has been collected or destroyed by the time the response arrives,
            // the result is dropped.
            AwardFragment fragment = fragmentRef.get();
            if (fragment == null || PageLifeUtils.isFragmentDestroyed(fragment)) {
                return;
            }

            RecyclerView rv = fragment.mAwardAllRecyclerView;
            ArrayList<ProgramWrap> items = fragment.firstPageItems;
            int index = pageIndex;

            // Index 0, and any index other than 1 or 2, writes into firstPageItems.
            if (index != 0) {
                if (index == 1) {
                    items = fragment.secondPageItems;
                } else if (index == 2) {
                    items = fragment.thirdPageItems;
                }
            }

            // After onDestroy unbinds the views this field is null, so no list is changed.
            if (rv != null) {

                if (!programWrapList.isEmpty()) {

                    int size = items.size();
                    items.addAll(programWrapList);

                    // Rebuilding from all three lists gives a newly filled list its own section.
                    fragment.updateAdapterData((AwardRecyclerAdapter) rv.getAdapter());

                    // Only an exact page of 20 clears the section's loading flag; a shorter page
                    // leaves it raised.
                    if (20 == programWrapList.size()) {

                        if (index == 0) {
                            fragment.firstPageLoading.set(false);
                        } else if (index == 1) {
                            fragment.secondPageLoading.set(false);
                        } else if (index == 2) {
                            fragment.thirdPageLoading.set(false);
                        }

                    }
                } else {
                    // An empty page marks the section as exhausted and leaves its loading flag as
                    // it was.
                    if (index == 0) {
                        fragment.noMoreFirstPage = true;
                    } else if (index == 1) {
                        fragment.noMoreSecondPage = true;
                    } else if (index == 2) {
                        fragment.noMoreThirdPage = true;
                    }
                }
            }
        }
    }


    /**
     * onCreate reads the model back from these arguments, and loadAwards needs it, so the fragment
     * must be created here.
     */
    public static AwardFragment newInstance(GenericAwardsModel awardModel) {
        Bundle args = new Bundle();
        args.putParcelable("award", awardModel);
        AwardFragment fragment = new AwardFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Items still held from an earlier view are shown again instead of being fetched again.
        if (firstPageItems.isEmpty()) {
            loadAwards(0);
        } else {
            updateAdapterData(adapter);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The adapter is rebuilt only on a real orientation change, since the span count depends
        // on it; the empty lists passed in are replaced at once by updateAdapterData.
        if (orientation != newConfig.orientation) {
            orientation = newConfig.orientation;

            if (adapter != null) {
                adapter = new AwardRecyclerAdapter(getActivity(), new ArrayList<ArrayList<ProgramWrap>>(), new ArrayList<String>(), new OnGenericItemClickListener<ProgramWrap>() {
                    @Override
                    public void onItemClick(View v, ProgramWrap item, int position) {
                        handleItemClick(v, item, position);
                    }
                }, getSpanCount());

                mAwardAllRecyclerView.setAdapter(adapter);
                updateAdapterData(adapter);
            }
        }

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            // Portrait puts the navigation bar and its mask back at their unshifted, fully opaque
            // position.
            case Configuration.ORIENTATION_PORTRAIT:
                mNavMask.setTranslationY(0);
                mNavigationBar.setTranslationY(0);
                mNavigationBar.setAlpha(1.0f);
                break;
        }

        orientation = newConfig.orientation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The performance trace covers only the setup in this method.
        Trace myTrace = FirebasePerformance.startTrace("AwardFragment");

        super.onCreate(savedInstanceState);

        Bundle b = this.getArguments();

        if (b != null) {
            // Without arguments awardsModel stays null, and loadAwards dereferences it.
            awardsModel = b.getParcelable("award");
        }

        // Records the starting orientation so onConfigurationChanged can tell a real change.
        Configuration mConfiguration = getActivity().getResources().getConfiguration();
        orientation = mConfiguration.orientation;

        myTrace.stop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_award, container, false);

        unbinder = ButterKnife.bind(this, v);
        mNavTitle.setText(R.string.Item_Awards);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbinding nulls the bound view fields, which the callback checks before updating.
        if (unbinder != null) {
            unbinder.unbind();
        }

        destroyed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // At first the adapter shows one section holding firstPageItems and no titles.
        setupRecyclerView(mAwardAllRecyclerView, firstPageItems);
    }

    /**
     * Tablets get 4 columns in landscape and 3 in portrait; other devices get 2 in either
     * orientation.
     */
    public int getSpanCount() {
        if (CommonUtils.isTablet(getActivity())) {
            return orientation == Configuration.ORIENTATION_LANDSCAPE ? 4 : 3;
        }

        return 2;
    }

    public final void setupRecyclerView(final RecyclerView rv, ArrayList<ProgramWrap> items) {
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return 3 * 100;
            }

        };

        // The RecyclerView gets a LinearLayoutManager with one row per section; the grid manager
        // above is read only by the scroll listener.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        ArrayList<ArrayList<ProgramWrap>> firstList = new ArrayList<>();
        firstList.add(items);
        ArrayList<String> firstTitleList = new ArrayList<>();

        adapter = new AwardRecyclerAdapter(getActivity(), firstList, firstTitleList,
                new OnGenericItemClickListener<ProgramWrap>() {
                    @Override
                    public void onItemClick(View v, ProgramWrap item, int position) {
                        handleItemClick(v, item, position);
                    }
                }, getSpanCount());

        rv.setAdapter(adapter);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                int totalItemCount = layoutManager.getItemCount();
                // The first visible position plus the number of attached children, e.g. 16 + 4 =
                // 20, which reaches a total of 20.
                int lastVisibleItem = layoutManager.findFirstVisibleItemPosition() + layoutManager.getChildCount();

                if (lastVisibleItem >= totalItemCount) {
                    // Flags are claimed in order: the second only if the first was free, the third
                    // only if the second was free, so one pass can raise all three.
                    if (firstPageLoading.compareAndSet(false, true)) {
                        if (secondPageLoading.compareAndSet(false, true)) {
                            thirdPageLoading.compareAndSet(false, true);
                        }
                    }
                }
            }
        });
    }

    public void loadAwards(int pageIndex) {
        // The award name and year from the arguments become the query.
        String chineseTitle = awardsModel.name;
        int year = awardsModel.year;
        String stringFilter = "";

        // A year of 0 or less leaves the filter empty; year 88 gives filter "88" and title "88
        // <name>", year 0 gives just the name.
        if (year > 0)
            stringFilter = String.valueOf(year);

        // The year, when present, goes in front of the award name
        firstTitle = chineseTitle;
        firstTitle = StringUtils.isEmpty(stringFilter) ? firstTitle : stringFilter + " " + firstTitle;

        // call api
        ProgramApiService service = NewServiceApiGenerator.createService(ProgramApiService.class);
        // The callback is built with index 0, so whatever pageIndex is requested, results land in
        // firstPageItems.
        service.getProgramListByAward(chineseTitle, stringFilter, null, pageIndex, 500)
                .enqueue(new AwardSuccessCallback(this, 0));
    }


    public final void handleItemClick(View v, ProgramWrap item, int position) {
        FragmentActivity activity = getActivity();

        // Clicks that arrive after the activity is destroyed are ignored.
        if (PageLifeUtils.isActivityDestroyed(activity)) {
            return;
        }

        if (ClickBlocker.isLocked(v)) {
            return;
        }

        // Locks the tapped view for 1000 ms so a double tap opens the program page only once.
        ClickBlocker.lockClickable(v, 1000);

        GenericItemPageHelper.launchProgramPage(activity, item.program, null);

        // Analytics send the item's adapter position as the sequence number, together with a fixed
        // list type.
        String rowName = "SeeAll(Grid)";
        FirebaseAnalyticsSender.UserTrackEvent trackEvent = new FirebaseAnalyticsSender.UserTrackEvent();
        trackEvent.setItemName(AnalyticsTrackUtils.getProgramTitleEng(item.program));
        trackEvent.setItemId(AnalyticsTrackUtils.getProgramContentId(item.program));
        trackEvent.setItemVariant(AnalyticsTrackUtils.getProgramTrackType(item.program));
        trackEvent.setSeqNumber(Integer.toString(position));
        trackEvent.setListType(rowName);
        trackEvent.send(getActivity(), "view_item");
    }

    /**
     * Builds parallel section and title lists and skips empty sections so titles stay aligned.
     * Example: first and third filled with the second empty give sections [first, third] and
     * titles [firstTitle, thirdTitle].
     */
    public void updateAdapterData(AwardRecyclerAdapter adapter) {
        ArrayList<ArrayList<ProgramWrap>> programWrapArrayList = new ArrayList<>();
        ArrayList<String> titleArrayList = new ArrayList<>();

        if (!firstPageItems.isEmpty()) {
            programWrapArrayList.add(firstPageItems);
            titleArrayList.add(firstTitle);
        }

        if (!secondPageItems.isEmpty()) {
            programWrapArrayList.add(secondPageItems);
            titleArrayList.add(secondTitle);
        }

        if (!thirdPageItems.isEmpty()) {
            programWrapArrayList.add(thirdPageItems);
            titleArrayList.add(thirdTitle);
        }

        // The span count is read again here, so the grid follows the current orientation.
        adapter.setData(programWrapArrayList, titleArrayList, getSpanCount());
        adapter.notifyDataSetChanged();
    }


    /**
     * Wired to the nav_back view by AwardFragment_ViewBinding; passes back navigation to the
     * activity.
     */
    @OnClick(R.id.nav_back)
    public void NavBack() {
        getActivity().onBackPressed();
    }
}
