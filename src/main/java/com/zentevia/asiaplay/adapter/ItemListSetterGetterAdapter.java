package com.zentevia.asiaplay.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base of the home and item-page list adapters: the list is read and replaced through
 * getItems/setItems (the feature page's sections do so), and each row is bound either as a
 * placeholder or as an item; an item row's tap is reported to getItemClickListener() unless
 * isClickable() answers false.
 */
public abstract class ItemListSetterGetterAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Told when an item's poster has loaded; the section that owns the list sets it to schedule its
     * impression check.
     */
    public ItemListItemImpressionCallback impressionCallback;

    public void setImpressionCallback(ItemListItemImpressionCallback impressionCallback) {
        this.impressionCallback = impressionCallback;
    }

    public abstract List<T> getItems();

    public abstract void setItems(List<T> items);

    public abstract DataItemClickListener<T> getItemClickListener();

    public abstract void bindItem(VH holder, int position);

    public boolean isPlaceholder(T item) {
        return false;
    }

    public void bindPlaceholder(VH holder) {
    }

    public void recycleHolder(VH holder) {
    }

    /**
     * True by default: a tap on a bound item's row goes to getItemClickListener() with the row's
     * view, the item and its position. Adapters that answer false wire their own clicks in bindItem.
     */
    public boolean isClickable() {
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (isPlaceholder(getItems().get(position))) {
            bindPlaceholder(holder);
        } else {
            bindItem(holder, position);
            if (isClickable()) {
                holder.itemView.setOnClickListener(view -> {
                    DataItemClickListener<T> listener = getItemClickListener();
                    int itemPosition = holder.getBindingAdapterPosition();
                    // A row already removed from the adapter reports nothing.
                    if (listener != null && itemPosition != RecyclerView.NO_POSITION) {
                        listener.onItemClick(view, getItems().get(itemPosition), itemPosition);
                    }
                });
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        recycleHolder(holder);
    }
}
