/*
 * Holds the image, title and tag-label views of a movie talk list item; the matching ViewBinding
 * class fills these public fields from the item view.
 */
package com.zentevia.asiaplay.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zentevia.asiaplay.R;

public class MovieTalksRecyclerAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.Image)
    public ImageView mImage;

    @BindView(R.id.title)
    public TextView mTitle;

    @BindView(R.id.typeLabel)
    public TextView mTag;

    protected MovieTalksRecyclerAdapter$ViewHolder() {
        super(null);
    }
}
