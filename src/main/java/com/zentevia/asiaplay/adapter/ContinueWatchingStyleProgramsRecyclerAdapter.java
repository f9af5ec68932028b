/*
 * Adapts pool items into continue-watching cards built on the shared program card holder, with
 * tags hidden. Each bind fills the card from the item, shows a time line from the card subtitle,
 * and draws a watch-progress bar that treats the item's card type as a percentage. The poster and
 * the title group carry separate throttled click listeners. Both report to one listener and pass
 * the tapped view, so the listener can tell them apart; the card as a whole reports itself as not
 * clickable.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.holder.GenericProgramCardViewHolder;
import com.zentevia.asiaplay.commonlib.util.throttle.ThrottleExtensionKt;
import com.zentevia.asiaplay.contract.GenericPoolDataModeStatus;
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel;
import com.zentevia.asiaplay.tool.GoogleTool;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class ContinueWatchingStyleProgramsRecyclerAdapter<T> extends ItemListSetterGetterAdapter<GenericPoolDataModel<T>, ContinueWatchingStyleProgramsRecyclerAdapter.LocalViewHolder> {
    public List<GenericPoolDataModel<T>> items;
    public DataItemClickListener<GenericPoolDataModel<T>> clickListener;

    public Context context;
    public int selectedPosition = -1;

    public ContinueWatchingStyleProgramsRecyclerAdapter(Context context, ArrayList<GenericPoolDataModel<T>> items, DataItemClickListener<GenericPoolDataModel<T>> clickListener, GoogleTool.OnSendECommerceOfProgramEvent eCommerceListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public List<GenericPoolDataModel<T>> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }


    @Override
    public DataItemClickListener<GenericPoolDataModel<T>> getItemClickListener() {
        return clickListener;
    }

    @Override
    public boolean isClickable() {
        // Returns false; in this adapter clicks are wired on the poster and the title group in
        // bindItem instead.
        return false;
    }

    @Override
    public void setItems(List<GenericPoolDataModel<T>> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    public static class LocalViewHolder extends GenericProgramCardViewHolder {
        public LocalViewHolder(View itemView) {
            super(itemView);
        }
        @Override
        public boolean showsTags() {
            return false;
        }
    }

    @Override
    public LocalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.card_watching_movie_general, parent, false);
        LocalViewHolder mHolder = new LocalViewHolder(itemView);
        // The holder gets the inherited impression callback as it stands at creation time.
        mHolder.setImpressionCallback(this.impressionCallback);
        return mHolder;
    }

    @Override
    public void bindPlaceholder(LocalViewHolder holder) {
        holder.resetViews();
    }

    @Override
    public boolean isPlaceholder(GenericPoolDataModel<T> item) {
        // Every item is treated as real data, never as a placeholder.
        return  false;
    }

    /**
     * Returns kotlin.Unit so it can serve as the body of the Kotlin throttle-click lambda; from
     * Java the value returned is null. The holder's poster view, not the clicked v, is passed as
     * the source.
     */
    public final kotlin.Unit onPosterClick(final LocalViewHolder holder, final GenericPoolDataModel<T> item, final int position, View v) {
        if(clickListener != null) {
            clickListener.onItemClick(holder.poster, item, position);
        }
        return null;
    }

    /**
     * Same as onPosterClick, but reports the title group view as the source.
     */
    public final kotlin.Unit onActionClick(final LocalViewHolder holder, final GenericPoolDataModel<T> item, final int position, View v) {
        if(clickListener != null) {
            clickListener.onItemClick(holder.titleGroup, item, position);
        }
        return null;
    }

    @Override
    public void bindItem(final LocalViewHolder holder, int position) {
        final GenericPoolDataModel<T> item = items.get(position);
        holder.bindPool(item);

        // A negative card type hides the time line. For example, -1 hides it, and the posted block
        // below then leaves the bar at 0, since ProgressBar clamps progress to its range.
        if(item.getCardType() < 0) {
            holder.time.setVisibility(View.GONE);
        } else {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(item.getCardSubtitle());
        }

        // Posted to the card's message queue so the bar is updated after the current pass. With
        // max 100 the card type is read as a percentage, so 40 fills 40% of the bar.
        holder.cardView.post(() -> {
            holder.watchingProgress.invalidate();
            holder.watchingProgress.requestLayout();
            holder.watchingProgress.setVisibility(View.VISIBLE);
            holder.watchingProgress.setMax( 100 );
            holder.watchingProgress.setProgress(item.getCardType());
        });
        // The play icon and the card's enabled state are restored on every bind, so each recycled
        // holder starts from the same state.
        holder.playIcon.setVisibility(View.VISIBLE);
        holder.cardView.setEnabled(true);
        // Enabled states are set on every bind so a recycled holder never keeps the previous
        // item's state. Only the title group and poster depend on availability; the card stays enabled.
        // Availability is the card's status: only an AVAILABLE card can be opened.
        if (item.getStatus() != GenericPoolDataModeStatus.AVAILABLE) {
            holder.titleGroup.setEnabled(false);
            holder.poster.setEnabled(false);
        } else {
            holder.titleGroup.setEnabled(true);
            holder.poster.setEnabled(true);
        }
        // The listeners are set again on each bind so they capture this item and position rather
        // than those of an earlier bind.
        ThrottleExtensionKt.setOnThrottleClickListener(holder.poster, v -> onPosterClick(holder, item, position, v));
        ThrottleExtensionKt.setOnThrottleClickListener(holder.titleGroup, v -> onActionClick(holder, item, position, v));
    }
}
