/*
 * Lists the seasons of one series in a dialog fragment so the host activity can switch seasons.
 * newInstance stores the arguments and shows the dialog, onCreate reads them, onCreateView finds
 * the views, and onViewCreated asks an activity-scoped SeasonListViewModel for seriesId's seasons,
 * rebinding the list on each result. seasonId marks the selected row. A tap updates seasonId,
 * rebinds the list and reports the season through SeasonSelectionListener; this class does not
 * dismiss the dialog on a tap.
 */
package com.zentevia.asiaplay.player;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.base.SpringDialogFragment2;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;

import java.util.List;

import unnamed.CloseClickListener;
import androidx.lifecycle.Observer;
import com.zentevia.asiaplay.utils.ScreenUtils;
import com.zentevia.asiaplay.widget.VerticalDividerItemDecoration;
import com.zentevia.asiaplay.viewmodel.SeasonListViewModel;
import unnamed.PlayerMenuHost;

public class PlayerSeasonPickerDialogFragment extends SpringDialogFragment2 implements PlayerMenuHost
{

    public RecyclerView seasonList;
    public View closeButton;
    /**
     * Set by newInstance or, after the fragment is re-created, taken from the hosting activity in
     * onCreate. The tap handler casts it to SeasonSelectionListener, so the host must implement
     * that interface.
     */
    public AppCompatActivity activity;
    public TextView titleView;

    /**
     * seasonId starts from the arguments and changes on each tap; seriesId is the season query,
     * and seriesTitle fills the header.
     */
    public String seasonId, seriesId, seriesTitle;
    public boolean immersive;

    public PlayerSeasonPickerDialogFragment() {}

    /**
     * The argument keys written here must match those read back in onCreate.
     */
    public static PlayerSeasonPickerDialogFragment newInstance(AppCompatActivity activity, String seriesId, String seriesTitle, String seasonId, boolean immersive)
    {
        PlayerSeasonPickerDialogFragment fragment = new PlayerSeasonPickerDialogFragment();
        Bundle args = new Bundle();
        args.putString("season", seasonId);
        args.putString("series", seriesId);
        args.putString("series_title", seriesTitle);
        args.putBoolean("immersive", immersive);
        fragment.setArguments(args);
        // The selection goes back to the activity that opened the picker.
        fragment.activity = activity;

        // Creating the fragment also shows it, tagged with this class's name.
        fragment.show(activity.getSupportFragmentManager(), PlayerSeasonPickerDialogFragment.class.getName());

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // seriesTitle was filled from the arguments in onCreate.
        titleView.setText(seriesTitle);
        // A single vertical column on every device, unlike the episode picker's grid on tablets.
        seasonList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        seasonList.addItemDecoration(
                new VerticalDividerItemDecoration(
                        this.getContext(),
                        0,
                        this.getResources().getDimensionPixelSize(R.dimen.player_pref_margin),
                        this.getResources().getDimensionPixelSize(R.dimen.player_pref_margin),
                        R.color.player_ref_page_divide_color,
                        R.dimen.player_pref_divider_size
                ));

        // Scoped to the activity, so the same SeasonListViewModel instance is shared with anything
        // else in that activity that asks for it.
        SeasonListViewModel queryViewModel = new ViewModelProvider(getActivity()).get(SeasonListViewModel.class);
        //query season list
        queryViewModel.queryLiveData.setValue(seriesId);

        queryViewModel.seasonsLiveData.observe(this.getViewLifecycleOwner(), new Observer<List<GenericProgramModel>>()
        {
            @Override
            public void onChanged(List<GenericProgramModel> data)
            {
                List list = (List) data;
                SeasonAdapter adapter = (SeasonAdapter) seasonList.getAdapter();
                // The adapter is created on the first result only, so until then the list has
                // none; later results reuse it and replace its whole list.
                if (adapter == null)
                {
                    adapter = new SeasonAdapter();
                    seasonList.setAdapter(adapter);
                }
                adapter.seasons = list;
                adapter.notifyDataSetChanged();
            }
        });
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
            // When a cutout exists, the overlay turns black and is padded on the cutout side only,
            // with left taking priority over right.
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
        // The activity field is not kept when the fragment is re-created, so this falls back to
        // the hosting activity.
        if (activity == null && getActivity() instanceof AppCompatActivity)
        {
            activity = (AppCompatActivity) getActivity();
        }
        ScreenUtils.INSTANCE.setFullScreenDialogStyle(this);
        Bundle args = getArguments();
        // Without arguments, the ids and title stay null and immersive stays false.
        if (args != null)
        {
            seasonId = args.getString("season");
            seriesId = args.getString("series");
            seriesTitle = args.getString("series_title");
            immersive = args.getBoolean("immersive", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.player_season_selection_list, container, false);
        seasonList = root.findViewById(R.id.season_list);

        titleView = root.findViewById(R.id.title);
        closeButton = root.findViewById(R.id.button_close);
        // The layout must contain button_close; otherwise findViewById returns null and this call
        // throws.
        closeButton.setOnClickListener(v -> onCloseRequested());
        return root;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // When immersive, the system bars are hidden again every time the dialog starts.
        if (immersive)
        {
            Window window = getDialog().getWindow();

            ScreenUtils.hideSystemBars(window);
        }
    }

    public final View.OnClickListener itemClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            GenericProgramModel season = (GenericProgramModel) v.getTag();
            // seasonId is updated before the adapter is notified, so any rebind already sees
            // the new selection.
            seasonId = season.id;

            RecyclerView.Adapter adapter = seasonList.getAdapter();
            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
            // The host is told about every tap, including a tap on the season that is already
            // selected.
            if (activity != null)
            {
                SeasonSelectionListener la = (SeasonSelectionListener) activity;
                la.onSeasonSelected(season);
            }
        }
    };

    /**
     * An inner adapter, so onBindViewHolder reads the fragment's current seasonId on every bind.
     */
    public final class SeasonAdapter extends RecyclerView.Adapter
    {

        public List<GenericProgramModel> seasons;

        @Override
        public int getItemCount()
        {
            // With no result yet, seasons is null and the list has no rows.
            return (seasons != null) ? seasons.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            SeasonViewHolder vh = (SeasonViewHolder) holder;
            GenericProgramModel season = seasons.get(position);
            vh.titleView.setText(PlayerUtils.getDisplayTitle(getContext(), season));
            View root = vh.itemView;
            root.setTag(season);
            // After a tap, the full rebind selects the new row and clears the old one, since each
            // row compares its id with seasonId again.
            root.setSelected(TextUtils.equals(season.id, seasonId));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_season_selection, parent, false);
            SeasonViewHolder holder = new SeasonViewHolder(root);

            holder.titleView = root.findViewById(R.id.title);
            // Every row shares one listener and is told apart by its tag.
            root.setOnClickListener(itemClickListener);
            return holder;
        }


        public final class SeasonViewHolder extends RecyclerView.ViewHolder
        {

            public TextView titleView;

            public SeasonViewHolder(View itemView)
            {
                super(itemView);
            }
        }
    }

    public interface SeasonSelectionListener
    {
        void onSeasonSelected(GenericProgramModel season);
    }
}
