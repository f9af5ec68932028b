/*
 * Shows the episodes of one season in a dialog fragment so the host activity can switch episodes.
 * newInstance stores the arguments and shows the dialog. onCreate reads the arguments back,
 * onCreateView finds the views, and onViewCreated connects the adapter to two view models: one
 * gives the episode list for seasonId, the other gives watch progress for seriesId, which is kept
 * in episodeProgressMap by episode id. The adapter reads that map and episodeId at bind time, so
 * whichever feed updates, the whole list is rebound. Row taps and the back button report through
 * EpisodeSelectionListener, which the host activity must implement.
 */
package com.zentevia.asiaplay.player;

import com.zentevia.asiaplay.utils.ScreenUtils;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.base.SpringDialogFragment2;
import com.zentevia.asiaplay.cloud.model2.ContinueWatchOfSeries;
import com.zentevia.asiaplay.cloud.model2.EpisodeContinueWatch;
import com.zentevia.asiaplay.cloud.model2.SeasonContinueWatch;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;

import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsUtils;
import androidx.lifecycle.Observer;
import com.zentevia.asiaplay.utils.ScreenUtils;
import com.zentevia.asiaplay.widget.VerticalDividerItemDecoration;
import com.zentevia.asiaplay.viewmodel.EpisodeListViewModel;
import com.zentevia.asiaplay.viewmodel.ContinueWatchOfSeriesViewModel;
import unnamed.EventBundleBuilder;
import unnamed.PlayerMenuHost;

public class PlayerEpisodesPickerDialogFragment extends SpringDialogFragment2 implements PlayerMenuHost
{
    /**
     * Scoped to the activity in onViewCreated, so every component that gets EpisodeListViewModel
     * from the same activity shares this instance.
     */
    public EpisodeListViewModel episodeViewModel;
    /**
     * Scoped to this fragment, so each new picker starts with its own instance.
     */
    public ContinueWatchOfSeriesViewModel seriesViewModel;
    public RecyclerView episodeList;
    public TextView titleView;
    public TextView navTitleView;
    /**
     * Set by newInstance and, after the fragment is re-created, by the fallback in onCreate. Both
     * listeners cast it to EpisodeSelectionListener, so a host that does not implement it throws
     * ClassCastException.
     */
    public AppCompatActivity activity;

    public String seriesId;
    public String seasonId;
    /**
     * The row whose id equals this is drawn as selected; TextUtils.equals makes a null episodeId
     * match only rows with a null id.
     */
    public String episodeId;
    public String seasonTitle;
    public boolean immersive;

    /**
     * Maps episode id to progress. It is emptied and refilled on each series update and read by
     * onBindViewHolder.
     */
    public final HashMap<String, EpisodeContinueWatch> episodeProgressMap;

    public PlayerEpisodesPickerDialogFragment()
    {
        new Handler();
        episodeProgressMap = new HashMap<>();
    }

    /**
     * The argument keys written here must match those read back in onCreate.
     */
    public static PlayerEpisodesPickerDialogFragment newInstance(FragmentActivity activity, String seriesId, String seasonId, String episodeId, String seasonTitle, int seasonNumber, boolean immersive)
    {
        Bundle args = new Bundle();
        args.putString("series", seriesId);
        args.putString("season", seasonId);
        args.putString("episode", episodeId);
        args.putString("season_title", seasonTitle);
        args.putInt("season_number", seasonNumber);
        args.putBoolean("immersive", immersive);

        PlayerEpisodesPickerDialogFragment fragment = new PlayerEpisodesPickerDialogFragment();
        fragment.setArguments(args);
        // The selection goes back to the activity that opened the picker.
        fragment.activity = (AppCompatActivity) activity;
        // Calling newInstance also shows the dialog, with the activity's class name as its tag, so
        // callers must not call show again.
        fragment.show(activity.getSupportFragmentManager(), activity.getClass().getName());
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager;
        // Tablets get a two-column grid, other devices a single vertical list; GridLayoutManager
        // is a LinearLayoutManager, so one variable can hold either.
        if (ScreenUtils.isTabletDevice(this.getContext()))
        {
            layoutManager = new GridLayoutManager(getContext(), 2);
        }
        else
        {
            layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        }

        episodeList.addItemDecoration(
                new VerticalDividerItemDecoration(
                        this.getContext(),
                        0,
                        this.getResources().getDimensionPixelSize(R.dimen.player_pref_margin),
                        this.getResources().getDimensionPixelSize(R.dimen.player_pref_margin),
                        R.color.player_ref_page_divide_color,
                        R.dimen.player_pref_divider_size
                ));
        episodeList.setLayoutManager(layoutManager);

        // programs starts out null, so the list shows no rows until the first result arrives.
        EpisodeAdapter episodeAdapter = new EpisodeAdapter();
        episodeList.setAdapter(episodeAdapter);

        episodeViewModel = new ViewModelProvider(getActivity()).get(EpisodeListViewModel.class);
        seriesViewModel = new ViewModelProvider(this).get(ContinueWatchOfSeriesViewModel.class);

        // query episode list
        episodeViewModel.queryLiveData.setValue(seasonId);
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed, and
        // a re-created view gets the latest cached list straight away.
        episodeViewModel.episodesLiveData.observe(this.getViewLifecycleOwner(), programs -> {
            // Each result replaces the episode list.
            episodeAdapter.programs = programs;
            episodeAdapter.notifyDataSetChanged();
        });

        // query continue watch list
        seriesViewModel.queryLiveData.setValue(seriesId);
        seriesViewModel.seriesLiveData.observe(this.getViewLifecycleOwner(), new Observer<ContinueWatchOfSeries>()
        {
            @Override
            public void onChanged(ContinueWatchOfSeries data)
            {
                ContinueWatchOfSeries series = data;
                String lastSeason = series.lastSeason;
                // Clearing first stops stale progress from lasting: if a later update no longer
                // contains an episode, that episode's bar is hidden on the next bind.
                episodeProgressMap.clear();
                // A null season list leaves the map empty, so every progress bar is hidden. If an
                // episode id appears twice, the later entry overwrites the earlier one.
                if (series.seansonList != null)
                {
                    for (SeasonContinueWatch sp : series.seansonList)
                    {
                        for (EpisodeContinueWatch e : sp.episodeList)
                        {
                            episodeProgressMap.put(e.episodeId, e);
                        }
                    }
                }
                EpisodeAdapter adapter = (EpisodeAdapter) episodeList.getAdapter();
                if (adapter != null)
                {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Both title views are optional in the layout, so they are filled only if found.
        if (titleView != null)
        {
            titleView.setText(seasonTitle);
        }

        if (navTitleView != null)
        {
            navTitleView.setText(R.string.Item_Episode);
        }
    }

    @Override
    public void applyDisplayCutoutInset(View overlay, WindowInsets insets)
    {
        if (overlay == null || insets == null)
        {
            return;
        }

        final DisplayCutout displayCutout = insets.getDisplayCutout();
        if (displayCutout != null)
        {
            // Once a cutout exists, the overlay turns black. Padding goes only on the cutout side,
            // and left wins: with safe insets left 80 and right 40 the padding is (80, 0, 0, 0).
            // With both at zero, the padding is left as it was.
            overlay.setBackgroundColor(this.getResources().getColor(R.color.black_ff000000, null));
            if (displayCutout.getSafeInsetLeft() > 0)
            {
                overlay.setPadding(displayCutout.getSafeInsetLeft(), 0, 0, 0);
            }
            else if (displayCutout.getSafeInsetRight() > 0)
            {
                overlay.setPadding(0, 0, displayCutout.getSafeInsetRight(), 0);
            }
        }
    }

    @Override
    public void onCloseRequested()
    {
        // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
        // state, where dismiss would throw IllegalStateException.
        dismissAllowingStateLoss();
    }

    @Override
    public SpringDialogFragment2.AnimationType animationType()
    {
        return SpringDialogFragment2.AnimationType.TRANSITION;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The field set by newInstance is not saved, so after the system re-creates the fragment,
        // it falls back to the hosting activity when that is an AppCompatActivity.
        if (activity == null && getActivity() instanceof AppCompatActivity)
        {
            activity = (AppCompatActivity) getActivity();
        }
        ScreenUtils.INSTANCE.setFullScreenDialogStyle(this);

        // Requires the arguments set by newInstance; without them, the reads below throw
        // NullPointerException.
        Bundle args = getArguments();
        seriesId = args.getString("series");
        seasonId = args.getString("season");
        episodeId = args.getString("episode");
        seasonTitle = args.getString("season_title");
        args.getInt("season_number");
        immersive = args.getBoolean("immersive", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.player_eps_selection_list, container, false);
        episodeList = root.findViewById(R.id.eps_list);
        titleView = root.findViewById(R.id.title);
        navTitleView = root.findViewById(R.id.nav_title);

        // The back and close buttons are optional in the layout, so listeners are attached only to
        // the ones that exist.
        View navBack = root.findViewById(R.id.nav_back);
        View closeButton = root.findViewById(R.id.button_close);

        if (navBack != null)
        {
            // The dialog is dismissed first, then the host gets the current seasonId.
            navBack.setOnClickListener(v -> {
                // Back goes to the season list: the activity opens the season picker.
                dismissAllowingStateLoss();
                if (activity != null) {
                    ((EpisodeSelectionListener) activity).onEpisodeSelectionChanged(seasonId);
                }
            });
        }
        if (closeButton != null)
        {
            closeButton.setOnClickListener(v -> onCloseRequested());
        }
        return root;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // onStart runs each time the dialog becomes visible, so the system bars are hidden again
        // after returning to it.
        if (immersive)
        {
            Window window = getDialog().getWindow();

            ScreenUtils.hideSystemBars(window);
        }
    }

    /**
     * A single listener serves every row; the episode comes from the row's tag, which
     * onBindViewHolder sets.
     */
    public final View.OnClickListener itemClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            GenericProgramModel episode = (GenericProgramModel) v.getTag();
            dismissAllowingStateLoss();
            if (activity != null)
            {
                EpisodeSelectionListener la = (EpisodeSelectionListener) activity;
                la.onEpisodeSelected(episode);
            }

            // track the action
            EventBundleBuilder event = new EventBundleBuilder();
            // With no episode, the event is still sent, with a null item id.
            event.setItemId(null != episode ? episode.id : null);
            event.setItemName(AnalyticsUtils.getProgramTitle(episode));
            event.setItemVariant("SERIES");
            event.sendEvent(getActivity(), "PlayerChooseEpisode");
        }
    };

    /**
     * An inner adapter, so it reads episodeProgressMap, episodeId and itemClickListener directly
     * from the enclosing fragment.
     */
    public final class EpisodeAdapter extends RecyclerView.Adapter
    {

        public List<GenericProgramModel> programs;

        @Override
        public int getItemCount()
        {
            return (programs != null) ? programs.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            EpisodeViewHolder vh = (EpisodeViewHolder) holder;
            GenericProgramModel episode = programs.get(position);
            TextView titleView = vh.titleView;
            View root = vh.itemView;
            ProgressBar progressBar = vh.progressBar;

            titleView.setText(episode.title);
            vh.synopsisView.setText(episode.synopsis);
            // The bar's maximum is the episode duration cast to int, and progress is in the same
            // unit: duration 1800 with timeElapsed 600 fills a third of it, while a finished
            // episode fills all of it whatever timeElapsed says.
            int duration = (int) episode.playDuration;
            EpisodeContinueWatch cw = episodeProgressMap.get(episode.id);
            if (cw != null)
            {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setMax(duration);
                if (cw.playFinished)
                {
                    progressBar.setProgress(duration);
                }
                else
                {
                    progressBar.setProgress(cw.timeElapsed);
                }
            }
            else
            {
                // GONE rather than INVISIBLE, so rows without progress take no space for the bar.
                progressBar.setVisibility(View.GONE);
            }
            // itemClickListener reads this tag to find which episode was tapped.
            root.setTag(episode);
            root.setSelected(TextUtils.equals(episode.id, episodeId));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_eps_selection, parent, false);
            EpisodeViewHolder holder = new EpisodeViewHolder(root);

            holder.titleView = root.findViewById(R.id.title);
            holder.synopsisView = root.findViewById(R.id.eps_synopsis);
            holder.progressBar = root.findViewById(R.id.progress);
            root.setOnClickListener(itemClickListener);

            return holder;
        }


        public final class EpisodeViewHolder extends RecyclerView.ViewHolder
        {

            public TextView titleView;
            public TextView synopsisView;
            public ProgressBar progressBar;

            public EpisodeViewHolder(View itemView)
            {
                super(itemView);
            }
        }
    }

    /**
     * The host activity implements this. onEpisodeSelected runs after a row tap, and
     * onEpisodeSelectionChanged runs after back, with the current season id.
     */
    public interface EpisodeSelectionListener
    {
        void onEpisodeSelected(GenericProgramModel episode);

        void onEpisodeSelectionChanged(String seasonId);
    }
}
