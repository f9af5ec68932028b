/*
 * Binds home-screen program cards from a list of program models. For each bound row it dims and
 * disables unpublished programs, adds tags and reports an e-commerce event. Null entries are
 * treated as placeholders, and every row uses one card layout and one view type.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.holder.GenericProgramCardViewHolder;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.tool.GoogleTool;
import com.zentevia.asiaplay.view.VideoImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter used for Home items.
 */
public class GenericHomeProgramListRecyclerAdapter extends ItemListSetterGetterAdapter<GenericProgramModel, GenericHomeProgramListRecyclerAdapter.FeatureViewHolder> {
    public Context context;
    public List<GenericProgramModel> programs;
    public int selectedPosition = -1;
    public DataItemClickListener<GenericProgramModel> itemClickListener;
    public GoogleTool.OnSendECommerceOfProgramEvent eCommerceListener;

    public GenericHomeProgramListRecyclerAdapter(Context context, ArrayList<GenericProgramModel> programs,
                                                 GoogleTool.OnSendECommerceOfProgramEvent eCommerceListener,
                                                 DataItemClickListener<GenericProgramModel> itemClickListener) {
        this.context = context;
        this.programs = programs;
        this.eCommerceListener = eCommerceListener;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public List<GenericProgramModel> getItems() {
        return this.programs;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return this.programs != null ? programs.size() : 0;
    }

    @Override
    public DataItemClickListener<GenericProgramModel> getItemClickListener() {
        return this.itemClickListener;
    }

    @Override
    public void setItems(List<GenericProgramModel> items) {
        // Replaces the list reference rather than copying it, then redraws every row.
        this.programs = items;
        notifyDataSetChanged();
    }

    @Override
    public void recycleHolder(FeatureViewHolder holder) {
        // Clears a holder's views through resetViews when it is recycled.
        holder.resetViews();
    }

    @Override
    public boolean isPlaceholder(GenericProgramModel item) {
        // A null entry in the list is reported as a placeholder.
        return item == null;
    }

    @Override
    public void bindItem(FeatureViewHolder holder, int position) {
        if (programs != null) {
            GenericProgramModel program = programs.get(position);
            holder.bindProgram(program);

            boolean isPublished = GenericModelUtils.isPublished(program);
            // The unpublished mark is applied only when the poster is a VideoImageView. The
            // enabled state below is applied in every case.
            if (holder.poster instanceof VideoImageView) {
                ((VideoImageView) holder.poster).setUnPublished(!isPublished);
            }
            // A disabled row shows that an unpublished program cannot be opened.
            holder.itemView.setEnabled(isPublished);

            // tags
            holder.bindTags(context, program);

            // report the e-commerce event
            if (eCommerceListener != null) {
                // Fires on every bind, so a row scrolled out and back in reports its event again
                // with the same position.
                eCommerceListener.onSendECommerceEvent(program, position);
            }
        }
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_common_movie_general, parent, false);
        FeatureViewHolder holder = new FeatureViewHolder(v);
        // Each new holder gets the impressionCallback inherited from the base adapter.
        holder.setImpressionCallback(impressionCallback);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A single fixed view type is returned for every position.
        return R.id.recycler_view_type_feature_list;
    }

    public static class FeatureViewHolder extends GenericProgramCardViewHolder {
        public FeatureViewHolder(View itemView) {
            super(itemView);
        }
    }
}
