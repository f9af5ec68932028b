/*
 * Drives a horizontal tab strip. Each row shows a title, and the selected tab also shows an
 * underline image. The selection lives in the isSelected flags of the SeeAllTabItem list. Tapping
 * an unselected tab moves the flag to that row, rebinds the rows, posts a smooth scroll that
 * centers the tab through a lazily created SnapVisibleItemToCenterHelper, and then reports the
 * item to the listener. postJumpToSelected does the same centering without animation. The
 * RecyclerView reference is captured in onAttachedToRecyclerView, so every scroll method needs the
 * adapter to be attached first.
 */
package com.zentevia.asiaplay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.SnapVisibleItemToCenterHelper;
import com.zentevia.asiaplay.commonlib.widget.InfiniteRecyclerAdapter;
import com.zentevia.asiaplay.model.nametag.SeeAllTabItem;
import com.zentevia.asiaplay.widget.listener.OnSingleClickListener;

import java.util.List;

public class GenericSeeAllBottomLineTabBarAdapter extends InfiniteRecyclerAdapter<GenericSeeAllBottomLineTabBarAdapter.LocalViewHolder> {
    /**
     * This list is the shared selection state: rows read isSelected from these objects, and the
     * click handler rewrites those flags in place on the same objects passed to setItems.
     */
    public List<SeeAllTabItem> items;
    public RecyclerView recyclerView;
    public int layoutResId;
    public OnItemClickListener itemClickListener;
    /**
     * Created and attached to recyclerView on the first jump or smooth scroll; centerItemAt relies
     * on one of those having run first.
     */
    public SnapVisibleItemToCenterHelper snapHelper;

    public GenericSeeAllBottomLineTabBarAdapter(OnItemClickListener itemClickListener) {
        // Uses the default bottom-line tab layout; any layout given to the other constructor must
        // contain the title and bottom_line ids that LocalViewHolder looks up.
        this(R.layout.item_see_all_bottom_line_tab, itemClickListener);
    }
    public GenericSeeAllBottomLineTabBarAdapter(int resourceId, OnItemClickListener itemClickListener) {
        this.layoutResId = resourceId;
        this.itemClickListener = itemClickListener;
    }

    public static class LocalViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView bottomLine;

        public LocalViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SeeAllTabItem item);
    }


    public void setItems(List<SeeAllTabItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public int getBaseItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Scans the whole list and keeps the last selected index, so flags false, true, true give 2,
     * and no selected item gives 0. items must be set before this is called.
     */
    public final int getSelectedIndex() {
        int selectedIndex = 0;
        for(int index = 0; index < items.size(); index++) {
            if(items.get(index).isSelected) {
                selectedIndex = index;
            }
        }
        return selectedIndex;
    }
    public void postJumpToSelected() {
        // Posting defers the jump to the view's message queue, so it runs after work already
        // queued there, such as a layout requested by setItems.
        recyclerView.post(() -> jumpToSelectedItem());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public final void centerItemAt(int index) {
        snapHelper.scrollToCenter(index);
    }
    /**
     * The jump has two steps: scrollToPosition brings the selected row on screen, then a second
     * post centers it after the layout pass that scroll requests.
     */
    public final void jumpToSelectedItem() {
        int index = getSelectedIndex();
        if(snapHelper == null) {
            snapHelper = new SnapVisibleItemToCenterHelper();
            snapHelper.attachToRecyclerView(recyclerView);
        }

        recyclerView.scrollToPosition(index);
        recyclerView.post(() -> centerItemAt(index));
    }

    /**
     * Animated counterpart of jumpToSelectedItem, run after a tap; it uses the same lazy snap
     * helper setup.
     */
    public final void smoothScrollToSelected() {
        int index = getSelectedIndex();
        if(snapHelper == null) {
            snapHelper = new SnapVisibleItemToCenterHelper();
            snapHelper.attachToRecyclerView(recyclerView);
        }
        snapHelper.smoothScrollToCenter(index);
    }

    @Override
    public void onBindViewHolder(@NonNull LocalViewHolder holder, int position) {
        final SeeAllTabItem tabItem = items.get(position);
        holder.title.setText(tabItem.title);
        holder.itemView.setSelected(tabItem.isSelected);
        // The else branch is needed because holders are reused, and a row that was selected before
        // would otherwise keep its underline.
        if (tabItem.isSelected) {
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
        }

        // Stores the bound item on the row view under tag_data, so it can be read back from the
        // view alone.
        holder.itemView.setTag(R.id.tag_data, tabItem);
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The position is read at click time, not captured at bind; a negative value means
                // the row no longer has an adapter position, and the tap is dropped.
                final int adapterPosition = holder.getBindingAdapterPosition();
                if (adapterPosition >= 0) {
                    SeeAllTabItem clickedItem = items.get(adapterPosition);
                    // Checks the flag of the item captured at bind, so tapping the tab that is
                    // already selected does nothing.
                    if (!tabItem.isSelected) {
                        for(int index = 0; index < getItemCount(); index++) {
                            // The tapped row's layout position decides the new selection; every
                            // other flag the loop visits is cleared.
                            items.get(index).isSelected = (index == holder.getLayoutPosition());
                        }
                        notifyDataSetChanged();
                        // The scroll is posted so it runs after the rebind, while the listener
                        // below is called right away, before that scroll happens.
                        postSmoothScroll();
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(clickedItem);
                        }

                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public LocalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new LocalViewHolder(itemView);
    }

    public final void postSmoothScroll() {
        recyclerView.post(() -> smoothScrollToSelected());
    }
}
