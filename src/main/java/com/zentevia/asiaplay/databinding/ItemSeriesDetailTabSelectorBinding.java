/*
 * Binds a ConstraintLayout that holds two CPTextView views, with IDs tab_eps_list and
 * tab_season_details. Only bind is offered, so callers pass in a view tree that was already
 * inflated some other way. bind looks both views up by ID, throws naming the first one absent, and
 * otherwise wraps the root and both views.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemSeriesDetailTabSelectorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CPTextView tabEpsList;

    @NonNull
    public final CPTextView tabSeasonDetails;

    /**
     * Stores the views as given without checks; bind is the path that guarantees they are
     * non-null.
     */
    public ItemSeriesDetailTabSelectorBinding(@NonNull ConstraintLayout rootView,
            @NonNull CPTextView tabEpsList, @NonNull CPTextView tabSeasonDetails) {
        this.rootView = rootView;
        this.tabEpsList = tabEpsList;
        this.tabSeasonDetails = tabSeasonDetails;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSeriesDetailTabSelectorBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup; a miss breaks out with id naming that view, and
        // tab_eps_list is checked first.
        missingId: {
            id = R.id.tab_eps_list;
            // The search covers the root's descendants only, so the root itself is never matched
            // against these IDs.
            CPTextView tabEpsList = ViewBindings.findChildViewById(rootView, id);
            if (tabEpsList == null) {
                break missingId;
            }

            id = R.id.tab_season_details;
            CPTextView tabSeasonDetails = ViewBindings.findChildViewById(rootView, id);
            if (tabSeasonDetails == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a ConstraintLayout; any other type
            // throws ClassCastException.
            return new ItemSeriesDetailTabSelectorBinding((ConstraintLayout) rootView, tabEpsList,
                    tabSeasonDetails);
        }
        // Turns the failing ID into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
