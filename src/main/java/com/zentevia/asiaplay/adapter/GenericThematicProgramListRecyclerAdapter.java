/*
 * Binds a list of pooled program entries into cards for a thematic curation widget, where an entry
 * with null data is a placeholder. All sizes come from ThematicCurationWidgetHelper for the given
 * thematic model. They are computed in the constructor and again in refreshLayout, and written
 * into each card in bindItem. The list, the click listener, binding, recycling and the placeholder
 * check are supplied through overrides of ItemListSetterGetterAdapter.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.holder.GenericProgramCardViewHolder;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel;
import com.zentevia.asiaplay.helper.ThematicCurationWidgetHelper;
import com.zentevia.asiaplay.model.GenericThematicModel;
import com.zentevia.asiaplay.view.VideoImageView;

import java.util.ArrayList;
import java.util.List;

public class GenericThematicProgramListRecyclerAdapter extends ItemListSetterGetterAdapter<GenericPoolDataModel<GenericProgramModel>, GenericProgramCardViewHolder> {
    public Context context;
    /**
     * Entries may be null or hold null data; for those, bindItem only applies sizes.
     */
    public List<GenericPoolDataModel<GenericProgramModel>> programs;
    public DataItemClickListener<GenericPoolDataModel<GenericProgramModel>> itemClickListener;
    public GenericThematicModel thematicModel;

    public int itemWidth;
    public int itemHeight;
    public int imageWidth;
    public int imageHeight;

    public GenericThematicProgramListRecyclerAdapter(Context context,
                                                     GenericThematicModel thematicModel,
                                                     ArrayList<GenericPoolDataModel<GenericProgramModel>> programs,
                                                     DataItemClickListener<GenericPoolDataModel<GenericProgramModel>> itemClickListener) {
        this.context = context;
        this.thematicModel = thematicModel;
        this.programs = programs;
        this.itemClickListener = itemClickListener;
        computeSizes();
    }
    @Override
    public List<GenericPoolDataModel<GenericProgramModel>> getItems() {
        return programs;
    }


    @Override
    public void setItems(List<GenericPoolDataModel<GenericProgramModel>> items) {
        this.programs = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return programs != null ? programs.size() : 0;
    }
    @Override
    public DataItemClickListener<GenericPoolDataModel<GenericProgramModel>> getItemClickListener() {
        return itemClickListener;
    }

    @Override
    public void recycleHolder(@NonNull GenericProgramCardViewHolder holder) {
        // Hands clearing of the reused card to the holder's resetViews.
        holder.resetViews();
    }

    public void applyItemSizes(@NonNull GenericProgramCardViewHolder holder, int position) {
        holder.cardView.getLayoutParams().width = itemWidth;
        holder.cardView.getLayoutParams().height = itemHeight;
        holder.poster.getLayoutParams().width = imageWidth;
        holder.poster.getLayoutParams().height = imageHeight;
        // Only the first card of a list-type thematic gets the widget's horizontal margin on its
        // left; every other card is reset to 0, since holders are reused. The cast requires the
        // card's params to support margins.
        int leftMargin = ThematicCurationWidgetHelper.isListType(thematicModel) && 0 == position ?
                ThematicCurationWidgetHelper.getHorizontalMargin(context) : 0;
        ((ViewGroup.MarginLayoutParams) holder.cardView.getLayoutParams()).leftMargin = leftMargin;
    }

    @Override
    public boolean isPlaceholder(GenericPoolDataModel<GenericProgramModel> item) {
        // An entry counts as a placeholder exactly when its data is null.
        return item.data == null;
    }

    /**
     * Each size feeds the next: card width, then the image width adjusted from it, then the image
     * height from that, then the card height from the image height. Reordering these calls would
     * use stale values.
     */
    public void computeSizes(){
        itemWidth = ThematicCurationWidgetHelper.calculateCardWidth(context, thematicModel);
        imageWidth = ThematicCurationWidgetHelper.adjustCardWidth(context, thematicModel, itemWidth);
        imageHeight = ThematicCurationWidgetHelper.calculateImageHeight(context, thematicModel, imageWidth);
        itemHeight = ThematicCurationWidgetHelper.calculateCardHeight(context, thematicModel, imageHeight);
    }

    @Override
    public void bindItem(GenericProgramCardViewHolder holder, int position) {
        // Sizes are applied before the null checks, so placeholders take the same space as real
        // cards.
        applyItemSizes(holder, position);
        if(programs != null) {
            GenericPoolDataModel<GenericProgramModel> item = programs.get(position);
            GenericProgramModel program = item != null && item.data != null ? item.data : null;

            if(program != null) {
                holder.bindProgram(program);
                holder.setComment(program.text);
                // Unpublished programs get the poster's unpublished overlay and a disabled item
                // view.
                boolean isPublished = GenericModelUtils.isPublished(program);
                if (holder.poster instanceof VideoImageView) {
                    ((VideoImageView) holder.poster).setUnPublished(!isPublished);
                }
                holder.itemView.setEnabled(isPublished);

                holder.bindTags(context, program);
            }
        }
    }

    @NonNull
    @Override
    public GenericProgramCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The card layout depends on the thematic model, and every row uses the layout chosen
        // here.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(ThematicCurationWidgetHelper.getCardLayoutRes(thematicModel), parent, false);
        GenericProgramCardViewHolder holder = new GenericProgramCardViewHolder(itemView);

        return holder;
    }

    /**
     * Recomputes the sizes from the current context and model, then rebinds every row so
     * applyItemSizes writes the new values.
     */
    public void refreshLayout() {
        computeSizes();
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same id-based type, so all rows share one holder pool and one
        // layout.
        return R.id.recycler_view_type_feature_list;
    }
}
