/*
 * Feeds a RecyclerView of program cards from a list of ProgramWrap items, inflating the shared
 * movie card layout under a single view type for every position. Binding fills the card through
 * the holder and then applies the program's publish status. An expired program marks a
 * VideoImageView poster as expired and disables the card. A coming-soon program, either flagged
 * fake or with status 4, shows the coming-soon overlay, and any other program clears it. Each bind
 * also reports the item and its position to the optional e-commerce listener.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.holder.ProgramWrapCardViewHolder;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.cloud.modelutils.PublishAndExpiredStatus;
import com.zentevia.asiaplay.tool.GoogleTool;
import com.zentevia.asiaplay.view.VideoImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeProgramListRecyclerAdapter extends ItemListSetterGetterAdapter<ProgramWrap, HomeProgramListRecyclerAdapter.FeatureViewHolder> {
    public DataItemClickListener<ProgramWrap> itemClickListener;
    public List<ProgramWrap> programs;
    public GoogleTool.OnSendECommerceOfProgramWrapEvent eCommerceListener;

    public HomeProgramListRecyclerAdapter(Context context, ArrayList<ProgramWrap> programs, GoogleTool.OnSendECommerceOfProgramWrapEvent eCommerceListener,
                                          DataItemClickListener<ProgramWrap> itemClickListener) {
        this.programs = programs;
        this.eCommerceListener = eCommerceListener;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public List<ProgramWrap> getItems() {
        return programs;
    }

    @Override
    public DataItemClickListener<ProgramWrap> getItemClickListener() {
        return itemClickListener;
    }

    /**
     * The caller's list is stored by reference, not copied, so later changes the caller makes to
     * it appear on the next bind; notifyDataSetChanged redraws every card.
     */
    @Override
    public void setItems(List<ProgramWrap> programs) {
        this.programs = programs;
        notifyDataSetChanged();
    }

    @Override
    public void recycleHolder(FeatureViewHolder holder) {
        holder.resetViews();
    }

    /**
     * 取得播出狀態
     */
    public int getPublishStatus(final ProgramWrap programWrap) {
        return PublishAndExpiredStatus.getProgramStatus(programWrap.program);
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_common_movie, parent, false);
        return new FeatureViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        return R.id.recycler_view_type_feature_list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a null list normally never reaches bindItem.
        return this.programs == null ? 0 : programs.size();
    }

    @Override
    public boolean isPlaceholder(ProgramWrap item) {
        // A missing wrap, or a wrap whose program is null, counts as a placeholder.
        if (null == item || null == item.program)
            return true;
        return false;
    }

    @Override
    public void bindItem(FeatureViewHolder holder, int position) {
        // This guard returns before anything is bound, so the holder keeps the views from its last
        // bind.
        if (programs == null) return;
        final ProgramWrap programWrap = programs.get(position);
        holder.bindProgram(programWrap);

        final FeatureViewHolder viewHolder = holder;
        final int boundPosition = position;

        int publishAndExpiredStatus = getPublishStatus(programWrap);
        // getProgramStatus: 1 is expired, 4 is coming soon.
        if (viewHolder.poster instanceof VideoImageView) {
            VideoImageView videoImageView = (VideoImageView) viewHolder.poster;
            videoImageView.setExpired(publishAndExpiredStatus == 1);
        }
        if (publishAndExpiredStatus == 1) {
            viewHolder.itemView.setEnabled(false);
        }
        // The fake flag is checked apart from the status, so a wrap with isComingSoonFake set and
        // status 1 is both disabled and shown as coming soon.
        if (programWrap.isComingSoonFake || publishAndExpiredStatus == 4) {
            viewHolder.showComingSoon(programWrap, false);
        } else {
            viewHolder.resetComingSoon();
        }
        // This fires on every bind, including rebinds of the same item after scrolling, with the
        // adapter position that was bound.
        if (eCommerceListener != null)
            eCommerceListener.onSendECommerceEvent(programWrap, boundPosition);
    }

    /**
     * Concrete holder type; it adds nothing to ProgramWrapCardViewHolder.
     */
    public static class FeatureViewHolder extends ProgramWrapCardViewHolder {
        public FeatureViewHolder(View itemView) {
            super(itemView);
        }
    }
}
