/*
 * Fills a RecyclerView from a flat list of Items that mixes date header rows with program rows,
 * and picks a layout for each row from the Item's type. Two adapter fields, expanded and
 * selectedPosition, are shared by every program row holder and allow at most one row to be open. A
 * click on a program row writes both fields from its own position and arrow state, then calls the
 * listener. The click does not rebind any row, so the new open state appears only when rows are
 * bound again. The row at position 0 also gets a badge and its own start-time colour.
 */
package com.zentevia.asiaplay.adapter;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericEpgModel;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils;
import com.zentevia.asiaplay.databinding.ItemChannelPtsListDateBinding;
import com.zentevia.asiaplay.databinding.ItemChannelPtsListInfoBinding;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChannelPtsItemListAdapter extends RecyclerView.Adapter<ChannelPtsItemListAdapter.PtsViewHolder> {
    /**
     * Read together with selectedPosition: a row binds open only while this is true, so no row is
     * open until the first click.
     */
    private boolean expanded = false;
    private EpgExpendListener epgExpendListener;
    private List<Item> items;
    /**
     * Defaults to 0 but has no effect while expanded is false.
     */
    private int selectedPosition;

    public ChannelPtsItemListAdapter(EpgExpendListener epgExpendListener) {
        this.epgExpendListener = epgExpendListener;
    }

    public interface EpgExpendListener {
        void onEpgExpand(int selectedPosition);
    }

    public enum PtsViewType {
        DATE,
        PROGRAM_TIME;

        /**
         * Linear search over the constants; a number outside the ordinals returns null, and
         * onCreateViewHolder then builds a program row.
         */
        public static PtsViewType fromOrdinal(int input) {
            for (PtsViewType type : PtsViewType.values()) {
                if (input == type.ordinal()) {
                    return type;
                }
            }
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null Item or any type other than DATE maps to PROGRAM_TIME, so only entries marked
        // DATE get the date layout.
        Item item = items.get(position);
        if (item != null && item.type == PtsViewType.DATE)
            return PtsViewType.DATE.ordinal();
        else
            return PtsViewType.PROGRAM_TIME.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelPtsItemListAdapter.PtsViewHolder holder, int position) {
        if (holder instanceof ProgramTimeViewHolder) {
            // Example: a click on row 3 while its arrow is unselected sets expanded=true and
            // selectedPosition=3, so on the next bind only position 3 is open.
            boolean isSelected = expanded && position == selectedPosition;
            ((ProgramTimeViewHolder) holder).bindData(position, isSelected);
        } else if (holder instanceof DateViewHolder) {
            ((DateViewHolder) holder).bindPosition(position);
        }
    }

    @NonNull
    @Override
    public ChannelPtsItemListAdapter.PtsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PtsViewType type = PtsViewType.fromOrdinal(viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (type == PtsViewType.DATE) {
            ItemChannelPtsListDateBinding dateBinding = ItemChannelPtsListDateBinding.inflate(inflater, parent, false);
            return new DateViewHolder(dateBinding);
        } else {
            ItemChannelPtsListInfoBinding infoBinding = ItemChannelPtsListInfoBinding.inflate(inflater, parent, false);
            return new ProgramTimeViewHolder(infoBinding);
        }
    }

    public static class PtsViewHolder extends RecyclerView.ViewHolder {

        public PtsViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Date rows read only dateLabel and program rows read only program; type decides which layout
     * the row gets.
     */
    public static class Item {
        public String dateLabel;
        public GenericEpgModel program;
        public ChannelPtsItemListAdapter.PtsViewType type;
    }

    /**
     * Keeps a reference to the caller's list, and handleClick looks up positions in that same
     * list; expanded and selectedPosition are not reset here.
     */
    public void setItems(List<Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class ProgramTimeViewHolder extends PtsViewHolder {
        private TextView startTimeText;
        private TextView titleText;
        private TextView ratingText;
        private TextView firstBadge;
        private View divider;
        private ImageView expandIcon;
        private TextView synopsisText;
        private View clickArea;
        private ColorStateList defaultTimeColors;

        private Item item;

        public ProgramTimeViewHolder(ItemChannelPtsListInfoBinding root) {
            super(root.getRoot());
            this.clickArea = root.contentArea;
            titleText = root.programTitle;
            ratingText = root.ratingMessage;
            firstBadge = root.liveTag;
            startTimeText = root.time;
            // Read once from the inflated layout so that a recycled holder tinted for position 0
            // can return to its original colours.
            defaultTimeColors = startTimeText.getTextColors();
            expandIcon = root.arrow;
            divider = root.infoDivider;
            synopsisText = root.programDesc;

            clickArea.setOnClickListener(this::onItemClick);
        }

        //click listener
        private void onItemClick(View view) {
            handleClick(view);
        }

        private void bindData(int position, boolean isSelected) {
            // Stored so handleClick can find this row's current index instead of trusting the
            // position it was bound at.
            item = items.get(position);
            GenericEpgModel program = item == null ? null : item.program;
            String text;
            if (program != null && (text = program.title) != null) {
                titleText.setText(text);
                titleText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the title's space in the row layout.
                titleText.setVisibility(View.INVISIBLE);
            }

            if (program != null && (text = program.ratingMessage) != null) {
                ratingText.setText(text);
                ratingText.setVisibility(View.VISIBLE);
            } else {
                ratingText.setVisibility(View.INVISIBLE);
            }

            if (program != null && (text = program.synopsis) != null) {
                synopsisText.setText(text);
            } else {
                // Clears text left over from a recycled row; updateExpandState checks this text,
                // so the synopsis must be set before it runs.
                synopsisText.setText(null);
            }

            updateExpandState(isSelected);

            if (program != null && position == 0) {
                firstBadge.setVisibility(View.VISIBLE);
            } else {
                firstBadge.setVisibility(View.GONE);
            }

            // Hidden first, then shown only when the start date exists and formats to non-empty
            // text.
            startTimeText.setVisibility(View.GONE);
            if (program != null && (text = program.startDate) != null) {
                Date startTime = ParseDateUtils.parseDate(text);
                text = ZenteViaDateFormatUtils.formatTime(startTime, Locale.getDefault());
                if (!TextUtils.isEmpty(text)) {
                    if (position == 0) {
                        startTimeText.setTextColor(startTimeText.getResources().getColor(R.color.light_white));
                    } else {
                        startTimeText.setTextColor(defaultTimeColors);
                    }

                    startTimeText.setText(text);
                    startTimeText.setVisibility(View.VISIBLE);
                }
            }
        }

        public void handleClick(View v) {
            // Ignores clicks from a holder whose item is no longer in the current list, for
            // example after setItems replaced it.
            if (!items.contains(item)) {
                return;
            }

            // Item does not override equals, so this matches by identity and returns the first
            // occurrence.
            int position = items.indexOf(item);
            // Uses the opposite of this row's arrow state: clicking the open row gives false and
            // closes all rows, while clicking a closed row gives true and moves the open row here.
            expanded = !expandIcon.isSelected();
            selectedPosition = position;
            epgExpendListener.onEpgExpand(position);
        }

        private void updateExpandState(boolean selected) {
            int visibility;
            if (selected) {
                visibility = View.VISIBLE;
                // An empty synopsis is sized to the click area minus twice the lower margin.
                // Example: an area of 200px with a 16px margin gives 200-32=168px. An area no
                // taller than 32px keeps its full height, and a row not yet laid out reports 0.
                if (TextUtils.isEmpty(synopsisText.getText())) {
                    int marginPadding = synopsisText.getContext().getResources().getDimensionPixelSize(R.dimen.item_channel_pts_info_area_lower_margin_vertical) * 2;
                    int parentHeight = clickArea.getHeight();
                    int itemHeight = parentHeight > marginPadding ? parentHeight - marginPadding : parentHeight;
                    synopsisText.getLayoutParams().height = itemHeight;
                } else {
                    // Undoes a fixed height that an earlier bind of this recycled holder may have
                    // set.
                    synopsisText.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                // The layout params were changed in place, so a new layout pass has to be
                // requested.
                synopsisText.requestLayout();
            } else {
                visibility = View.GONE;
            }

            // handleClick reads this selected state to decide whether the next click opens or
            // closes the row.
            expandIcon.setSelected(selected);
            synopsisText.setVisibility(visibility);
            divider.setVisibility(visibility);
        }
    }

    public class DateViewHolder extends PtsViewHolder {
        private TextView dateText;
        private Item item;

        public DateViewHolder(ItemChannelPtsListDateBinding root) {
            super(root.getRoot());
            this.dateText = root.programsDate;
        }

        private void bindPosition(int position) {
            item = items.get(position);
            String text = item == null ? null : item.dateLabel;
            // A null Item, a null label or an empty label removes the date text with GONE.
            if (!TextUtils.isEmpty(text)) {
                dateText.setText(text);
                dateText.setVisibility(View.VISIBLE);
            } else {
                dateText.setVisibility(View.GONE);
            }
        }
    }
}
