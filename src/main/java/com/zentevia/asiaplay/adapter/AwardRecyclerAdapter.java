/*
 * Flattens titled sections of programs into one RecyclerView list of header items and card rows,
 * with up to columnCount cards in each row. updateLayoutSizes derives the card sizes from the
 * screen width and records each section header's adapter position, which is later used by
 * getItemViewType and getItemCount. onBindViewHolder maps each position back to a section and a
 * row through getDataIndexInfo. It then fills a header's title, or shows, sizes and loads the
 * cards of a row. Type 1 is a header and type 0 is a row of pre-inflated cards. A card click
 * reports its program and the holder's adapter position to the listener.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.image.builder.BaseImageLoader;
import com.zentevia.asiaplay.image.builder.PosterImageLoader;
import com.zentevia.asiaplay.widget.listener.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Iterator;

public class AwardRecyclerAdapter extends RecyclerView.Adapter<AwardRecyclerAdapter.ViewHolder> {
    public Context context;
    /**
     * The lists run in parallel: headerTitles.get(i) is the title of sections.get(i).
     */
    public ArrayList<ArrayList<ProgramWrap>> sections;
    public ArrayList<String> headerTitles;
    public OnGenericItemClickListener<ProgramWrap> itemClickListener;
    /**
     * Holds the adapter positions of the section headers; updateLayoutSizes rebuilds this list
     * each time it runs.
     */
    public ArrayList<Integer> headerPositions;
    /**
     * Counts the headers plus the card rows of all non-empty sections, and getItemCount returns
     * it.
     */
    public int itemCount;
    /**
     * The column count that all layout and index math reads, copied from columns by
     * updateLayoutSizes.
     */
    public int columnCount;
    public int columns = 2;
    public Resources resources;
    public boolean useFixedSize;
    public int cardWidth;
    public int cardHeight;
    public int imageHeight;
    public int cardMargin;
    /**
     * Equals the status bar height plus the navigation bar height, so the first item starts below
     * both bars.
     */
    public int firstItemTopMargin;
    public int dividerMargin;

    public AwardRecyclerAdapter(Context context, ArrayList<ArrayList<ProgramWrap>> sections, ArrayList<String> headerTitles, OnGenericItemClickListener<ProgramWrap> listener, int columns) {
        this.sections = new ArrayList<ArrayList<ProgramWrap>>();
        this.headerTitles = new ArrayList<String>();
        this.headerPositions = new ArrayList<Integer>();
        this.itemCount = 0;
        this.context = context;
        this.columnCount = 2;
        this.columns = 2;
        this.itemClickListener = listener;
        this.resources = context.getResources();
        this.dividerMargin = this.resources.getDimensionPixelSize(R.dimen.item_see_all_divider_dp);
        this.cardMargin = this.resources.getDimensionPixelSize(R.dimen.item_see_all_margin_dp);
        // setData runs updateLayoutSizes, which reads cardMargin and headerPositions, so both must
        // be set before this call.
        this.setData(sections, headerTitles, columns);
        this.firstItemTopMargin = CommonCache.getStatusBarHeight(this.context) + this.resources.getDimensionPixelSize(R.dimen.NavBarHeightDp);
    }

    /**
     * Keeps the given lists as they are and recomputes sizes and header positions, but does not
     * notify the RecyclerView of the change.
     */
    public void setData(ArrayList<ArrayList<ProgramWrap>> sections, ArrayList<String> headerTitles, int columns) {
        this.sections = sections;
        this.headerTitles = headerTitles;
        this.columns = columns;
        this.useFixedSize = true;
        this.updateLayoutSizes();
    }

    public final void updateLayoutSizes() {
        Resources res = this.context.getResources();
        // Example: 1080 px width, cardMargin 16 and 2 columns give (1080 − 32) / 2 = 524 px cards
        // and a 16:9 image 524 × 9 / 16 = 294 px high; columns must be positive or the division
        // throws.
        int widthWithMargins = res.getDisplayMetrics().widthPixels - this.cardMargin * this.columns;
        this.cardWidth = widthWithMargins / this.columns;
        this.imageHeight = this.cardWidth * 9 / 16;
        this.cardHeight = this.imageHeight + res.getDimensionPixelSize(R.dimen.item_see_all_text_height_dp);
        this.headerPositions.clear();
        this.columnCount = this.columns;
        int itemCount = 0;
        int dataIndex = 0;
        int sectionIndex = 0;

        // Example: section sizes [3, 0, 4] with 2 columns put headers at 0 and 3, rows at 1–2 and
        // 4–5, and give itemCount 6; the empty section gets no header.
        for (int sectionCount = this.sections.size(); sectionIndex < sectionCount; ++sectionIndex) {
            int childSize = this.sections.get(sectionIndex).size();
            if (childSize > 0) {
                this.headerPositions.add(dataIndex);
                ++itemCount;
                ++dataIndex;
                int rowCount = this.rowCountFor(childSize);
                itemCount += rowCount;
                dataIndex += rowCount;
            }
        }

        this.itemCount = itemCount;
    }

    /**
     * Ceiling division: 5 cards in 2 columns give 2 rows plus 1 for the remainder, so 3 rows; 0
     * cards give 0 rows.
     */
    public final int rowCountFor(int cardCount) {
        int columnCount = this.getColumnCount();
        int rest = cardCount % columnCount;
        int rowCount = cardCount / columnCount;
        if (rest > 0) {
            ++rowCount;
        }

        return rowCount;
    }

    /**
     * The right-hand header view is hidden; binding only fills headerLeft.
     */
    public final View createHeaderView(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView) v.findViewById(R.id.headerRight)).setVisibility(View.GONE);
        return v;
    }

    /**
     * Returns null for any type other than 0 or 1; getItemViewType only produces those two.
     */
    public final View createViewForType(ViewGroup parent, int viewType) {
        View v = null;
        if (viewType == 1) {
            v = this.createHeaderView(parent);
        } else if (viewType == 0) {
            v = this.createRowView(parent);
        }

        return v;
    }

    /**
     * Every card starts hidden, and binding shows only those with data; a row keeps the card count
     * that columnCount had when the row was created.
     */
    public final View createRowView(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        // The row spans the list width.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOrientation(LinearLayout.HORIZONTAL);
        int columnCount = this.getColumnCount();

        for (int c = 0; c < columnCount; ++c) {
            View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_see_all, parent, false);
            cardView.setVisibility(View.GONE);
            row.addView(cardView);
        }

        return row;
    }

    public final int getColumnCount() {
        return this.columnCount;
    }

    /**
     * Linear scan over headerPositions. headerPosition is unboxed for the comparison with the int
     * position, so values are compared, not references.
     */
    public boolean isHeaderPosition(int position) {
        Iterator<Integer> iterator = this.headerPositions.iterator();

        Integer headerPosition;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            headerPosition = iterator.next();
        } while (headerPosition != position);

        return true;
    }

    /**
     * True when the position directly follows a header, meaning it is the first card row of a
     * section.
     */
    public boolean isFirstRowAfterHeader(int position) {
        Iterator<Integer> iterator = this.headerPositions.iterator();

        Integer headerPosition;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            headerPosition = iterator.next();
        } while ((headerPosition + 1) != position);

        return true;
    }

    /**
     * Position 0 is offset below the status and navigation bars; every other position, whether or
     * not it is first after a header, gets dividerMargin.
     */
    public final void applyTopMargin(ViewHolder holder, int position, int viewType) {
        if (position == 0) {
            ((RecyclerView.LayoutParams) holder.container.getLayoutParams()).topMargin = this.firstItemTopMargin;
        } else if (this.isFirstRowAfterHeader(position)) {
            ((RecyclerView.LayoutParams) holder.container.getLayoutParams()).topMargin = this.dividerMargin;
        } else {
            ((RecyclerView.LayoutParams) holder.container.getLayoutParams()).topMargin = this.dividerMargin;
        }

    }

    @Override
    public int getItemViewType(int position) {
        return this.isHeaderPosition(position) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With remainder 0, itemIndex is the row's index within its section.
        DataIndexInfo itemInfo = this.getDataIndexInfo(position, 0);
        this.applyTopMargin(holder, position, itemInfo.viewType);
        ViewGroup viewGroup = (ViewGroup) holder.container;
        int columnCount = this.getColumnCount();
        if (itemInfo.viewType == 1) {
            TextView headerLeft = (TextView) viewGroup.findViewById(R.id.headerLeft);
            if (null != headerLeft) {
                headerLeft.setText(this.headerTitles.get(itemInfo.sectionIndex));
            }
        } else if (itemInfo.viewType == 0) {
            ArrayList<ProgramWrap> dataGroup = this.sections.get(itemInfo.sectionIndex);
            int rowIndex = itemInfo.itemIndex;
            int dataCount = dataGroup.size();
            // Reads the same dimension that the cardMargin field already holds.
            int cardMargin = this.context.getResources().getDimensionPixelSize(R.dimen.item_see_all_margin_dp);

            for (int c = 0; c < columnCount; ++c) {
                ViewGroup card = (ViewGroup) viewGroup.getChildAt(c);
                if (null != card) {
                    ImageView imageView = (ImageView) card.findViewById(R.id.Image);
                    TextView textView = (TextView) card.findViewById(R.id.title);
                    // Example: row 1, column 1 in 2 columns is item 3; in a section of 3 items, 3
                    // ≥ 3, so that card is hidden.
                    int dataIndex = rowIndex * columnCount + c;
                    if (dataIndex >= dataCount) {
                        card.setVisibility(View.GONE);
                    } else {
                        card.setVisibility(View.VISIBLE);
                        if (card.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
                            int colIndex = c;
                            // The first column has a margin only on its right and later columns
                            // only on their left, giving cardMargin × columns in all, which is the
                            // amount updateLayoutSizes subtracts from the width.
                            params.leftMargin = colIndex == 0 ? 0 : cardMargin;
                            params.rightMargin = colIndex == 0 ? cardMargin : 0;
                            if (this.useFixedSize) {
                                params.width = this.cardWidth;
                                params.height = this.cardHeight;
                                imageView.getLayoutParams().width = this.cardWidth;
                                imageView.getLayoutParams().height = this.imageHeight;
                            }
                        }

                        ProgramWrap programWrap = dataGroup.get(dataIndex);
                        this.bindExclusiveTag(programWrap, card.findViewById(R.id.exclusive_tag));
                        // Clears the old poster so that a recycled card does not show the previous
                        // image while the new one loads.
                        imageView.setImageDrawable(null);
                        BaseImageLoader imageLoader;
                        imageLoader = new PosterImageLoader();
                        imageLoader.setUrl(programWrap.mediumImageUrl);
                        imageLoader.setImageView(imageView);
                        imageLoader.load();
                        // Set the title
                        textView.setText(programWrap.title);
                        card.setClickable(true);
                        // Each bind replaces the card's listener, and the position is read at
                        // click time, so it is the row's adapter position, not the card's index in
                        // the section.
                        card.setOnClickListener(new OnSingleClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                if (null != AwardRecyclerAdapter.this.itemClickListener) {
                                    AwardRecyclerAdapter.this.itemClickListener.onItemClick(v, programWrap, holder.getBindingAdapterPosition());
                                }

                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = this.createViewForType(parent, viewType);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    /**
     * Walks the sections and advances idx to the position of each next header. Example with sizes
     * [3, 4] and 2 columns: position 3 equals idx 3, giving the header of section 1. Position 4
     * moves on with rowPosition 3 − 2 − 1 = 0, then stops before idx 6, giving section 1, row 0.
     */
    public final DataIndexInfo getDataIndexInfo(int position, int remainder) {
        if (position == 0) {
            return new DataIndexInfo(0, -1, 1);
        } else {
            int rowPosition = position - 1;
            int dataIndex = 0;
            int idx = 1;

            for (Iterator<ArrayList<ProgramWrap>> iterator = this.sections.iterator(); iterator.hasNext(); ++dataIndex) {
                ArrayList<ProgramWrap> dataGroup = iterator.next();
                int rowCount = this.rowCountFor(dataGroup.size());
                idx += rowCount;
                if (position < idx) {
                    break;
                }

                if (position == idx) {
                    return new DataIndexInfo(dataIndex + 1, -1, 1);
                }

                ++idx;
                rowPosition = rowPosition - rowCount - 1;
            }

            return new DataIndexInfo(dataIndex, rowPosition + remainder, 0);
        }
    }

    /**
     * A null program leaves the tag's visibility as it was.
     */
    public final void bindExclusiveTag(ProgramWrap programWrap, View exclusiveTag) {
        if (programWrap != null) {
            if (programWrap.hasExclusiveTag()) {
                exclusiveTag.setVisibility(View.VISIBLE);
            } else {
                exclusiveTag.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The container is the item view itself: a header view or a row LinearLayout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View container;

        public ViewHolder(View v) {
            super(v);
            this.container = v;
        }
    }

    /**
     * viewType is 1 for headers, whose itemIndex is −1, and 0 for rows; the constructor always
     * overwrites the default of 2.
     */
    public static final class DataIndexInfo {
        public int sectionIndex = 0;
        public int itemIndex = 0;
        public int viewType = 2;

        public DataIndexInfo(int sectionIndex, int itemIndex, int viewType) {
            this.sectionIndex = sectionIndex;
            this.itemIndex = itemIndex;
            this.viewType = viewType;
        }
    }
}
