/*
 * Keeps the image and title views of one video card so a RecyclerView adapter can fill them
 * without looking them up again; the constructor resolves them once through bindViews.
 */
package com.zentevia.asiaplay.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;

public class VideoCardViewHolder extends RecyclerView.ViewHolder{
    /**
     * Null if the inflated layout has no view with R.id.Image, since findViewById returns null for
     * a missing id.
     */
    public ImageView imageView;
    public TextView titleView;

    public VideoCardViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    public void bindViews(View view) {
        // A null view leaves imageView and titleView null rather than throwing.
        if (view != null) {
            imageView = (ImageView) view.findViewById(R.id.Image);
            titleView = (TextView) view.findViewById(R.id.title);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.Progress);
            TextView comment = (TextView) view.findViewById(R.id.comment);
            TextView startTag = (TextView) view.findViewById(R.id.start_tag);
            ImageView exclusiveTag = (ImageView) view.findViewById(R.id.exclusive_tag);
            TextView timeView = (TextView) view.findViewById(R.id.Time);
            view.findViewById(R.id.icon_play);
        }
    }

}
