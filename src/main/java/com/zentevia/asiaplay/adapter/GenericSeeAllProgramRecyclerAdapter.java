/*
 * Builds a grid of program cards for a see-all list, with an optional single header row at adapter
 * position 0. Card and poster sizes are computed from the screen width and columnCount and
 * reapplied to each card on bind; the header is a caller-supplied View wrapped in a holder and
 * never bound. A card's published state and presale badge come from the program's fields combined
 * with the hasWatchState and hasOrderState flags, and a tap reports the program with its index.
 * Whenever headerView is set, adapter positions run one ahead of indexes in programs.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.holder.GenericProgramCardViewHolder;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.tool.GoogleTool;
import com.zentevia.asiaplay.view.VideoImageView;
import com.zentevia.asiaplay.widget.listener.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

public class GenericSeeAllProgramRecyclerAdapter extends RecyclerView.Adapter<GenericSeeAllProgramRecyclerAdapter.LocalViewHolder>
    implements HeaderViewAcceptableAdapter
{
    public ArrayList<GenericProgramModel> programs;
    public OnGenericItemClickListener<GenericProgramModel> itemClickListener;
    public GoogleTool.OnSendECommerceOfProgramEvent eCommerceListener;

    public Context context;
    public int itemWidth;
    public int imageHeight;
    public int cardHeight;
    /**
     * Number of grid columns used by computeItemSizes; change it through setColumnCount so the
     * sizes are recomputed.
     */
    public int columnCount = 2;

    public boolean hasWatchState;
    public boolean hasOrderState;
    public View headerView;
    /**
     * When true and the list is empty, the header is not counted either and the adapter reports no
     * rows.
     */
    public boolean hideHeaderWhenEmpty;
    public int headerOffset = 0;



    public GenericSeeAllProgramRecyclerAdapter(Context context, ArrayList<GenericProgramModel> programs, OnGenericItemClickListener<GenericProgramModel> itemClickListener, GoogleTool.OnSendECommerceOfProgramEvent eCommerceListener) {
        this.context = context;
        this.programs = programs;
        this.itemClickListener = itemClickListener;
        this.eCommerceListener = eCommerceListener;
        computeItemSizes();
    }
    private void computeItemSizes() {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int cardMargin = resources.getDimensionPixelSize(R.dimen.item_see_all_margin_dp);

        // Example: a screen width of 1080 px, a margin of 24 px and 2 columns give (1080 - 48) / 2
        // = 516 px per card.
        itemWidth = (screenWidth - (cardMargin * columnCount)) / columnCount;
        // 16:9 image with the title text area below it
        imageHeight = (itemWidth * 9) / 16;
        // For itemWidth 516 the poster is 516 * 9 / 16 = 290 px after integer truncation, and the
        // text height dimen is added on top of that.
        cardHeight = imageHeight + resources.getDimensionPixelSize(R.dimen.item_see_all_text_height_dp);
    }
    @Override
    public boolean isHeaderPosition(int position) {
        // Header rows are recognized by view type 1, which getItemViewType gives only to position
        // 0 and only when a header is set.
        return getItemViewType(position) == 1;
    }

    public static class LocalViewHolder extends GenericProgramCardViewHolder {
        /**
         * Records the view type the holder was created for: 1 for the header wrapper, 0 for cards.
         */
        public int viewType = 1;
        public LocalViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    @Override
    public int getHeaderCount() {
        int headerCount = 0;
        if(headerView != null) {
            headerCount = 1;
        }
        return headerCount;
    }
    /**
     * Does nothing for null or empty input, or when the backing list is null.
     */
    public void appendPrograms(List<GenericProgramModel> programs) {
        if(this.programs != null && programs != null && !programs.isEmpty()) {
            final int prevDataCount = programs.size();

            final int prevItemCount = getItemCount();
            this.programs.addAll(programs);
            // The inserted range starts at the previous adapter count, which includes the header:
            // a header plus 4 programs gives 5, so adding 3 notifies (5, 3). If the header was
            // hidden because the list was empty, the count goes from 0 to 4, and the range (0, 4)
            // covers the header as well.
            notifyItemRangeInserted(prevItemCount, getItemCount() - prevItemCount);
        }
    }
    @Override
    public int getItemCount() {
        // Example: 5 programs with a header give 6 rows; an empty list with a header gives 1, or 0
        // when hideHeaderWhenEmpty is set.
        int count = programs != null ? programs.size() : 0;
        if (headerView != null) {
            if (hideHeaderWhenEmpty && count == 0) {
                return 0;
            } else {
                count += 1;
            }
        }
        return count;
    }


    @Override
    public int getItemViewType(int position) {
        // Without a header, every row is a card of type 0.
        if(headerView == null) {
            return 0;
        }
        if(position == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    public void markAllStatesDirty() {
        hasWatchState = true;
        hasOrderState = true;
    }
    public void markWatchStateDirty() {
        hasWatchState = true;
    }
    /**
     * Converts a holder's layout position to an index in programs by removing the header slot, so
     * position 3 with a header maps to 2.
     */
    public int getProgramPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        if(headerView == null) {
            return position;
        }
        return position - 1;
    }

    /**
     * Writes the computed sizes into the card's and poster's layout params, so each card matches
     * the current column count.
     */
    public void applySizes(LocalViewHolder holder) {
        holder.cardView.getLayoutParams().width = itemWidth;
        holder.poster.getLayoutParams().height = imageHeight;
        holder.cardView.getLayoutParams().height = cardHeight;
    }
    @Override
    public void onBindViewHolder(@NonNull LocalViewHolder holder, int position) {
        // Header rows (type 1) skip binding, and the header view is shown as it was supplied.
        final int viewType = getItemViewType(position);
        if(viewType != 1) {
            int programPosition = headerView == null ? position : position - 1;
            applySizes(holder);
            GenericProgramModel program = programs.get(programPosition);
            holder.bindProgram(program);
            // Status overlays apply only when one of the state flags is on; otherwise the card
            // counts as published with no presale badge.
            boolean showWatchStateIcon = hasWatchState || hasOrderState;
            boolean isUnpublished = false;
            boolean isPublished = true;
            boolean showPresaleBadge = false;
            if (showWatchStateIcon) {
                isUnpublished = !GenericModelUtils.isPublished(program);
                //如果有予售戳章且watchInfo可看則秀 已發行 ，出現予購取消
                if(program.hasWatchOrderInfo && program.isWatchAvailableIfOrderInfo) {
                    isUnpublished = false;
                }
                isPublished = !isUnpublished;

                // The badge needs hasOrderState plus order info that does not yet allow watching.
                // For example, hasWatchOrderInfo true with isWatchAvailableIfOrderInfo false shows
                // it, while both true force the card to published instead.
                showPresaleBadge = hasOrderState && program.hasWatchOrderInfo && !program.isWatchAvailableIfOrderInfo;
            }

            if (holder.poster instanceof VideoImageView) {
                ((VideoImageView) holder.poster).setUnPublished(isUnpublished);
                ((VideoImageView)holder.poster).setExpired(showPresaleBadge);
            }
            // Set on every bind because holders are reused; unpublished programs get a disabled
            // item view.
            holder.itemView.setEnabled(isPublished);


            holder.bindTags(context, program);
            holder.cardView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if(itemClickListener != null) {
                        // indexOf returns the first element equal to this program, which can
                        // differ from programPosition when the list holds equal entries; the index
                        // is -1 when programs is null.
                        int index = programs != null ? programs.indexOf(program) : -1;
                        itemClickListener.onItemClick(v, program, index);
                    }
                }
            });

            if (eCommerceListener != null) {
                // Fires on every bind, so a card that scrolls back into view is reported again;
                // the position passed excludes the header.
                eCommerceListener.onSendECommerceEvent(program, programPosition);
            }
        }
    }

    @NonNull
    @Override
    public LocalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header holder wraps the one shared headerView instead of inflating a layout.
        if(headerView != null && viewType == 1) {
            LocalViewHolder header = new LocalViewHolder(headerView);
            header.viewType = 1;
            return header;
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_see_all_general, parent, false);
        LocalViewHolder holder = new LocalViewHolder(itemView);
        holder.viewType = 0;

        // The expired overlay is switched on only for holders created while hasOrderState is true;
        // holders created earlier are not touched here.
        if(hasOrderState && holder.poster instanceof VideoImageView) {
            ((VideoImageView)holder.poster).setShowExpiredOverlay(true);
        }

        View cardView = holder.cardView;
        if (cardView != null) {
            ViewGroup.LayoutParams lp = cardView.getLayoutParams();
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        // Sets the card width, card height and poster height from the computed sizes, replacing
        // the MATCH_PARENT width set just above.
        applySizes(holder);

        return holder;
    }

    /**
     * Copies into the existing list instead of replacing the reference, so the list given to the
     * constructor changes; this.programs must be non-null, and no change is notified here.
     */
    public void replacePrograms(List<GenericProgramModel> programs) {
        this.programs.clear();
        if(programs != null) {
            this.programs.addAll(programs);
        }
    }
    public void setHeaderView(View headerView, int headerHeight) {
        updateHeader(headerView, headerHeight, true);
    }
    /**
     * Stores the new header and recomputes sizes. A notification happens only when the adapter
     * goes between having and not having a header: adding notifies an insert at 0, removing
     * notifies a removal at 0, and swapping one header for another notifies nothing.
     */
    public void updateHeader(View headerView, int headerHeight, boolean shouldNotifyDataChanged) {
        boolean headerAdding = this.headerView == null && headerView != null;
        boolean headerRemoving = this.headerView != null && headerView == null;
        this.headerView = headerView;
        computeItemSizes();

        if(headerAdding) {
            if(headerHeight > 0) {
                // A positive height gives the header full width at that fixed height; otherwise
                // the header keeps its existing layout params.
                ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, headerHeight);
                this.headerView.setLayoutParams(params);
            }
            notifyItemInserted(0);
        } else if(headerRemoving) {
            notifyItemRemoved(0);
        }
    }

    public void setColumnCount(int columnCount, boolean shouldNotifyDataChanged) {
        this.columnCount = columnCount;
        computeItemSizes();
        // Rebinds every row, header included, so applySizes runs again with the new widths.
        notifyItemRangeChanged(0, getItemCount());
    }
}
