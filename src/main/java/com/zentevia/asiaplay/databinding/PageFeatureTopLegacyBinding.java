/*
 * Gives typed access to a TopPageConstraintLayout root and the image, tag corner container and
 * guideline inside it. inflate builds the tree from the page_feature_top_legacy layout, optionally
 * adds it to parent, and passes the root to bind. bind also works on a tree built elsewhere, and
 * it either returns a binding with every field set or throws.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.widget.FlowItemCornerContainersView;
import com.zentevia.asiaplay.view.PressedEffectImageView;
import com.zentevia.asiaplay.widget.TopPageConstraintLayout;

public final class PageFeatureTopLegacyBinding implements ViewBinding {
    public final TopPageConstraintLayout rootView;

    public final PressedEffectImageView image;

    public final FlowItemCornerContainersView tagCornerContainersView;

    public final Guideline tagsGuideline;

    public PageFeatureTopLegacyBinding(TopPageConstraintLayout rootView, PressedEffectImageView image, FlowItemCornerContainersView tagCornerContainersView, Guideline tagsGuideline) {
        this.rootView = rootView;
        this.image = image;
        this.tagCornerContainersView = tagCornerContainersView;
        this.tagsGuideline = tagsGuideline;
    }

    @Override
    public TopPageConstraintLayout getRoot() {
        return rootView;
    }

    public static PageFeatureTopLegacyBinding bind(View rootView) {
        int id;
        // Each lookup assigns id before searching, so a break out of this labeled block leaves id
        // holding the first view not found. The views after it are not searched.
        missingId: {
            id = R.id.Image;
            PressedEffectImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.tag_corner_containers_view;
            FlowItemCornerContainersView tagCornerContainersView = ViewBindings.findChildViewById(rootView, id);
            if (tagCornerContainersView == null) {
                break missingId;
            }

            id = R.id.tags_guideline;
            Guideline tagsGuideline = ViewBindings.findChildViewById(rootView, id);
            if (tagsGuideline == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a TopPageConstraintLayout, even when
            // all three children were found.
            return new PageFeatureTopLegacyBinding((TopPageConstraintLayout) rootView, image,
                    tagCornerContainersView, tagsGuideline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PageFeatureTopLegacyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the inflated root itself rather than parent, so bind
        // gets the right view. parent must be non-null when attachToParent is true, because
        // addView is called on it.
        View root = inflater.inflate(R.layout.page_feature_top_legacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
