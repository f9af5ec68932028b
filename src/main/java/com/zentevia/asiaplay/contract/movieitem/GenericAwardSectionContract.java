/*
 * Builds a vertical list of award rows inside one inflated section and reports taps on an award
 * heading to an optional listener. inflateView creates the section and keeps its views in fields.
 * setItems then rebuilds the row container through bindAwards, hiding the whole section when the
 * list is empty. Each row shows the year and name as a heading with the winners beneath it, and
 * the section's visibility is also what isVisible reports.
 */
package com.zentevia.asiaplay.contract.movieitem;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericAwardsModel;
import com.zentevia.asiaplay.cloud.models.GenericPersonModel;
import com.zentevia.asiaplay.contract.SectionContract;
import com.zentevia.asiaplay.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GenericAwardSectionContract implements SectionContract<GenericAwardsModel> {
    public View itemView;
    public View containerView;
    public TextView titleView;
    /**
     * Optional; while null, taps on an award heading are ignored.
     */
    public OnAwardItemPickListener pickListener;

    /**
     * Must run before setItems(): setItems() and getView() use the itemView stored here, and isVisible()
     * is false until then.
     */
    public View inflateView(ViewGroup parent) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_award_section, parent, false);
        titleView = itemView.findViewById(R.id.AwardTitle);
        containerView = itemView.findViewById(R.id.AwardContainer);
        return itemView;
    }

    /**
     * Works on the view it is given rather than the fields, finding AwardContainer inside it; a
     * null or empty list only hides the view and leaves any earlier rows in the container.
     */
    public void bindAwards(final View view, final List<GenericAwardsModel> list) {
        final Context context = view.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        final ViewGroup container = view.findViewById(R.id.AwardContainer);
        if (list == null || list.size() <= 0) {
            view.setVisibility(View.GONE);
        } else {
            int size = list.size();
            view.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from stacking rows left by earlier lists.
            container.removeAllViews();
            for (int i = 0; i < size; i++) {
                final GenericAwardsModel awardsModel = list.get(i);
                boolean isTablet = ScreenUtils.isTabletDevice(view.getContext());
                // Inflated with the container as parent but not attached, so the row gets the
                // container's layout params, which the margin code below relies on.
                View itemView = inflater.inflate(R.layout.item_award, container, false);
                TextView awardView = itemView.findViewById(R.id.award_content);
                TextView winnerView = itemView.findViewById(R.id.award_subcontent);
                StringBuilder sb = new StringBuilder();
                sb.setLength(0);
                awardView.setText(sb.append(awardsModel.year).append(" ").append(awardsModel.name).toString());
                List<GenericAwardsModel.GenericAwardItem> items = awardsModel.items;
                // When items is null the winner text keeps whatever the row layout gives it.
                if (items != null) {
                    List<String> winnerList = new ArrayList<>();
                    for (int itemIndex = 0; itemIndex < items.size(); ++itemIndex) {
                        // Each winner string is the award item's name followed by each person's
                        // name, space separated; an item "Best Actor" with persons "P1" and "P2"
                        // gives "Best Actor P1 P2".
                        SpannableStringBuilder nameRole = new SpannableStringBuilder();
                        nameRole.append(items.get(itemIndex).name);
                        List<GenericPersonModel> persons = items.get(itemIndex).persons;
                        if(persons != null) {
                            for (GenericPersonModel person : persons) {
                                nameRole.append(" ").append(person.name);
                            }
                        }
                        winnerList.add(nameRole.toString());
                    }
                    // Tablets show the winners on one line, phones one per line
                    winnerView.setText(isTablet?TextUtils.join(",  ",winnerList) : TextUtils.join("\n",winnerList));
                }

                Resources resource = context.getResources();
                int topMargin = resource.getDimensionPixelSize(R.dimen.award_detail_item_margin_top);
                int bottomMargin = resource.getDimensionPixelSize(R.dimen.award_detail_item_margin_bottom);
                // Margins go only between rows: with three rows, row 0 gets a bottom margin, row 1
                // both, row 2 a top margin; a single row gets neither.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                if (layoutParams != null) {
                    if (i > 0) {
                        layoutParams.topMargin = topMargin;
                    }
                    if (i < size - 1) {
                        layoutParams.bottomMargin = bottomMargin;
                    }
                }
                container.addView(itemView);

                // Both the heading and the whole row carry the award model under tag_data, so it
                // can be read back from either view.
                awardView.setTag(R.id.tag_data, awardsModel);
                itemView.setTag(R.id.tag_data, awardsModel);
                // Only the heading is clickable; taps on the winner text or elsewhere in the row
                // do nothing here.
                awardView.setOnClickListener(v -> onAwardClicked(awardsModel, v));
            }
        }
    }

    /**
     * Forwards the award to pickListener; the view argument is not used.
     */
    public final void onAwardClicked(GenericAwardsModel award, View view) {
        if (pickListener != null) {
            pickListener.onAwardPicked(award);
        }
    }

    @Override
    public void setItems(List<GenericAwardsModel> items) {
        // Binds into the section view created by inflateView.
        bindAwards(itemView, items);
    }

    public void setPickListener(OnAwardItemPickListener pickListener) {
        this.pickListener = pickListener;
    }

    @Override
    public View getView() {
        return itemView;
    }

    @Override
    public boolean isVisible() {
        // False before inflateView and whenever bindAwards hid the section for an empty list.
        return itemView != null && itemView.getVisibility() == View.VISIBLE;
    }

    public interface OnAwardItemPickListener {
        void onAwardPicked(GenericAwardsModel award);
    }
}
