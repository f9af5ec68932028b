/*
 * Binds a list of ProgramWrap entries into watching cards. Each bind fills the holder from the
 * program, sets the title from mContinueWatchDisplayName, shows elapsed time and a progress bar
 * out of 100, and enables the title group and tags only when the program is available under its
 * purchased orders. Taps on the poster and the title group go to a
 * DataItemContinueWatchingClickListener as image and title-group clicks, and each bind reports the
 * item and its position to an optional e-commerce listener. The list is held by reference and
 * replaced through setItems, which redraws every row.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.holder.ProgramWrapCardViewHolder;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.cloud.modelutils.ProgramModelUtils;
import com.zentevia.asiaplay.commonlib.util.DurationTimeUtils;
import com.zentevia.asiaplay.tool.GoogleTool;

import java.util.ArrayList;
import java.util.List;

public class MyListContinueWatchingProgramsRecyclerAdapter extends ItemListSetterGetterAdapter<ProgramWrap, MyListContinueWatchingProgramsRecyclerAdapter.LocalViewHolder> {
    public final Context context;
    public List<ProgramWrap> programs;
    public int selectedPosition = -1;
    /**
     * Optional; when non-null it is told about the item and its position on every bind, so a card
     * scrolled back into view is reported again.
     */
    public final GoogleTool.OnSendECommerceOfProgramWrapEvent eCommerceListener;
    /**
     * Not final: both click handlers read it when the tap happens, so a replacement applies to
     * cards that are already bound.
     */
    public DataItemContinueWatchingClickListener<ProgramWrap> clickListener;

    @Override
    public LocalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.card_watching_movie, parent, false);
        return new LocalViewHolder(v);
    }

    /**
     * Keeps the caller's list by reference rather than copying it; a null list is allowed and
     * yields zero rows.
     */
    public MyListContinueWatchingProgramsRecyclerAdapter(Context context, ArrayList<ProgramWrap> list, DataItemContinueWatchingClickListener<ProgramWrap> clickListener, GoogleTool.OnSendECommerceOfProgramWrapEvent listener) {
        this.context = context;
        this.programs = list;
        this.eCommerceListener = listener;
        this.clickListener = clickListener;
    }

    @Override
    public List<ProgramWrap> getItems() {
        return programs;
    }

    @Override
    public int getItemCount() {
        return this.programs != null ? this.programs.size() : 0;
    }

    @Override
    public DataItemClickListener<ProgramWrap> getItemClickListener() {
        return this.clickListener;
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public void setItems(List<ProgramWrap> list) {
        // Swaps the backing list by reference and redraws every row; null is accepted and shows
        // nothing.
        programs = list;
        notifyDataSetChanged();
    }

    @Override
    public void bindPlaceholder(LocalViewHolder holder) {
        holder.resetViews();
    }

    @Override
    public boolean isPlaceholder(ProgramWrap item) {
        // A row is a placeholder when the wrapper or its program is null; bindPlaceholder then
        // only resets the holder's views.
        return null == item || item.program == null;
    }

    public final void onCoverClick(final LocalViewHolder holder, ProgramWrap item, int position, View v) {
        // The listener is copied to a local so the null check and the call use the same reference.
        final DataItemContinueWatchingClickListener<ProgramWrap> listener = this.clickListener;
        if (listener != null) {
            listener.onImageClick(holder.poster, item, position);
        }
    }

    public final void onActionClick(final LocalViewHolder holder, ProgramWrap item, int position, View v) {
        final DataItemContinueWatchingClickListener<ProgramWrap> listener = this.clickListener;
        if (listener != null) {
            listener.onTitleGroupClick(holder.titleGroup, item, position);
        }
    }

    @Override
    public void bindItem(LocalViewHolder holder, int position) {
        final ProgramWrap item = programs.get(position);
        if (ProgramModelUtils.isEpisode(item.program)) {
            ProgramModelUtils.getSpacedEpisodeCode(item.program);
        }

        holder.bindProgram(item);

        if (holder.title != null) {// the title view is optional in the layout
            holder.title.setText(item.mContinueWatchDisplayName);
        }
        // A finished item hides the time text and gets a full bar of 100 out of 100; the bar
        // update is posted to the card view, so it runs after this bind returns.
        if (item.playFinished) {
            holder.time.setVisibility(View.GONE);
            holder.cardView.post(() -> {
                holder.watchingProgress.invalidate();
                holder.watchingProgress.requestLayout();
                holder.watchingProgress.setVisibility(View.VISIBLE);
                holder.watchingProgress.setMax(100);
                holder.watchingProgress.setProgress(100);
            });
        } else {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(DurationTimeUtils.formatClock(item.timeElapsed));
            // A duration of zero or less is skipped so no division by zero happens, and the bar is
            // not touched in that case.
            if (item.program.duration > 0) {
                holder.cardView.post(() -> {
                    // The duration is scaled by 60 before dividing: with duration 50 and
                    // timeElapsed 1500 the ratio is 1500 / 3000 = 0.5, so the progress is set to
                    // 50.
                    final float progress = item.timeElapsed / (item.program.duration * 60.0f);
                    holder.watchingProgress.invalidate();
                    holder.watchingProgress.requestLayout();
                    holder.watchingProgress.setVisibility(View.VISIBLE);
                    holder.watchingProgress.setMax(100);
                    holder.watchingProgress.setProgress((int) (progress * 100.0f));
                });
            }
        }

        holder.playIcon.setVisibility(View.VISIBLE);
        // Availability is checked against the purchased orders at the current time; only an
        // available program gets an enabled title group and visible tags.
        final boolean isPurchased = GenericModelUtils.isProgramAvailable(item.program, item.purchasedOrderList, System.currentTimeMillis());
        if (isPurchased) {
            holder.titleGroup.setEnabled(true);
        } else {
            holder.titleGroup.setEnabled(false);
        }
        if (isPurchased) {
            holder.bindTags(item, false);
        } else {
            holder.hideTags();
        }

        if (this.eCommerceListener != null) {
            this.eCommerceListener.onSendECommerceEvent(item, position);
        }

        // Listeners are set again on every bind so they capture this item and the position it was
        // bound at.
        holder.poster.setOnClickListener(view -> {
            onCoverClick(holder, item, position, view);
        });
        holder.titleGroup.setOnClickListener(view -> {
            onActionClick(holder, item, position, view);
        });
    }

    public static class LocalViewHolder extends ProgramWrapCardViewHolder {
        public LocalViewHolder(View v) {
            super(v);
        }
        @Override
        public boolean showsTags() {
            return false;
        }

    }
}
