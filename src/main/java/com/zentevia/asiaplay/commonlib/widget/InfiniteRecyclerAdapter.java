/*
 * RecyclerView adapter base whose item count is whatever the subclass returns from
 * getBaseItemCount, passed through unchanged.
 */
package com.zentevia.asiaplay.commonlib.widget;

import androidx.recyclerview.widget.RecyclerView;

public abstract class InfiniteRecyclerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    @Override
    public int getItemCount() {
        return getBaseItemCount();
    }

    public abstract int getBaseItemCount();
}
