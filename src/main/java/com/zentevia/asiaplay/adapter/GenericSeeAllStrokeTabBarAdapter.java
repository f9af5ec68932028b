/*
 * Drives a horizontal strip of outlined text tabs whose selection is kept in the isSelected flags
 * of the SeeAllTabItem list. Margins are set per row on bind, so the first and last tabs sit an
 * outer margin from the edges and neighboring tabs are spaced by the interval. A tap on an
 * unselected tab, while clickable is true, moves the flag to that row, rebinds, posts a smooth
 * centering scroll through a lazily attached SnapVisibleItemToCenterHelper, and notifies the
 * listener. postJumpToSelected is the public entry for a jump without animation; the RecyclerView
 * comes from onAttachedToRecyclerView, so the adapter must be attached first.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.SnapVisibleItemToCenterHelper;
import com.zentevia.asiaplay.commonlib.widget.InfiniteRecyclerAdapter;
import com.zentevia.asiaplay.databinding.ItemSeeAllStrokeTabBinding;
import com.zentevia.asiaplay.model.nametag.SeeAllTabItem;
import com.zentevia.asiaplay.widget.listener.OnSingleClickListener;

import java.util.List;

public class GenericSeeAllStrokeTabBarAdapter extends InfiniteRecyclerAdapter<GenericSeeAllStrokeTabBarAdapter.LocalViewHolder> {
    public List<SeeAllTabItem> items;
    public RecyclerView recyclerView;
    public SnapVisibleItemToCenterHelper snapHelper;
    public OnItemClickListener itemClickListener;

    public Context context;
    /**
     * Outer margin in pixels, used on the first tab's left side and the last tab's right side.
     */
    public int leftMargin =0;
    /**
     * Margin on each inner side of a tab, so two neighboring tabs are spaced by twice this value.
     */
    public int itemInterval = 0;

    /**
     * When false, taps never change the selection or reach the listener.
     */
    public boolean clickable;

    public GenericSeeAllStrokeTabBarAdapter(Context context, OnItemClickListener itemClickListener, boolean clickable, OnSendECommerce eCommerceListener) {
        this.context = context;
        this.clickable = clickable;
        this.itemClickListener = itemClickListener;
        loadMargins(context);
    }


    public static class LocalViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public LocalViewHolder(@NonNull ItemSeeAllStrokeTabBinding binding) {
            super(binding.getRoot());
            this.title = binding.text;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SeeAllTabItem item);
    }

    public interface OnSendECommerce {}


    public void setItems(List<SeeAllTabItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getBaseItemCount() {
        return items != null ? items.size() : 0;
    }


    @Override
    public int getItemCount() {
        // Reports the plain list size, with no rows beyond items.
        return items != null ? items.size() : 0;
    }
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }
    public void loadMargins(@NonNull Context context) {
        Resources r = context.getResources();

        this.leftMargin = r.getDimensionPixelSize(R.dimen.sub_genre_genre_left_rignt_margin);
        this.itemInterval = r.getDimensionPixelSize(R.dimen.sub_genre_genre_interval);
    }

    /**
     * Both margins are written on every bind because rows are reused. With a single tab, position
     * 0 also counts as the last position but takes the first branch, so it gets leftMargin on the
     * left and itemInterval on the right. The item view's params are cast to
     * RecyclerView.LayoutParams.
     */
    public final void applyMargins(@NonNull LocalViewHolder holder, int position) {
        if(position == 0) {
            ((RecyclerView.LayoutParams)holder.itemView.getLayoutParams()).leftMargin = leftMargin;
            ((RecyclerView.LayoutParams)holder.itemView.getLayoutParams()).rightMargin = itemInterval;
        } else if(position == getItemCount() - 1) {
            ((RecyclerView.LayoutParams)holder.itemView.getLayoutParams()).leftMargin = itemInterval;
            ((RecyclerView.LayoutParams)holder.itemView.getLayoutParams()).rightMargin = leftMargin;
        } else {
            ((RecyclerView.LayoutParams)holder.itemView.getLayoutParams()).leftMargin = itemInterval;
            ((RecyclerView.LayoutParams)holder.itemView.getLayoutParams()).rightMargin = itemInterval;
        }
    }

    /**
     * Returns the last selected index, or -1 when nothing is selected or items is null.
     */
    private int getSelectedIndex() {
        int selectedIndex = -1;
        if(items != null ) {
            for (int index = 0; index < items.size(); index++) {
                if (items.get(index).isSelected) {
                    selectedIndex = index;
                }
            }
        }
        return selectedIndex;
    }

    public void postJumpToSelected() {
        recyclerView.post(() -> jumpToSelectedItem());
    }
    private void centerItemAt(int index) {
        snapHelper.scrollToCenter(index);
    }
    /**
     * Jumps without animation, then posts the centering so it runs after the layout that
     * scrollToPosition requests.
     */
    private void jumpToSelectedItem() {
        int index = getSelectedIndex();
        if (snapHelper == null) {
            snapHelper = new SnapVisibleItemToCenterHelper();
            snapHelper.attachToRecyclerView(recyclerView);
        }

        recyclerView.scrollToPosition(index);
        recyclerView.post(() -> centerItemAt(index));
    }

    private void smoothScrollToSelected() {
        int index = getSelectedIndex();
        // Skips both index 0 and the no-selection value -1, so selecting the first tab does not
        // scroll.
        if(index > 0) {
            if (snapHelper == null) {
                snapHelper = new SnapVisibleItemToCenterHelper();
                snapHelper.attachToRecyclerView(recyclerView);
            }
            snapHelper.smoothScrollToCenter(index);
        }
    }

    private void postSmoothScroll() {
        recyclerView.post(() -> smoothScrollToSelected());
    }

    @Override
    public void onBindViewHolder(@NonNull LocalViewHolder holder, int position) {
        applyMargins(holder, position);
        final SeeAllTabItem tabItem = items.get(position);
        holder.title.setText(tabItem.title);
        holder.itemView.setSelected(tabItem.isSelected);

        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Clicking the selected tab is ignored. The selection only changes while clickable
                // is true.
                if (!tabItem.isSelected) {
                    if(clickable) {
                        for (int index = 0; index < getItemCount(); index++) {
                            // The tapped row's layout position becomes the selected index; every
                            // other flag the loop visits is cleared.
                            items.get(index).isSelected = (index == holder.getLayoutPosition());
                        }
                        notifyDataSetChanged();
                        postSmoothScroll();
                        if(itemClickListener != null) {
                            // Passes the item captured at bind, not one looked up again by
                            // position.
                            itemClickListener.onItemClick(tabItem);
                        }
                    }
                }
            }

        });
    }

    @NonNull
    @Override
    public LocalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LocalViewHolder holder;
        // Inflates with the parent so the row gets RecyclerView layout params, but does not attach
        // it, since RecyclerView adds the row itself.
        ItemSeeAllStrokeTabBinding binding = ItemSeeAllStrokeTabBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        holder = new LocalViewHolder(binding);

        return holder;
    }

}
