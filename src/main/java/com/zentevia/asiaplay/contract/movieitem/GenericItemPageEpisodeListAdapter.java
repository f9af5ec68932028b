/*
 * Feeds a vertical RecyclerView of episode rows, each showing title, poster, tags, duration, a
 * watch progress bar and an expandable synopsis. The owner sets or appends programs and supplies
 * continue-watch records keyed by program id, from which onBindViewHolder derives the progress
 * bar. The row width used for synopsis layout is computed when the adapter is attached or again
 * through updateItemWidth, and it must be positive before the expandable synopsis is bound. Taps
 * on a row's touch area go to the click listener with the row's current adapter position.
 */
package com.zentevia.asiaplay.contract.movieitem;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.OnGenericItemClickListener;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.cloud.model2.EpisodeContinueWatch;
import com.zentevia.asiaplay.cloud.models.GenericPostersModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.cloud.models.type.GenericPosterResolutionType;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.commonlib.util.DurationTimeUtils;
import com.zentevia.asiaplay.commonlib.widget.FlowItemsContainerLayout;
import com.zentevia.asiaplay.databinding.ItemEpisodeListBinding;
import com.zentevia.asiaplay.helper.GenericItemPageHelper;
import com.zentevia.asiaplay.helper.PropertiesViewItemHelperFactory;
import com.zentevia.asiaplay.image.builder.PosterImageLoader;
import com.zentevia.asiaplay.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GenericItemPageEpisodeListAdapter extends RecyclerView.Adapter<GenericItemPageEpisodeListAdapter.EpisodeViewHolder> {
    public Context appContext;
    public LayoutInflater inflater;
    public Resources resources;
    public List<GenericProgramModel> programs;
    /**
     * Shared by all binds and emptied at the start of each one.
     */
    public StringBuilder titleBuilder = new StringBuilder();
    /**
     * Keyed by program id; owned by the adapter and refilled by setContinueWatchMap rather than
     * replaced.
     */
    public HashMap<String, EpisodeContinueWatch> continueWatchMap = new HashMap<>();
    public OnGenericItemClickListener<GenericProgramModel> clickListener;
    /**
     * Width in pixels for synopsis layout; it stays 0 until updateItemWidth runs, and while it is
     * not positive the expandable synopsis binding is skipped.
     */
    public int itemWidth;
    public int backgroundColor;
    public int textColor;

    /**
     * Row colors are resolved once here and reapplied on every bind; appContext is kept for the
     * image, tag and duration helpers used while binding.
     */
    public GenericItemPageEpisodeListAdapter(Context context, OnGenericItemClickListener<GenericProgramModel> clickListener) {
        inflater = LayoutInflater.from(context);
        appContext = context.getApplicationContext();
        this.clickListener = clickListener;
        Resources resources = context.getResources();
        backgroundColor = resources.getColor(R.color.item_page_episode_item_background_color);
        textColor = resources.getColor(R.color.item_page_episode_item_text_color);
        this.resources = context.getResources();
    }

    public void setPrograms(List<GenericProgramModel> programs) {
        // Keeps the given list object rather than a copy, so later addPrograms and clearPrograms
        // change that same list.
        this.programs = programs;
        notifyDataSetChanged();
    }

    public void addPrograms(List<GenericProgramModel> programs) {
        // With no list yet a new one is created and filled; if the incoming list is also null, the
        // adapter is left with an empty list and no change notice.
        if (this.programs == null) {
            this.programs = new ArrayList<>();
            if (programs != null) {
                this.programs.addAll(programs);
                notifyDataSetChanged();
            }
        } else if (programs != null) {
            // Appending announces only the new range: with 10 rows and 5 incoming, positions 10 to
            // 14 are reported as inserted.
            int startAt = this.programs.size();
            this.programs.addAll(programs);
            notifyItemRangeInserted(startAt, programs.size());
        }
    }

    @Override
    public int getItemCount() {
        return programs != null ? programs.size() : 0;
    }

    /**
     * Copies entries into the adapter's own map, so later edits to the passed map do not reach the
     * rows; null just clears all progress.
     */
    public void setContinueWatchMap(HashMap<String, EpisodeContinueWatch> map) {
        continueWatchMap.clear();
        if (map != null) {
            continueWatchMap.putAll(map);
        }
        notifyDataSetChanged();
    }

    public void clearPrograms() {
        if (programs != null) {
            // Empties the list in place, keeping the same list object.
            programs.clear();
        }
        notifyDataSetChanged();
    }

    public final void onItemClick(GenericProgramModel program, EpisodeViewHolder holder, View view) {
        // The position is read when the tap happens, so it reflects moves since binding;
        // RecyclerView returns NO_POSITION if the row is no longer bound.
        clickListener.onItemClick(view, program, holder.getBindingAdapterPosition());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Computed from the RecyclerView's measured size; before the list is measured the phone
        // width can come out 0 or negative until updateItemWidth runs again.
        updateItemWidth(recyclerView);
    }

    public void updateItemWidth(ViewGroup parentView) {
        Resources resources = parentView.getResources();

        if (!ScreenUtils.isTabletDevice(appContext)) {
            // Phones use the list's inner width minus one row margin on each side: a 1080 px list
            // with no padding and a 16 px margin gives 1048.
            itemWidth = parentView.getMeasuredWidth() - parentView.getPaddingStart() - parentView.getPaddingEnd();
            itemWidth -= resources.getDimensionPixelSize(R.dimen.item_episode_margin) * 2;
        } else {
            // On tablets the width is taken from the screen, minus page margins, poster and text margins
            int screenWidth = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? CommonCache.getInstance().getScreenWidth() : CommonCache.getInstance().getScreenHeight();
            itemWidth = screenWidth - resources.getDimensionPixelSize(R.dimen.item_page_left_right_default_margin) * 2;
            itemWidth -= resources.getDimensionPixelSize(R.dimen.item_episode_text_margin_start);
            itemWidth -= resources.getDimensionPixelSize(R.dimen.item_episode_tablet_poster_width);
            itemWidth -= resources.getDimensionPixelSize(R.dimen.item_episode_margin) * 2;
        }
    }

    @Override
    public void onBindViewHolder(EpisodeViewHolder holder, int position) {
        // programs is non-null here, since getItemCount reports no rows when it is null.
        final GenericProgramModel program = programs.get(position);
        String title = program.title;
        float duration = program.playDuration;
        final String synopsis = program.synopsis;
        GenericTagInfoModel tagInfo = program.tagInfo;
        GenericPostersModel posters = program.posters;
        // Without posters the loader gets an empty URL.
        String posterUrl = posters != null ? GenericModelUtils.getPosterUrl(posters, GenericPosterResolutionType.MEDIUM) : "";
        int playedTime = 0;
        boolean played = false;
        // Rows with no continue-watch record keep playedTime 0 and show no progress.
        if (continueWatchMap.containsKey(program.id)) {
            EpisodeContinueWatch continueItem = continueWatchMap.get(program.id);
            playedTime = continueItem.timeElapsed;
            played = continueItem.playFinished;
        }
        titleBuilder.setLength(0);
        titleBuilder.append(title);
        holder.titleView.setText(titleBuilder.toString());
        new PosterImageLoader().setUrl(posterUrl).setImageView(holder.posterView).load();
        PropertiesViewItemHelperFactory.getHelper().bindHotpickItemPageTags(appContext, tagInfo, holder.tagContainer);
        // The bar appears only when both duration and elapsed time are positive: duration 2400
        // with 600 elapsed shows 600 of 2400, and a finished record fills it to 2400 whatever the
        // elapsed time; duration is truncated to int.
        if (duration > 0 && playedTime > 0) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setMax((int) duration);
            if (played) {
                holder.progressBar.setProgress((int) duration);
            } else {
                holder.progressBar.setProgress(playedTime);
            }
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }
        holder.durationView.setText(DurationTimeUtils.formatDurationText(appContext, duration));
        // Holders are recycled, so clickable state left by an earlier bind is reset before the
        // synopsis is set and expansion is bound again.
        GenericItemPageHelper.resetClickableView(holder.extraTextView);
        GenericItemPageHelper.resetClickableView(holder.synopsisView);
        holder.synopsisView.setText(synopsis);
        // Expansion needs a known width; with itemWidth 0 only the plain synopsis text set above
        // is shown.
        if (itemWidth > 0)
            GenericItemPageHelper.bindExpandableTexts(holder.extraTextView, holder.synopsisView, "", synopsis, textColor, itemWidth, 2);
        // Applying style and colors on every bind undoes whatever an earlier bind left on a
        // recycled view.
        holder.synopsisView.setTypeface(holder.synopsisView.getTypeface(), Typeface.NORMAL);
        holder.itemView.setBackgroundColor(backgroundColor);
        holder.titleView.setTextColor(textColor);
        holder.durationView.setTextColor(textColor);
        holder.synopsisView.setTextColor(textColor);

        // Restores the default row state on recycled holders: touch area enabled, play icon shown,
        // poster mask hidden.
        holder.clickableView.setEnabled(true);
        holder.contentView.setVisibility(View.VISIBLE);
        holder.overlayView.setVisibility(View.GONE);
        // With no listener, no click handler is attached to the row.
        if (clickListener != null) {
            holder.clickableView.setOnClickListener(view -> onItemClick(program, holder, view));
        }
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemEpisodeListBinding binding = ItemEpisodeListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new EpisodeViewHolder(binding);
    }

    /**
     * Caches the views of one ItemEpisodeListBinding row; contentView holds the play icon,
     * overlayView the poster mask, and extraTextView the cast-and-crew text.
     */
    public static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public TextView durationView;
        public TextView titleView;
        public ImageView posterView;
        public View clickableView;
        public View contentView;
        public TextView synopsisView;
        public TextView extraTextView;
        public View overlayView;
        public FlowItemsContainerLayout tagContainer;
        public ProgressBar progressBar;
        public EpisodeViewHolder(ItemEpisodeListBinding binding) {
            super(binding.getRoot());
            titleView = binding.title;
            durationView = binding.duration;
            synopsisView = binding.episodeSynopsis;
            clickableView = binding.playTouchArea;
            posterView = binding.posterIcon;
            contentView = binding.playIcon;
            overlayView = binding.posterIconMask;
            tagContainer = binding.tagsContainer;
            extraTextView = binding.castAndCrew;
            progressBar = binding.progress;
        }
    }
}
