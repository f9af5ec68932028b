/*
 * Binds a MovieTalksRecyclerAdapter$ViewHolder by looking up its three views by id in the source
 * view and assigning them to the holder's fields, and unbind clears them again.
 * Utils.findRequiredViewAsType fails when a view is absent or has the wrong type, using the given
 * field name in its message.
 */
package com.zentevia.asiaplay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class MovieTalksRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MovieTalksRecyclerAdapter$ViewHolder target;

    public MovieTalksRecyclerAdapter$ViewHolder_ViewBinding(MovieTalksRecyclerAdapter$ViewHolder target, View source) {
        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.Image, "field 'mImage'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTag = Utils.findRequiredViewAsType(source, R.id.typeLabel, "field 'mTag'", TextView.class);
    }

    @Override
    public void unbind() {
        MovieTalksRecyclerAdapter$ViewHolder target = this.target;
        // The target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.mTitle = null;
        target.mTag = null;
    }
}
