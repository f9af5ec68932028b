/*
 * Shows ProgramWrap cards in a grid where the user ticks items for deletion, keeping the ticked
 * wrappers in selectedItems, a set capped at maxSelection. A tap toggles the card's checkbox,
 * updates the set and tells the OnDeletionChechedListener. updateSelectionState then redraws every
 * row only when the count crosses the cap, so each holder's updateCover can show or hide a cover
 * that blocks taps on unchecked cards. Card and image sizes come from the screen width and column
 * count in recalculateSizes, and updateLayoutParams applies them on tablets. Binding restores each
 * checkbox from the set because holders are reused.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.holder.ProgramWrapCardViewHolder;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.utils.ScreenUtils;
import com.zentevia.asiaplay.view.VideoImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MyListDeletionRecyclerAdapter extends RecyclerView.Adapter<MyListDeletionRecyclerAdapter.MyListDeletionViewHolder> {
    /**
     * Callbacks to the host: onItemChecked after each toggle with the new checked state, and
     * onSelectionLimitReached when a toggle brings the selection up to maxSelection.
     */
    public interface OnDeletionChechedListener {
        void onItemChecked(final ProgramWrap program, int position, boolean checked);

        void onSelectionLimitReached();
    }

    public Context context;
    public ArrayList<ProgramWrap> items = new ArrayList<ProgramWrap>();
    public OnDeletionChechedListener checkedListener;
    public int columns = 2;
    public boolean useLargeLayout = false;

    public int dividerSpacing = 0;
    /**
     * Top margin for the first row; it stays 0 unless a positive initialMargin is passed in.
     */
    public int firstTopMargin;
    public Drawable placeholderDrawable;

    public int imageWidth;
    public int imageHeight;
    public int itemHeight;

    public int initialTopMargin = 0;

    public HashSet<ProgramWrap> selectedItems = new HashSet<>();

    public int maxSelection = 20;

    public View headerView;
    public boolean badgeEnabled;
    public boolean editMode;

    /**
     * Keeps the caller's list by reference, unlike setItems, which copies; sizes are computed here
     * from the default of 2 columns.
     */
    public MyListDeletionRecyclerAdapter(Context context, ArrayList<ProgramWrap> items, int initialMargin, OnDeletionChechedListener listener, int maxSelection) {
        this.context = context;

        this.items = items;
        this.checkedListener = listener;
        this.initialTopMargin = initialMargin;
        this.placeholderDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_d4_image_new, null);

        recalculateSizes();
        this.maxSelection = maxSelection;
    }

    /**
     * Splits the screen width, less one margin per column, evenly across the columns and gives
     * each image a 16:9 height. With a 1080px screen, a 16px margin and 2 columns, 1080 - 32 =
     * 1048, so imageWidth = 524 and imageHeight = 524 * 9 / 16 = 294 after integer division;
     * itemHeight adds the text area's height.
     */
    private void recalculateSizes() {
        if (initialTopMargin > 0) {
            firstTopMargin = initialTopMargin;
        }
        final Resources resources = this.context.getResources();
        dividerSpacing = resources.getDimensionPixelSize(R.dimen.item_see_all_divider_dp) ;
        int screenWidth = resources.getDisplayMetrics().widthPixels;
        int leftRightMargin = resources.getDimensionPixelSize(R.dimen.item_see_all_margin_dp) * columns;
        int itemWidth = screenWidth - leftRightMargin;
        imageWidth = itemWidth / columns;
        imageHeight = imageWidth * 9 / 16;

        itemHeight = imageHeight + resources.getDimensionPixelSize(R.dimen.item_see_all_text_height_dp);
    }

    public void addItems(List<ProgramWrap> response) {
        if (null == items || response == null || response.isEmpty()) {
            return;
        }
        // The old count is read before adding so the inserted range starts there: 10 rows plus 5
        // new ones notifies positions 10 to 14.
        final int addCount = response.size(), itemCount = getItemCount();
        items.addAll(response);
        notifyItemRangeInserted(itemCount, addCount);
    }

    public void setItems(List<ProgramWrap> response){
        // Copies the given list so later changes by the caller don't reach the adapter; null
        // becomes an empty list.
        items = response != null ? new ArrayList<ProgramWrap>(response) : new ArrayList<ProgramWrap>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (items != null ? items.size() : 0);
    }

    public void enableEditMode(){
        this.editMode = true;
    }

    /**
     * Turns a layout position into an index into items, subtracting one when a header view takes
     * the first slot.
     */
    public int getItemPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        if (this.headerView == null) {
            return position;
        }
        return position - 1;
    }

    public int getSelectedCount() {
        return this.selectedItems.size();
    }

    /**
     * Returns the live set, not a copy, so any change the caller makes alters the adapter's
     * selection.
     */
    public Set<ProgramWrap> getSelectedItems() {
        return this.selectedItems;
    }

    public static class MyListDeletionViewHolder extends ProgramWrapCardViewHolder {
        public CheckBox checkBox;
        public View coverView;
        public MyListDeletionRecyclerAdapter adapter;

        public MyListDeletionViewHolder(View v, MyListDeletionRecyclerAdapter adapter) {
            super(v);
            if (v != null) {
                checkBox = v.findViewById(R.id.del_check_box);
                coverView = v.findViewById(R.id.cover);
            }
            this.adapter = adapter;
        }

        /**
         * Covers an unchecked card only while the selection is full; checked cards stay uncovered
         * so they can still be unticked.
         */
        public void updateCover() {
            if (!checkBox.isChecked()) {
                if (adapter.isSelectionFull()) {
                    coverView.setVisibility(View.VISIBLE);
                    // swallow clicks on unchecked items while the selection limit is reached
                    coverView.setOnClickListener(view -> {

                    });
                } else {
                    coverView.setVisibility(View.GONE);
                    coverView.setOnClickListener(null);
                }
            } else {
                coverView.setVisibility(View.GONE);
                coverView.setOnClickListener(null);
            }
        }

        public boolean isChecked() {
            if (this.checkBox != null) {
                return this.checkBox.isChecked();
            }
            return false;
        }

        public void setChecked(boolean checked) {
            if (this.checkBox != null) {
                this.checkBox.setChecked(checked);
            }
        }

    }

    /**
     * Fixed card and image sizes are applied only on tablets, and other devices keep the layout's
     * own sizes. The top margin goes to the first row: with a header only position 0 gets it, and
     * without one every position below columns gets it plus the divider spacing (positions 0 and 1
     * with 2 columns).
     */
    public void updateLayoutParams(MyListDeletionViewHolder holder, int position) {

        boolean isTablet = ScreenUtils.isTabletDevice(this.context);

        if (isTablet) {
            holder.cardView.getLayoutParams().width = imageWidth;
            holder.poster.getLayoutParams().height = imageHeight;
            holder.cardView.getLayoutParams().height = itemHeight;
        }

        final ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
        if (lp != null) {
            if (headerView != null) {
                lp.topMargin = position == 0 ? firstTopMargin : 0;
            } else {
                lp.topMargin = position < columns ? (firstTopMargin+dividerSpacing) : 0;

            }
        }
    }

    /**
     * True once the set holds maxSelection items or more; with a maxSelection of zero or less it
     * is always true.
     */
    public boolean isSelectionFull() {
        return (this.selectedItems.size() >= this.maxSelection);
    }

    public final void onItemClick(MyListDeletionViewHolder holder, ProgramWrap item, final View v) {
        // The size is read before the toggle so updateSelectionState can tell whether this tap
        // crossed the cap.
        int selectionCount = this.selectedItems.size();
        final boolean checked = holder.isChecked();
        holder.setChecked(!checked);
        if (!checked) {
            this.selectedItems.add(item);
        } else {
            this.selectedItems.remove(item);
        }
        if (this.checkedListener != null) {
            // The position comes from indexOf, so it is -1 when the list is null or does not
            // contain the item.
            int position = this.items != null ? this.items.indexOf(item) : -1;
            this.checkedListener.onItemChecked(item, position, !checked);
        }
        updateSelectionState(selectionCount);
    }

    @Override
    public void onBindViewHolder(MyListDeletionViewHolder holder, int position) {
        updateLayoutParams(holder, position);

        final int index = this.getItemPosition(holder);
        final ProgramWrap item = items.get(index);
        holder.bindProgram(item);

        boolean published = true, expired = false;
        // Availability and expiry are checked only in edit mode or with badges on; otherwise every
        // card counts as published and not expired. Expiry needs a purchased order list and is set
        // when that list has no valid order at the current time.
        if (editMode || badgeEnabled) {
            published = GenericModelUtils.isProgramAvailable(item.program, item.purchasedOrderList, System.currentTimeMillis());
            if (item.purchasedOrderList != null) {
                expired = !GenericModelUtils.hasValidPurchasedOrder(item.purchasedOrderList, System.currentTimeMillis());
            }
        }
        if (holder.poster instanceof VideoImageView) {
            ((VideoImageView) holder.poster).setUnPublished(!published);
            ((VideoImageView) holder.poster).setExpired(expired);
        }
        if (published) {
            holder.bindTags(item, false);
        } else {
            holder.hideTags();
        }

        holder.itemView.setOnClickListener(view -> {
            onItemClick(holder, item, view);
        });
        // The checked state is restored from the set on every bind because holders are reused, and
        // the cover is refreshed after it because the cover depends on that state.
        holder.setChecked(this.selectedItems.contains(item));
        holder.updateCover();
    }

    @Override
    public MyListDeletionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final MyListDeletionViewHolder holder = new MyListDeletionViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(com.zentevia.asiaplay.R.layout.card_deletion, parent, false), this);
        // The expired overlay is switched on only for holders created while badgeEnabled is
        // already true.
        if (badgeEnabled && (holder.poster instanceof VideoImageView)) {
            ((VideoImageView)holder.poster).setShowExpiredOverlay(true);
        }
        if (holder.cardView != null) {
            final ViewGroup.LayoutParams lp = holder.cardView.getLayoutParams();
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }

        return holder;
    }

    /**
     * Redraws all rows only when the count crosses maxSelection. With a cap of 20, going from 19
     * to 20 redraws and calls onSelectionLimitReached, going from 20 to 19 only redraws, and going
     * from 5 to 6 does neither. A cap of zero or less skips all of this.
     */
    public void updateSelectionState(int previousSize) {
        if (this.maxSelection > 0) {
            int selectionSize = this.selectedItems.size();
            if (previousSize < this.maxSelection && selectionSize >= this.maxSelection) {
                notifyDataSetChanged();
                if (this.selectedItems != null && this.checkedListener != null) {
                    this.checkedListener.onSelectionLimitReached();
                }
            } else if (previousSize >= this.maxSelection && selectionSize < this.maxSelection) {
                notifyDataSetChanged();
            }
        }
    }

    public void selectAll() {
        // Fills the set with every current item regardless of maxSelection and without calling the
        // listener, then redraws all rows so the checkboxes and covers follow.
        this.selectedItems.clear();
        this.selectedItems.addAll(this.items);
        notifyDataSetChanged();
    }

    public void setColumns(int columns, boolean largeItem) {
        this.columns = columns;
        this.useLargeLayout = largeItem;
        // Sizes are recomputed before the range change so the rebinding applies the new widths and
        // margins.
        recalculateSizes();
        notifyItemRangeChanged(0, getItemCount());
    }

    public void clearSelection() {
        this.selectedItems.clear();
        notifyDataSetChanged();
    }

}
