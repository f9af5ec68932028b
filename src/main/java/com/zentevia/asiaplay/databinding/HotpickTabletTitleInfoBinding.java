/*
 * Holds the title area views of a tablet title layout: a published note, title and subtitle texts,
 * their container and a bar image. The caller supplies an inflated root, which must be a
 * LinearLayout. bind checks the five children in turn and throws with the name of the missing id
 * if one is absent.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class HotpickTabletTitleInfoBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final CPTextView publishedNote;

    public final CPTextView topSubTitle;

    public final CPTextView topTitle;

    /**
     * Typed as LinearLayoutCompat while the root is a plain LinearLayout; each field keeps the
     * exact type expected at its id.
     */
    public final LinearLayoutCompat topTitleArea;

    public final ImageView topTitleBar;

    public HotpickTabletTitleInfoBinding(LinearLayout rootView, CPTextView publishedNote, CPTextView topSubTitle,
            CPTextView topTitle, LinearLayoutCompat topTitleArea, ImageView topTitleBar) {
        this.rootView = rootView;
        this.publishedNote = publishedNote;
        this.topSubTitle = topSubTitle;
        this.topTitle = topTitle;
        this.topTitleArea = topTitleArea;
        this.topTitleBar = topTitleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no inflate method here, rootView must come from elsewhere. Every child lookup searches
     * under it, and the first null ends the labelled block.
     */
    public static HotpickTabletTitleInfoBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.published_note;
            CPTextView publishedNote = ViewBindings.findChildViewById(rootView, id);
            if (publishedNote == null) {
                break missingId;
            }

            id = R.id.top_sub_title;
            CPTextView topSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (topSubTitle == null) {
                break missingId;
            }

            id = R.id.top_title;
            CPTextView topTitle = ViewBindings.findChildViewById(rootView, id);
            if (topTitle == null) {
                break missingId;
            }

            id = R.id.top_title_area;
            LinearLayoutCompat topTitleArea = ViewBindings.findChildViewById(rootView, id);
            if (topTitleArea == null) {
                break missingId;
            }

            id = R.id.top_title_bar;
            ImageView topTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (topTitleBar == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null views.
            return new HotpickTabletTitleInfoBinding((LinearLayout) rootView, publishedNote, topSubTitle, topTitle,
                    topTitleArea, topTitleBar);
        }
        // Example: if top_title_area is absent, id was set to it before the failed lookup, so
        // getResourceName reports that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
