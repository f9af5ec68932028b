/*
 * Shows curation tabs as a selector row in which adapter positions wrap around the data list,
 * bolds the selected tab, and turns a selection into a centered scroll plus a listener callback. A
 * click or a type/name lookup leads to selectPosition. For a live TV content type it only notifies
 * the listener. Otherwise it stores the item, rebinds every row and posts scrollItemToCenter. That
 * method jumps to the position, lazily attaches the snap helper and posts smoothScrollAndNotify,
 * which snaps the row to center and then notifies. Several of these methods read recyclerView
 * without a null check, so the adapter must be attached before any selection runs.
 */
package com.zentevia.asiaplay.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.modelutils.GenericCurationPackageUtils;
import com.zentevia.asiaplay.commonlib.SnapVisibleItemToCenterHelper;
import com.zentevia.asiaplay.commonlib.widget.InfiniteRecyclerAdapter;
import com.zentevia.asiaplay.contract.GenericFeatureContentPoolContract;
import com.zentevia.asiaplay.fragment.GenericFeatureFragment;

import java.util.List;

public class GenericContentPoolSelectorAdapter extends InfiniteRecyclerAdapter<GenericContentPoolSelectorAdapter.LocalViewHolder> {
    public List<GenericFeatureContentPoolContract.GenericCurationTabItem> items;
    public GenericFeatureFragment.OnContentPoolItemSelectedListener itemSelectedListener;
    public int itemLayoutId;
    /**
     * The selected tab is compared by reference when binding, so the same object taken from items
     * must be assigned here for the row to show as selected.
     */
    public GenericFeatureContentPoolContract.GenericCurationTabItem selectedItem;
    /**
     * Created and attached on the first call to scrollItemToCenter, then reused.
     */
    public SnapVisibleItemToCenterHelper snapHelper;
    /**
     * Set in onAttachedToRecyclerView and read by the scroll and notify methods.
     */
    public RecyclerView recyclerView;

    public GenericContentPoolSelectorAdapter(List<GenericFeatureContentPoolContract.GenericCurationTabItem> items,
                                             GenericFeatureFragment.OnContentPoolItemSelectedListener listener) {
        // Uses the default item_content_pool row layout.
        this(items, R.layout.item_content_pool, listener);
    }

    public GenericContentPoolSelectorAdapter(List<GenericFeatureContentPoolContract.GenericCurationTabItem> items,
                                             int itemLayoutId, GenericFeatureFragment.OnContentPoolItemSelectedListener listener) {
        this.itemLayoutId = itemLayoutId;
        this.items = items;
        this.itemSelectedListener = listener;

        //init selected item
        if (items != null) {
            // The first tab starts selected. A null or empty list leaves selectedItem null, so no
            // row is bold.
            if (items.size() > 0) {
                this.selectedItem = items.get(0);
            }
        }
    }

    @Override
    public int getBaseItemCount() {
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    /**
     * Search the position according to type or name and select the item on it.
     * @return True if target exists
     */
    public boolean selectByTypeOrName(String typeOrName) {
        Integer position = findPositionByTypeOrName(typeOrName);

        if (position != null) {
            selectPosition(position);
        }

        // A found index is never negative, so this is true exactly when a match exists.
        return position != null && position >= 0;
    }

    /**
     * Find the item position according to the given type or name.
     * @return Null if the matched item not found, otherwise return target item position.
     */
    public final Integer findPositionByTypeOrName(String typeOrName) {
        Integer position = null;

        if (items != null) {
            // The loop does not stop at the first hit, so the last match wins. If both index 1 and
            // index 3 match, the result is 3. Items with a null tabModel are skipped, and
            // typeOrName must be non-null because equals is called on it.
            for (int i = 0; i < items.size(); i++) {
                GenericFeatureContentPoolContract.GenericCurationTabItem item = items.get(i);

                if (item.tabModel != null) {
                    if (typeOrName.equals(item.tabModel.type) ||
                            typeOrName.equals(item.tabModel.name)) {
                        position = i;
                    }
                }
            }
        }

        return position;
    }

    /**
     * Notify the item that was selected to it's listener.
     * @param position The position of target item
     */
    public final void notifyItemSelected(int position,
                                    GenericFeatureContentPoolContract.GenericCurationTabItem item) {
        if (itemSelectedListener != null) {
            // Returns null when that position has no laid-out view, and the null is passed on to
            // the listener as is.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            itemSelectedListener.onItemSelected(holder, item);
        }
    }

    public final void onItemClicked(LocalViewHolder holder, View view) {
        int position = holder.getBindingAdapterPosition();

        // getBindingAdapterPosition is -1 when the holder is not bound, so stale clicks are
        // ignored. With 5 items, adapter position 12 maps to data index 12 % 5 = 2.
        if (position >= 0) {
            // positions repeat in the infinite list, so map back to the data index
            selectPosition(position % getBaseItemCount());
        }
    }

    /**
     * Smoothly scroll the item to the center and notify its listener.
     */
    public final void smoothScrollAndNotify(int position,
                                       GenericFeatureContentPoolContract.GenericCurationTabItem selectedItem) {
        snapHelper.smoothScrollToCenter(position);

        // The listener is notified right after the smooth scroll starts, not when it ends.
        notifyItemSelected(position, selectedItem);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Scroll item to the center of its container, then notify the selected item.
     */
    public final void scrollItemToCenter(final int position,
                                    final GenericFeatureContentPoolContract.GenericCurationTabItem selectedItem) {
            // this allows us to scroll selected item to visible center

            if (snapHelper == null) {
                // Built only once; later calls reuse the attached helper.
                snapHelper = new SnapVisibleItemToCenterHelper();
                snapHelper.attachToRecyclerView(this.recyclerView);
            }

            // bring the target item into view first
            recyclerView.scrollToPosition(position);
            // Posting defers the smooth scroll until after the jump from scrollToPosition has been
            // handled, so the snap works from the new scroll state.
            recyclerView.post(() -> smoothScrollAndNotify(position, selectedItem));
    }

    @Override
    public void onBindViewHolder(@NonNull LocalViewHolder holder, int adapterPosition) {
        // Wraps the adapter position onto the data list; with 3 items, position 7 binds
        // items.get(1).
        int position = adapterPosition % items.size();
        GenericFeatureContentPoolContract.GenericCurationTabItem item = items.get(position);
        boolean selected = selectedItem == item;

        holder.titleView.setText(item.getTitle());
        holder.titleView.setVisibility(View.VISIBLE);

        holder.titleView.setSelected(selected);
        if (selected) {
            holder.titleView.setTypeface(null, Typeface.BOLD);
        } else {
            holder.titleView.setTypeface(null, Typeface.NORMAL);
        }

        // Stores the bound tab on the row view under tag_data for code that reads the item from
        // the view.
        holder.itemView.setTag(R.id.tag_data, item);
        holder.itemView.setOnClickListener(view -> onItemClicked(holder, view));
    }

    @NonNull
    @Override
    public LocalViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(itemLayoutId, viewGroup, false);
        return new LocalViewHolder(view);
    }

    public final void selectPosition(int position) {
        // Position here is a data index. Anything outside 0 to size-1, or a null list, is ignored.
        if (position < 0 || items == null || items.size() <= position) {
            return;
        }

        GenericFeatureContentPoolContract.GenericCurationTabItem item = items.get(position);

        // Live TV tabs are reported to the listener without becoming the selected tab or being
        // scrolled to center.
        if (GenericCurationPackageUtils.isLiveTvContentType(item.tabModel.type)) {
            notifyItemSelected(position, item);
            return;
        }

        selectedItem = item;
        // A full rebind is needed because the previously bold row must switch back to normal along
        // with the new one turning bold.
        notifyDataSetChanged();

        // Deferred so the scroll runs after the rebind requested above.
        recyclerView.post(() -> scrollItemToCenter(position, item));
    }

    public class LocalViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public LocalViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text);
        }
    }

}
