/*
 * Binds the item_episode_picker_season_tab layout: a ConstraintLayout root holding a season
 * TextView and an underline View. inflate builds the tree and passes its root to bind. bind casts
 * the root first, then finds the two children or throws naming the first one absent, and the root
 * also fills the container field.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class ItemEpisodePickerSeasonTabBinding implements ViewBinding {

    /**
     * Set by bind to the root itself, so container and rootView are the same object.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView seasonTab;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View underline;

    public ItemEpisodePickerSeasonTabBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull TextView seasonTab, @NonNull View underline) {
        this.rootView = rootView;
        this.container = container;
        this.seasonTab = seasonTab;
        this.underline = underline;
    }

    @NonNull
    public static ItemEpisodePickerSeasonTabBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even if both children exist.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // id names the view being looked up: tvSeasonTab first, then viewUnderline. The exception
        // reports whichever is missing first.
        int id = R.id.tvSeasonTab;
        TextView seasonTabView = ViewBindings.findChildViewById(view, R.id.tvSeasonTab);
        if (seasonTabView != null) {
            id = R.id.viewUnderline;
            View underlineView = ViewBindings.findChildViewById(view, R.id.viewUnderline);
            if (underlineView != null) {
                // constraintLayout fills both rootView and container; only the tab text and
                // underline come from lookups.
                return new ItemEpisodePickerSeasonTabBinding(constraintLayout, constraintLayout, seasonTabView, underlineView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemEpisodePickerSeasonTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_episode_picker_season_tab, parent, false);
        if (attachToParent) {
            // If bind throws after this, the tab is already attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
