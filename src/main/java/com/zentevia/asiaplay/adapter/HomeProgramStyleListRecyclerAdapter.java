/*
 * Fills a home feed row with pool items on the general movie card that LocalViewHolder holds.
 * ItemListSetterGetterAdapter picks bindPlaceholder or bindItem per row and adds the tap that
 * reaches clickListener; this adapter binds poster, title and tags, the optional rank and whether
 * the card takes taps.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.holder.GenericProgramCardViewHolder;
import com.zentevia.asiaplay.contract.GenericPoolDataModeStatus;
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel;
import com.zentevia.asiaplay.tool.GoogleTool;

import java.util.List;

/**
 * Adapter for the home feed's program rows: one landscape card a pool item (poster, title and the
 * item's tags). A card without data (the placeholders a row shows before it loads) is bound empty;
 * an unavailable item stays visible but cannot be tapped.
 */
public class HomeProgramStyleListRecyclerAdapter<T> extends ItemListSetterGetterAdapter<GenericPoolDataModel<T>, HomeProgramStyleListRecyclerAdapter.LocalViewHolder> {
    public List<GenericPoolDataModel<T>> items;
    public DataItemClickListener<GenericPoolDataModel<T>> clickListener;
    public Context context;
    /**
     * Read on every bind, so enableRanking affects only rows bound after it is called.
     */
    public boolean rankingEnabled;

    public HomeProgramStyleListRecyclerAdapter(Context context, List<GenericPoolDataModel<T>> items,
                                               GoogleTool.OnSendECommerceOfProgramEvent eCommerceListener,
                                               DataItemClickListener<GenericPoolDataModel<T>> clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    /**
     * The top-ranking rows: each card carries its rank badge (1 to 10).
     */
    public void enableRanking() {
        rankingEnabled = true;
    }

    @Override
    public List<GenericPoolDataModel<T>> getItems() {
        return items;
    }

    @Override
    public void setItems(List<GenericPoolDataModel<T>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public DataItemClickListener<GenericPoolDataModel<T>> getItemClickListener() {
        return clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return R.id.recycler_view_type_feature_list;
    }

    @Override
    public LocalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_common_movie_general, parent, false);
        LocalViewHolder holder = new LocalViewHolder(itemView);
        // The callback is copied when the holder is made, so setImpressionCallback must run before
        // the list creates its holders; holders made earlier keep the value of that moment.
        holder.setImpressionCallback(impressionCallback);
        return holder;
    }

    @Override
    public boolean isPlaceholder(GenericPoolDataModel<T> item) {
        // Covers both a null entry and one with no data; either is bound as an empty card.
        return item == null || item.data == null;
    }

    @Override
    public void bindPlaceholder(LocalViewHolder holder) {
        holder.resetViews();
        holder.hideRanking();
        // A disabled card ignores taps, so a listener left on this holder by an earlier binding
        // cannot fire.
        holder.itemView.setEnabled(false);
    }

    @Override
    public void bindItem(LocalViewHolder holder, int position) {
        GenericPoolDataModel<T> item = items.get(position);
        holder.bindPool(item);
        holder.bindPoolTags(context, item);
        if (rankingEnabled) {
            // Ranks count from one: the item at position 0 shows rank 1, position 9 shows rank 10.
            holder.setRanking(position + 1);
        } else {
            holder.hideRanking();
        }
        // The base adapter still attaches its tap listener, but only an AVAILABLE item leaves the
        // card enabled to receive the tap.
        holder.itemView.setEnabled(item.getStatus() == GenericPoolDataModeStatus.AVAILABLE);
    }

    @Override
    public void recycleHolder(LocalViewHolder holder) {
        holder.resetViews();
    }

    public static class LocalViewHolder extends GenericProgramCardViewHolder {
        public LocalViewHolder(View itemView) {
            super(itemView);
        }
    }
}
