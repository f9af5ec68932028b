/*
 * Feeds a RecyclerView with a thematic page's program entries, each on a card whose layout
 * ThematicCurationWidgetHelper picks from the thematic model. ItemListSetterGetterAdapter drives
 * each row: it asks isPlaceholder, then calls bindItem for entries with a program, which fills the
 * card's details and tags, and wires the row's tap to itemClickListener.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.holder.ThematicSingleCurationCardViewHolder;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel;
import com.zentevia.asiaplay.helper.ThematicCurationWidgetHelper;
import com.zentevia.asiaplay.model.GenericThematicModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a thematic page's single-program curation: one large card with the program's
 * details. Entries whose data is null count as placeholders.
 */
public class GenericThematicSingleCurationRecyclerAdapter extends ItemListSetterGetterAdapter<GenericPoolDataModel<GenericProgramModel>, ThematicSingleCurationCardViewHolder> {
    public Context context;
    public List<GenericPoolDataModel<GenericProgramModel>> programs;
    public DataItemClickListener<GenericPoolDataModel<GenericProgramModel>> itemClickListener;
    /**
     * Read each time a card is created to choose its layout, so every card of this adapter gets
     * the same layout.
     */
    public GenericThematicModel thematicModel;

    public GenericThematicSingleCurationRecyclerAdapter(Context context,
                                                        GenericThematicModel thematicModel,
                                                        ArrayList<GenericPoolDataModel<GenericProgramModel>> programs,
                                                        DataItemClickListener<GenericPoolDataModel<GenericProgramModel>> itemClickListener) {
        this.context = context;
        this.thematicModel = thematicModel;
        this.programs = programs;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public List<GenericPoolDataModel<GenericProgramModel>> getItems() {
        return programs;
    }

    @Override
    public void setItems(List<GenericPoolDataModel<GenericProgramModel>> items) {
        this.programs = items;
        // Rebinds every row, since the new list may differ anywhere from the old one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows rather than failing.
        return programs != null ? programs.size() : 0;
    }

    @Override
    public DataItemClickListener<GenericPoolDataModel<GenericProgramModel>> getItemClickListener() {
        return itemClickListener;
    }

    @Override
    public boolean isPlaceholder(GenericPoolDataModel<GenericProgramModel> item) {
        // Rows chosen here go to the base bindPlaceholder, which this adapter leaves empty, so
        // such a card is not filled and gets no tap listener.
        return item.data == null;
    }

    @Override
    public void recycleHolder(@NonNull ThematicSingleCurationCardViewHolder holder) {
        // Runs from onViewRecycled, so a reused card is cleared before its next binding.
        holder.clearViews();
    }

    @Override
    public void bindItem(ThematicSingleCurationCardViewHolder holder, int position) {
        // Guards a null list, a null entry and a missing program, binding nothing in any of these
        // cases.
        GenericPoolDataModel<GenericProgramModel> item = programs != null ? programs.get(position) : null;
        GenericProgramModel program = item != null ? item.data : null;
        if (program != null) {
            holder.bindProgram(context, program);
            holder.bindTags(context, program);
        }
    }

    @NonNull
    @Override
    public ThematicSingleCurationCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(ThematicCurationWidgetHelper.getCardLayoutRes(thematicModel), parent, false);
        return new ThematicSingleCurationCardViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same view type, so all cards come from one holder pool.
        return R.id.recycler_view_type_feature_list;
    }
}
