/*
 * Card holder for the generic continue-watching list that answers false to showsTimeLeft and
 * inherits everything else from GenericProgramCardViewHolder.
 */
package com.zentevia.asiaplay.adapter;

import android.view.View;

import com.zentevia.asiaplay.adapter.holder.GenericProgramCardViewHolder;

public class GenericContinueWatchingProgramsRecyclerAdapter$LocalViewHolder extends GenericProgramCardViewHolder {

    public GenericContinueWatchingProgramsRecyclerAdapter$LocalViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public boolean showsTimeLeft() {
        return false;
    }
}
