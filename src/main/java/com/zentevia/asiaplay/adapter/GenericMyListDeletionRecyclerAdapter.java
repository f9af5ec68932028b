/*
 * Lays out a grid of program cards in which the user checks cards to delete, up to maxSelection
 * items. Card sizes come from the screen width and column count. Checked programs are held in a
 * set rather than on the views, so recycled holders get their state back on bind. Each toggle
 * records the previous count and calls onSelectionChanged. When the count crosses the cap in
 * either direction, every row is rebound so that unchecked cards gain or lose a cover that blocks
 * taps.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.holder.GenericProgramCardViewHolder;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.utils.ScreenUtils;
import com.zentevia.asiaplay.view.VideoImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GenericMyListDeletionRecyclerAdapter extends RecyclerView.Adapter<GenericMyListDeletionRecyclerAdapter.GenericMyListDeletionViewHolder> {

    public Context context;
    /**
     * Default span count, used to size cards and to decide which rows get the first-row margin;
     * change it through setColumns.
     */
    public int columns = 2;
    //@see setColumns()
    public boolean fullWidthItems = false;//if the item would occupy all column spans

    public ArrayList<GenericProgramModel> items = new ArrayList<>();
    public int posterWidth;//item width, computed by screen width and columns
    public int posterHeight;//poster height, computed by item width
    public int itemHeight;//The card height
    /**
     * Filled from item_see_all_divider_dp in computeItemSizes.
     */
    public int dividerHeight = 0;
    /**
     * Set only when topMargin is positive; otherwise it stays 0.
     */
    public int firstItemTopMargin;
    public int topMargin = 0;

    public Drawable placeholderDrawable;
    public boolean markUnavailable;
    public boolean markExpired;
    /**
     * Holds the checked programs; membership relies on the model's equals and hashCode.
     */
    public HashSet<GenericProgramModel> selectedItems = new HashSet<>();
    //header
    public View headerView;

    public OnDeletionChechedListener checkedListener;
    /**
     * Default cap, replaced by the constructor argument.
     */
    public int maxSelection = 20;

    /**
     * onItemChecked reports each toggle with the item's data index. onSelectionFull fires once
     * each time the count reaches the cap.
     */
    public interface OnDeletionChechedListener {
        void onItemChecked(GenericProgramModel item, int position, boolean checked);
        void onSelectionFull();
    }

    public static class GenericMyListDeletionViewHolder extends GenericProgramCardViewHolder {
        public CheckBox checkBox;
        public View coverView;
        public GenericMyListDeletionRecyclerAdapter adapter;
        public GenericMyListDeletionViewHolder(View itemView, GenericMyListDeletionRecyclerAdapter adapter) {
            super(itemView);
            if (itemView != null) {
                this.checkBox = itemView.findViewById(R.id.del_check_box);
                this.coverView = itemView.findViewById(R.id.cover);
            }
            this.adapter = adapter;
        }

        public void updateCoverVisibility() {
            // Only unchecked cards are covered once the cap is reached, so checked ones can still
            // be unchecked.
            if (!checkBox.isChecked() && adapter.isSelectionFull()) {
                //show cover
                coverView.setVisibility(View.VISIBLE);
                // An empty click listener makes the cover consume taps so the card beneath cannot
                // be toggled.
                coverView.setOnClickListener(v -> {
                    //do nth
                });
            } else {
                //hide cover
                coverView.setVisibility(View.GONE);
                // Removing the listener lets taps pass through to the card again.
                coverView.setOnClickListener(null);
            }
        }

        public boolean isChecked() {
            // Reports false when the layout has no checkbox.
            return checkBox != null ? checkBox.isChecked() : false;
        }

        public void setChecked(boolean checked) {
            if (checkBox != null) {
                checkBox.setChecked(checked);
            }
        }
    }

    public GenericMyListDeletionRecyclerAdapter(Context context,
                                                ArrayList<GenericProgramModel> portraitItems,
                                                int topMarginDp,
                                                OnDeletionChechedListener checkedListener, int maxSelection) {
        super();
        this.context = context;
        this.items = portraitItems;
        this.checkedListener = checkedListener;
        this.topMargin = topMarginDp;

        this.placeholderDrawable = ResourcesCompat.getDrawable(context.getResources(),
                R.drawable.ic_d4_image_new, null);

        // Sizes are computed once here from the current screen width and are recomputed only in
        // setColumns.
        computeItemSizes();
        this.maxSelection = maxSelection;
    }

    private void computeItemSizes() {
        if (this.topMargin > 0) {
            firstItemTopMargin = this.topMargin;
        }

        Resources resources = context.getResources();
        dividerHeight = resources.getDimensionPixelSize(R.dimen.item_see_all_divider_dp);
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int margin = resources.getDimensionPixelSize(R.dimen.item_see_all_margin_dp);
        // With screenWidth 1080, margin 24 and 2 columns, the width is (1080 - 48) / 2 = 516 px
        // and the height below is 516 * 9 / 16 = 290 px, a 16:9 poster.
        posterWidth = (screenWidth - margin * columns) / columns;
        posterHeight = posterWidth * 9 / 16;
        itemHeight = posterHeight + resources.getDimensionPixelSize(R.dimen.item_see_all_text_height_dp);
    }

    /**
     * Append products within my list
     * @param itemList
     */
    public void appendItems(List<GenericProgramModel> itemList) {
        // A null target list or a null or empty input does nothing.
        if (this.items == null || itemList == null || itemList.isEmpty()) {
            return;
        }

        int number = itemList.size();
        // The count taken before adding is the index where the new block starts, which is what the
        // insert notification needs.
        int lastIndex = getItemCount();

        this.items.addAll(itemList);
        notifyItemRangeInserted(lastIndex, number);
    }

    @Override
    public int getItemCount() {
        return this.items != null ? items.size() : 0;
    }

    /**
     * Mark the item if it is unavailable or not
     */
    public void enableMarkUnavailable() {
        this.markUnavailable = true;
    }

    /**
     * Return the data position of the view holder
     * @param holder
     * @return
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int layoutPosition = holder.getLayoutPosition();
        // When a header view is set, every layout position is shifted down by one to get the data
        // index.
        return headerView == null ? layoutPosition : layoutPosition - 1;
    }

    public int getSelectedCount() {
        return this.selectedItems.size();
    }

    public Set<GenericProgramModel> getSelectedItems() {
        return selectedItems;
    }

    public void layoutItem(GenericMyListDeletionViewHolder holder, int position) {
        // Only tablets get the computed width and heights; phones keep the layout's own sizes.
        if (ScreenUtils.isTabletDevice(context)) {
            ViewGroup.LayoutParams params = holder.cardView.getLayoutParams();
            params.width = posterWidth;

            ViewGroup.LayoutParams imageViewLayoutParams = holder.poster.getLayoutParams();
            imageViewLayoutParams.height = posterHeight;

            holder.cardView.getLayoutParams().height = itemHeight;
        }

        //layout params
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();

        if (lp != null) {
            if (this.headerView != null) {
                // With a header, only the first position gets the top margin.
                lp.topMargin = (position == 0) ? firstItemTopMargin : 0;
            } else {
                int topMarginWithHeader = firstItemTopMargin + dividerHeight;
                // Without a header, every card in the first row gets the margin plus a divider.
                // With 2 columns, that is positions 0 and 1.
                lp.topMargin = position < columns ? topMarginWithHeader : 0;
            }
        }
    }

    public boolean isSelectionFull() {
        return selectedItems.size() >= maxSelection;
    }

    public final void onItemToggled(final GenericMyListDeletionViewHolder holder, final GenericProgramModel item, View v) {
        // The count before the change is kept so that onSelectionChanged can tell whether the cap
        // was crossed.
        final int oldSelectedCount = selectedItems.size();
        final boolean oldChecked = holder.isChecked();
        final boolean newChecked = !oldChecked;

        holder.setChecked(newChecked);

        if (!oldChecked) {
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
        }

        //checked state is reversed here
        if (checkedListener != null) {
            // indexOf scans the list and gives the data index, or -1 if the item is absent.
            int position = this.items != null ? this.items.indexOf(item) : -1;
            checkedListener.onItemChecked(item, position, newChecked);
        }

        onSelectionChanged(oldSelectedCount);
    }

    @Override
    public void onBindViewHolder(final GenericMyListDeletionViewHolder holder, int position) {
        layoutItem(holder, position);

        int dataPosition = getDataPosition(holder);

        final GenericProgramModel item = items.get(dataPosition);

        holder.bindProgram(item);

        boolean isPublished;

        boolean markExpired = false;
        // The local markExpired hides the field of the same name. The result is: with neither flag
        // set, everything shows as published and nothing as expired; otherwise the publish check
        // applies, but a watch order marked available forces published.
        if (markUnavailable || this.markExpired) {
            isPublished = GenericModelUtils.isPublished(item);
            if (item.hasWatchOrderInfo && item.isWatchAvailableIfOrderInfo) {
                isPublished = true;
            }

            // A card is marked expired only when the field flag is on and a watch order exists but
            // is not available.
            if (this.markExpired && item.hasWatchOrderInfo && !item.isWatchAvailableIfOrderInfo) {
                //if no watch order info, we don't mark it as expired
                markExpired = true;
            }
        } else {
            isPublished = true;
        }

        ((VideoImageView)holder.poster).setUnPublished(!isPublished);
        ((VideoImageView)holder.poster).setExpired(markExpired);

        holder.bindTags(context, item);

        holder.itemView.setOnClickListener(v -> {
            onItemToggled(holder, item, v);
        });

        // Checked state is taken from the set rather than the recycled view, so a reused holder
        // never shows another item's tick.
        holder.setChecked(selectedItems.contains(item));

        // Must run after setChecked, because the cover depends on the checked state.
        holder.updateCoverVisibility();
    }

    @Override
    public GenericMyListDeletionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_deletion, viewGroup, false);
        GenericMyListDeletionViewHolder holder = new GenericMyListDeletionViewHolder(v, this);

        if (holder.cardView != null) {
            ViewGroup.LayoutParams layoutParams = holder.cardView.getLayoutParams();

            if (layoutParams != null) {
                // The card fills the cell width. On tablets, layoutItem then sets it to
                // posterWidth.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        return holder;
    }

    public void onSelectionChanged(int oldSelectedCount) {
        // A cap of zero or less turns off the full and available handling.
        if (this.maxSelection <= 0) return;//invalid

        int newSelectedCount = selectedItems.size();
        // With a cap of 20, going from 19 to 20 rebinds every row and reports full, going from 20
        // to 19 rebinds to remove covers, and going from 18 to 19 does nothing.
        if (oldSelectedCount <  this.maxSelection && newSelectedCount >= this.maxSelection) {//full
            //force update other locked views with covers
            notifyDataSetChanged();
            if (selectedItems != null && checkedListener != null) {
                checkedListener.onSelectionFull();
            }
        } else if (oldSelectedCount >= this.maxSelection && newSelectedCount < this.maxSelection) {//make available
            //update other locked views to clear covers
            notifyDataSetChanged();
        }
    }

    /**
     * Set a grid view with customized columns
     * @param columns  the span count
     * @param fullWidthItems if the item would occupy all column spans
     */
    public void setColumns(int columns, boolean fullWidthItems) {
        this.columns = columns;
        this.fullWidthItems = fullWidthItems;
        //re compute the item sizes here if width is pertinent to column
        computeItemSizes();
        // Every row is rebound so that new sizes and first-row margins take effect.
        notifyItemRangeChanged(0, getItemCount());
    }
}
