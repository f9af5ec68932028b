/*
 * View holder for a movie talks card whose image, title and type label fields carry ButterKnife
 * ids; the constructor passes null as its item view.
 */
package com.zentevia.asiaplay.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zentevia.asiaplay.R;

public class GenericMovieTalksRecyclerAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.Image)
    public ImageView mImage;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.typeLabel)
    public TextView mTag;

    protected GenericMovieTalksRecyclerAdapter$ViewHolder() {
        super(null);
    }
}
