/*
 * Shows continue-watching program cards with elapsed time and a progress bar for how far the
 * viewer got. bindProgram prepares a program's model when needed and binds the holder. It sets the
 * localized title, the progress, the coming-soon or available state and the poster's publish
 * status, then reports the card to the e-commerce listener. setPrograms swaps the list and redraws
 * every row.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.holder.ProgramWrapCardViewHolder;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.cloud.modelutils.ProgramModelUtils;
import com.zentevia.asiaplay.cloud.modelutils.PublishAndExpiredStatus;
import com.zentevia.asiaplay.commonlib.util.DurationTimeUtils;
import com.zentevia.asiaplay.tool.GoogleTool;
import com.zentevia.asiaplay.tool.LocaleTextTool;
import com.zentevia.asiaplay.view.VideoImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContinueWatchingProgramsRecyclerAdapter extends ItemListSetterGetterAdapter<ProgramWrap, ContinueWatchingProgramsRecyclerAdapter.LocalViewHolder> {
    /**
     * May be null, in which case getItemCount reports 0.
     */
    public List<ProgramWrap> programs;
    public DataItemClickListener<ProgramWrap> itemClickListener;
    public GoogleTool.OnSendECommerceOfProgramWrapEvent sendEventListener;

    public ContinueWatchingProgramsRecyclerAdapter(Context context, ArrayList<ProgramWrap> programs, DataItemClickListener<ProgramWrap> itemClickListener, GoogleTool.OnSendECommerceOfProgramWrapEvent sendEventListener) {
        this.programs = programs;
        this.sendEventListener = sendEventListener;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public List<ProgramWrap> getPrograms() {
        return this.programs;
    }

    @Override
    public DataItemClickListener<ProgramWrap> getItemClickListener() {
        return this.itemClickListener;
    }

    @Override
    public void setPrograms(List<ProgramWrap> programWraps) {
        // Keeps the given list as it is and redraws the whole list.
        this.programs = programWraps;
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(ContinueWatchingProgramsRecyclerAdapter.LocalViewHolder holder) {
        // Lets the holder release its own state when RecyclerView recycles it.
        holder.onRecycled();
    }

    @Override
    public int getItemCount() {
        return null != this.programs ? this.programs.size() : 0;
    }

    @Override
    public boolean isPlaceholder(ProgramWrap item) {
        // An item is a placeholder when the item itself or its program is null.
        return null == item || null == item.program;
    }

    @Override
    public void bindProgram(LocalViewHolder holder, int position) {
        final ProgramWrap program = this.programs.get(position);

        // Preparation happens before holder.bind, so the holder receives the prepared model.
        if (ProgramModelUtils.needsPreparation(program.program)) {
            ProgramModelUtils.prepare(program.program);
        }

        holder.bind(program);
        if (holder.titleText != null) {
            holder.titleText.setText(LocaleTextTool.getLocalizedTitle(program, Locale.getDefault()));
        }
        // A finished program hides its time text and shows a full bar.
        if (program.playFinished) {
            holder.timeText.setVisibility(View.GONE);
            // Posted to the card's queue, so the bar is updated after the current bind returns.
            holder.cardView.post(() -> {
                holder.progressBar.invalidate();
                holder.progressBar.requestLayout();
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setMax(100);
                holder.progressBar.setProgress(100);
            });
        } else {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(DurationTimeUtils.formatDuration(program.timeElapsed));
            // A non-positive duration skips the bar update, which avoids dividing by zero.
            if (program.program.duration > 0) {
                holder.cardView.post(() -> {
                    // Duration is multiplied by 60 before dividing timeElapsed by it. Example:
                    // duration 90 gives 5400, and timeElapsed 2700 gives 0.5, so progress 50.
                    float timeR = program.program.duration * 60;
                    float percentLastWatching = program.timeElapsed / timeR;
                    holder.progressBar.invalidate();
                    holder.progressBar.requestLayout();
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.setMax(100);
                    holder.progressBar.setProgress((int)(percentLastWatching * 100));
                });
            }
        }

        holder.actionView.setVisibility(View.VISIBLE);
        holder.cardView.setEnabled(true);
        holder.actionView.setVisibility(View.VISIBLE);
        holder.cardView.setEnabled(true);

        // getProgramStatus: 1 is expired, 4 is coming soon.
        int publishAndExpiredStatus = PublishAndExpiredStatus.getProgramStatus(program.program);
        // Either the isComingSoonFake flag or status 4 shows the coming-soon state; anything else
        // shows the card as available.
        if (program.isComingSoonFake || publishAndExpiredStatus == 4) {
            holder.showComingSoon(program, false);

        } else {
            holder.showAvailable();
        }

        // Only a VideoImageView poster receives the publish and expiry status.
        if (holder.posterImage instanceof VideoImageView) {
            VideoImageView videoImageView = (VideoImageView)holder.posterImage;
            videoImageView.setPublishAndExpireStatus(publishAndExpiredStatus);
        }

        // The event fires on every bind, so a card that binds again is reported again.
        GoogleTool.OnSendECommerceOfProgramWrapEvent listener = this.sendEventListener;
        if (null != listener) {
            listener.onSendEvent(program, position);
        }
    }

    @Override
    public ContinueWatchingProgramsRecyclerAdapter.LocalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LocalViewHolder localViewHolder = new ContinueWatchingProgramsRecyclerAdapter.LocalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_watching_movie, parent, false));
        return localViewHolder;
    }

    /**
     * Answers false to showsTimeLeft and inherits everything else from ProgramWrapCardViewHolder.
     */
    public static class LocalViewHolder extends ProgramWrapCardViewHolder {
        public LocalViewHolder(View v) {
            super(v);
        }

        @Override
        public boolean showsTimeLeft() {
            return false;
        }
    }
}
