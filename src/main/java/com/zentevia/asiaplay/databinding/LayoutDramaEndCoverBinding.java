/*
 * Binds the drama end cover, a FrameLayout root with a required close ImageView and a replay
 * TextView. bind checks them in that order, throws NullPointerException naming the first absent
 * one, and reuses the root as the container field.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class LayoutDramaEndCoverBinding implements ViewBinding {
    public final ImageView btnCloseDramaEnd;
    /**
     * The root itself: bind passes rootView for both this field and rootView.
     */
    public final FrameLayout container;
    public final TextView replayContainer;
    public final FrameLayout rootView;

    public LayoutDramaEndCoverBinding(FrameLayout rootView, ImageView btnCloseDramaEnd, FrameLayout container, TextView replayContainer) {
        this.rootView = rootView;
        this.btnCloseDramaEnd = btnCloseDramaEnd;
        this.container = container;
        this.replayContainer = replayContainer;
    }

    public static LayoutDramaEndCoverBinding bind(View view) {
        int id = R.id.btnCloseDramaEnd;
        ImageView btnCloseDramaEnd = ViewBindings.findChildViewById(view, id);
        if (btnCloseDramaEnd != null) {
            // Cast between the two lookups. A wrong root type fails with ClassCastException only
            // when the close button was found.
            FrameLayout rootView = (FrameLayout) view;
            id = R.id.replayContainer;
            TextView replayContainer = ViewBindings.findChildViewById(view, id);
            if (replayContainer != null) {
                return new LayoutDramaEndCoverBinding(rootView, btnCloseDramaEnd, rootView, replayContainer);
            }
        }
        // id is btnCloseDramaEnd if the first lookup failed, otherwise replayContainer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
