/*
 * Fills a section view with one row per award. When there is no data, bind hides the section;
 * otherwise it rebuilds the award container from scratch and writes a year-and-name title and a
 * line of item and person names into each row. Rows get spacing only between neighbours, and each
 * title is tagged with its award and made clickable. rootView must be set before bind is called.
 */
package unnamed;

import com.zentevia.asiaplay.utils.ScreenUtils;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericAwardsModel;
import com.zentevia.asiaplay.cloud.models.GenericPersonModel;

import java.util.ArrayList;
import java.util.List;

final public class AwardsViewHolder implements SectionContract<GenericAwardsModel> {
    public View rootView;
    public DrmEventListener drmListener;
    public View contentView;
    @Override
    public final View getView(){
        return this.rootView;
    }
    @Override
    public final boolean isVisible(){
        View v = this.rootView;
        return v != null && v.getVisibility() == View.VISIBLE;
    }
    @Override
    public final void bind(List<GenericAwardsModel> data){
        View v = this.rootView;
        Context context = v.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ViewGroup viewGroup = (ViewGroup)v.findViewById(R.id.AwardContainer);
        // A null or empty list hides the whole section, and the old rows stay in the container but
        // are not shown.
        if(data == null || data.size() <= 0) {
            v.setVisibility(View.GONE);
        }else{
            v.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated binds from stacking duplicate rows.
            viewGroup.removeAllViews();
            for(int i = 0; i < data.size(); i++){
                GenericAwardsModel award = data.get(i);
                boolean isTablet = ScreenUtils.isTabletDevice(v.getContext());
                View view = layoutInflater.inflate(R.layout.item_award, viewGroup, false);

                TextView content = (TextView)view.findViewById(R.id.award_content);
                TextView subContent =  (TextView)view.findViewById(R.id.award_subcontent);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.setLength(0);
                // The title is the year, one space, then the name, e.g. year 2020 and name Best
                // Film give 2020 Best Film.
                content.setText(stringBuilder.append(award.year).append(" ").append(award.name).toString());
                List<GenericAwardsModel.GenericAwardItem> items = award.items;
                // When an award has no items, the subtitle keeps whatever text the layout gave it.
                if(items != null){
                    ArrayList persons = new ArrayList();
                    for(int j = 0; j < items.size(); j++){
                        // Each item becomes its name followed by each person name after a space,
                        // e.g. Best Actor with persons A and B gives Best Actor A B.
                        SpannableStringBuilder str = new SpannableStringBuilder();
                        str.append(items.get(j).name);
                        List<GenericPersonModel> genericPersonModelList = items.get(j).persons;
                        if(genericPersonModelList != null){
                            for(GenericPersonModel genericPersonModel : genericPersonModelList){
                                str.append(" ");
                                str.append(genericPersonModel.name);
                            }
                        }
                        persons.add(str.toString());
                    }
                    // Tablets put the item lines on one line separated by a comma and two spaces,
                    // while other devices stack them one per line.
                    subContent.setText(isTablet ? TextUtils.join(",  ", persons) : TextUtils.join("\n", persons));
                }
                int dimensionPixelSize1 = context.getResources().getDimensionPixelSize(R.dimen.award_detail_item_margin_top);
                int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(R.dimen.award_detail_item_margin_bottom);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
                if(marginLayoutParams != null) {
                    // Every row but the first gets a top margin and every row but the last gets a
                    // bottom margin, so with three awards row 0 has only a bottom margin, row 1
                    // has both, and row 2 has only a top margin.
                    if (i > 0) {
                        marginLayoutParams.topMargin = dimensionPixelSize1;
                    }
                    if (i < data.size() - 1) {
                        marginLayoutParams.bottomMargin = dimensionPixelSize2;
                    }
                }
                viewGroup.addView(view);
                // The award is tagged on both the title and the row, and only the title receives
                // the click listener.
                content.setTag(R.id.tag_data, award);
                view.setTag(R.id.tag_data, award);
                content.setOnClickListener(new ClickHandler3(this, award, 0));
            }
        }
    }
}
