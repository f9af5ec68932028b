/*
 * Binds and unbinds the three views of the movie talks holder in ButterKnife's binding style. The
 * constructor finds each view by id in the given root and assigns it to the holder;
 * findRequiredViewAsType fails when a view is missing or of another type. unbind clears those
 * fields and the holder reference, so a second call throws IllegalStateException.
 */
package com.zentevia.asiaplay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class GenericMovieTalksRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    public GenericMovieTalksRecyclerAdapter$ViewHolder holder;

    public GenericMovieTalksRecyclerAdapter$ViewHolder_ViewBinding(GenericMovieTalksRecyclerAdapter$ViewHolder holder, View view) {
        this.holder = holder;
        holder.mImage = Utils.findRequiredViewAsType(view, R.id.Image, "field 'mImage'", ImageView.class);
        holder.mTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitle'", TextView.class);
        holder.mTag = Utils.findRequiredViewAsType(view, R.id.typeLabel, "field 'mTag'", TextView.class);
    }

    @Override
    public void unbind() {
        GenericMovieTalksRecyclerAdapter$ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.mImage = null;
            holder.mTitle = null;
            holder.mTag = null;
        }
    }
}
