/*
 * Shows a list of season titles as plain text rows and marks the row whose program id equals
 * selectedId. A click hands the item, its view and its binding position to the item click
 * listener.
 */
package com.zentevia.asiaplay.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.helper.GenericItemPageHelper;

import java.util.List;

public class GenericSeasonItemListAdapter extends RecyclerView.Adapter<GenericSeasonItemListAdapter.LocalViewHolder> {
    public List<GenericProgramModel> items;
    public OnGenericItemClickListener<GenericProgramModel> itemClickListener;
    public String selectedId;

    public GenericSeasonItemListAdapter(List<GenericProgramModel> items, OnGenericItemClickListener<GenericProgramModel> itemClickListener) {
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    public final void onItemClicked(GenericProgramModel item, LocalViewHolder holder, View view) {
        if (itemClickListener != null) {
            // The binding position may be -1 when the holder is no longer bound, and it is passed
            // on unchanged.
            itemClickListener.onItemClick(view, item, holder.getBindingAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        // items must be non-null, because size is called on it directly.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LocalViewHolder holder, int position) {
        GenericProgramModel item = items.get(position);

        holder.titleView.setText(GenericItemPageHelper.getProgramShortTitle(item));
        holder.itemView.setOnClickListener(v -> onItemClicked(item, holder, v));
        // TextUtils.equals also matches when both ids are null, so a null selectedId selects rows
        // whose id is null.
        holder.itemView.setSelected(TextUtils.equals(item.id, selectedId));
    }

    @NonNull
    @Override
    public LocalViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_season_list, viewGroup, false);
        return new LocalViewHolder(v);
    }

    public void setSelectedId(String selectedId) {
        // Makes no notify call, so rows show the new selection only when they are next bound.
        this.selectedId = selectedId;
    }

    public class LocalViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public LocalViewHolder(@NonNull View itemView) {
            super(itemView);
            // The root view of item_season_list must itself be a TextView, because the whole row
            // view is cast to one.
            this.titleView = (TextView) itemView;
        }
    }
}
