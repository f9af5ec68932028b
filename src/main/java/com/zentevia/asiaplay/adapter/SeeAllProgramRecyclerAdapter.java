/*
 * Lays out a grid of program cards for a see-all page, with an optional header view at adapter
 * position 0. Card width and image height come from the screen width, a margin dimension and the
 * column count, and are recomputed when the header or column count changes. Positions become data
 * indexes by subtracting the header; view type 1 marks the header and 0 a program card.
 * Availability and expiry checks stay off until enableAvailabilityCheck or enableExpiryChecks is
 * called. The remove and replace helpers change the list without notifying, so the caller must
 * notify.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.holder.ProgramWrapCardViewHolder;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.tool.GoogleTool;
import com.zentevia.asiaplay.view.VideoImageView;
import com.zentevia.asiaplay.widget.listener.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

public class SeeAllProgramRecyclerAdapter extends RecyclerView.Adapter<SeeAllProgramRecyclerAdapter.LocalViewHolder> implements HeaderViewAcceptableAdapter {
    /**
     * Backing list, held by reference; replaceItems clears and refills this same object, so it
     * must be mutable and non-null when replaceItems runs.
     */
    public ArrayList<ProgramWrap> programWraps;
    public Context context;
    public OnGenericItemClickListener<ProgramWrap> itemClickListener;
    public int itemWidth;
    public int itemTotalHeight;
    public int imageHeight;
    public Drawable placeholderImage;
    public GoogleTool.OnSendECommerceOfProgramWrapEvent eCommerceListener;
    public View headerView;

    /**
     * Both flags are false by default, so every card counts as available and not expired.
     */
    public boolean checkAvailability;
    public boolean checkExpiry;

    /**
     * number of columns the screen width is divided into
     */
    public int columnCount = 2;
    /**
     * Only matters when a header is set: an empty list then gives zero items instead of a lone
     * header.
     */
    public boolean hideWhenEmpty;
    public boolean compact = false;

    public SeeAllProgramRecyclerAdapter(Context context, ArrayList<ProgramWrap> programWrapsArrayList, OnGenericItemClickListener<ProgramWrap> itemClickListener, GoogleTool.OnSendECommerceOfProgramWrapEvent eCommerceListener) {
        this.context = context;
        programWraps = programWrapsArrayList;
        this.itemClickListener = itemClickListener;
        this.eCommerceListener = eCommerceListener;

        Resources res = context.getResources();
        placeholderImage = ResourcesCompat.getDrawable(res, R.drawable.ic_d4_image_new, null);

        calculateItemSize();
    }

    /**
     * Splits the screen width into columnCount cards, taking one margin per column, and gives the
     * image a 16:9 height. E.g. width 1080, margin 16 and 2 columns give (1080 − 32) / 2 = 524
     * wide and 524 × 9 / 16 = 294 tall by integer division. The total height adds the text-height
     * dimension to that.
     */
    private void calculateItemSize() {
        Resources res = context.getResources();
        int w = res.getDisplayMetrics().widthPixels;
        int margin = res.getDimensionPixelSize(R.dimen.item_see_all_margin_dp);
        itemWidth = (w - margin * columnCount) / columnCount;
        imageHeight = itemWidth * 9 / 16;
        int wordingHeight = res.getDimensionPixelSize(R.dimen.item_see_all_text_height_dp);
        itemTotalHeight = wordingHeight + imageHeight;

    }

    /**
     * Converts a bound position to a data index by skipping the header, e.g. position 3 is data 2
     * when a header exists.
     */
    private int getDataPosition(int position) {
        int dataIndex = position;

        if (null == headerView) {
            return dataIndex;
        } else {
            return dataIndex - 1;
        }
    }

    @Override
    public boolean isHeaderPosition(int position) {
        // Relies on getItemViewType, so it is true only for position 0 while a header is set.
        return getItemViewType(position) == 1;
    }

    @Override
    public int getHeaderCount() {
        int headerCount = 0;

        if (null != headerView) {
            headerCount++;
        }

        return headerCount;
    }

    /**
     * enable card expiry and availability check
     */
    public void enableExpiryChecks() {
        checkAvailability = true;
        checkExpiry = true;
    }

    public void enableAvailabilityCheck() {
        checkAvailability = true;
    }

    @Override
    public int getItemCount() {
        int dataCount = programWraps != null ? programWraps.size() : 0;

        if (null == headerView) {
            return dataCount;
        } else {
            // With a header the count is the data count plus one, e.g. 5 programs give 6
            // positions. An empty list with hideWhenEmpty gives 0.
            if (true == hideWhenEmpty && 0 == dataCount) {
                return 0;
            } else {
                return dataCount + 1;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;

        if (null == headerView) {
            viewType = 0;
        } else {
            if (0 == position) {
                viewType = 1;
            } else {
                viewType = 0;
            }
        }

        return viewType;
    }

    /**
     * Writes the computed sizes into the card and poster layout params. It runs on every bind, so
     * holders created before a size change pick up the new sizes.
     */
    public void applySizes(LocalViewHolder holder) {
        holder.cardView.getLayoutParams().width = itemWidth;
        holder.poster.getLayoutParams().height = imageHeight;
        holder.cardView.getLayoutParams().height = itemTotalHeight;
    }

    @Override
    public void onBindViewHolder(final SeeAllProgramRecyclerAdapter.LocalViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (1 != viewType) {
            // Header positions skip this block; other positions shift back by one when a header
            // exists.
            final int index = getDataPosition(position);
            final ProgramWrap programWrap = programWraps.get(index);
            holder.bindProgram(programWrap);
            applySizes(holder);

            boolean isAvailable = true;
            boolean isExpired = false;

            // With neither check on, the card keeps its defaults: available and not expired.
            if (!checkAvailability && !checkExpiry) {
                //nothing to do
            } else {
                isAvailable = GenericModelUtils.isProgramAvailable(programWrap.program, programWrap.purchasedOrderList, System.currentTimeMillis());
                // The valid-order result is inverted only when checkExpiry is on. With only the
                // availability check, or with a null order list, the card is never marked expired.
                if (programWrap.purchasedOrderList != null) {
                    isExpired = GenericModelUtils.hasValidPurchasedOrder(programWrap.purchasedOrderList, System.currentTimeMillis());
                    if (checkExpiry) {
                        isExpired = !isExpired;
                    } else {
                        isExpired = false;
                    }
                }
            }

            if (holder.poster instanceof VideoImageView) {
                ((VideoImageView) holder.poster).setUnPublished(!isAvailable);
                ((VideoImageView) holder.poster).setExpired(isExpired);
            }
            holder.cardView.setEnabled(isAvailable);
            if (isAvailable) {
                holder.bindTags(programWrap, false);
            } else {
                holder.hideTags();
            }

            holder.cardView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (itemClickListener != null) {
                        // The index is looked up at click time from the wrap itself. It is
                        // therefore a data index without the header, it stays right after
                        // removals, and it is -1 once the wrap is gone from the list.
                        int position = -1;

                        if (programWraps != null) {
                            position = programWraps.indexOf(programWrap);
                        }

                        itemClickListener.onItemClick(v, programWrap, position);
                    }
                }
            });

            // Sent on every bind with the data index, not the adapter position.
            if (eCommerceListener != null) {
                eCommerceListener.onSendECommerceEvent(programWrap, index);
            }

        }

    }

    @Override
    public LocalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the single shared header view; every other view type inflates a
        // new card.
        if (null != headerView && 1 == viewType) {
            LocalViewHolder localViewHolder = new LocalViewHolder(headerView);
            localViewHolder.viewType = 1;
            return localViewHolder;
        } else {
            LocalViewHolder localViewHolder = new LocalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_see_all, parent, false));
            localViewHolder.viewType = 0;

            // The expired overlay is switched on only when a holder is created, so checkExpiry has
            // to be set before holders exist.
            if (checkExpiry && localViewHolder.poster instanceof VideoImageView) {
                ((VideoImageView) localViewHolder.poster).setShowExpiredOverlay(true);
            }

            if (localViewHolder.cardView != null && localViewHolder.cardView.getLayoutParams() != null) {
                localViewHolder.cardView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            applySizes(localViewHolder);


            return localViewHolder;
        }
    }

    /**
     * Removes the first wrap whose program has this series id and returns its data index, or -1
     * when none matches or the list is null. With a header the adapter position is index + 1.
     * TextUtils.equals counts two nulls as equal, so a null id matches a program without a series
     * id.
     */
    public int removeBySeriesId(String seriesId) {
        int index = -1;

        if (programWraps != null) {
            for (int i = 0; i < programWraps.size(); i++) {
                ProgramWrap programWrap = programWraps.get(i);
                if (programWrap.program != null && TextUtils.equals(programWrap.program.seriesId, seriesId)) {
                    index = i;
                    break;
                }
            }
        }

        if (index >= 0) {
            programWraps.remove(index);
        }

        return index;
    }

    /**
     * Same search and return value as removeBySeriesId, matching on the video id instead.
     */
    public int removeByVideoId(String videoId) {
        int index = -1;

        if (programWraps != null) {
            for (int i = 0; i < programWraps.size(); i++) {
                ProgramWrap programWrap = programWraps.get(i);
                if (programWrap.program != null && TextUtils.equals(programWrap.program.videoId, videoId)) {
                    index = i;
                    break;
                }
            }
        }

        if (index >= 0) {
            programWraps.remove(index);
        }

        return index;
    }

    /**
     * Refills the existing list object instead of swapping the reference, so the list passed to
     * the constructor changes as well; a null argument just empties it.
     */
    public void replaceItems(List<ProgramWrap> programWraps) {
        this.programWraps.clear();

        if (programWraps != null) {
            this.programWraps.addAll(programWraps);
        }
    }

    public void setHeaderView(View headerView, int height) {
        setHeaderView(headerView, height, true);
    }

    public void setHeaderView(View headerView, int height, boolean notifyItemChanged) {
        final boolean add;
        final boolean remove;

        // Only a change from no header to a header counts as an add, and only the reverse counts
        // as a remove. Swapping one header for another notifies nothing.
        if (null == this.headerView && null != headerView) {
            add = true;
            remove = false;
        } else if (null != this.headerView && null == headerView) {
            add = false;
            remove = true;
        } else {
            add = false;
            remove = false;
        }

        this.headerView = headerView;
        calculateItemSize();

        if (true == add) {
            // A positive height gives the header full width and that height; otherwise the header
            // keeps its own layout params.
            if (height > 0) {
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height);
                this.headerView.setLayoutParams(lp);
            }

            // The insert is skipped when the count is 0, which happens when hideWhenEmpty hides an
            // empty list.
            if (notifyItemChanged && getItemCount() > 0) {
                notifyItemInserted(0);
            }
        } else if (true == remove && notifyItemChanged) {
            notifyItemRemoved(0);
        }
    }

    /**
     * Recomputes the sizes, then rebinds every position so applySizes pushes them onto the
     * existing cards.
     */
    public void setColumnCount(int columnCount, boolean compact) {
        this.columnCount = columnCount;
        this.compact = compact;

        calculateItemSize();

        notifyItemRangeChanged(0, getItemCount());
    }

    public static class LocalViewHolder extends ProgramWrapCardViewHolder {
        /**
         * Defaults to 1, but onCreateViewHolder sets it explicitly for both kinds of holder.
         */
        public int viewType = 1;

        public LocalViewHolder(View v) {
            super(v);
        }
    }
}
