/*
 * Binds the views of the vertical drama player bottom sheet layout, so callers get the close
 * button, title, drag indicator and page container as typed fields. inflate creates the layout and
 * passes its root to bind. bind finds the six children in the order the fields are declared and
 * builds the object only when all six are present; otherwise it throws. The root must be a
 * CoordinatorLayout.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class FragmentVerticalDramaPlayerBottomSheetBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final ImageView btnClose;

    public final ConstraintLayout containerRoot;

    public final FrameLayout layoutBottomSheetPagesContainer;

    public final ConstraintLayout toolbar;

    public final TextView txtBottomSheetTitle;

    public final View viewDragIndicator;

    /**
     * Assigns the fields without checks; the non-null guarantee comes only from bind.
     */
    public FragmentVerticalDramaPlayerBottomSheetBinding(CoordinatorLayout rootView, ImageView btnClose,
            ConstraintLayout containerRoot, FrameLayout layoutBottomSheetPagesContainer, ConstraintLayout toolbar,
            TextView txtBottomSheetTitle, View viewDragIndicator) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.containerRoot = containerRoot;
        this.layoutBottomSheetPagesContainer = layoutBottomSheetPagesContainer;
        this.toolbar = toolbar;
        this.txtBottomSheetTitle = txtBottomSheetTitle;
        this.viewDragIndicator = viewDragIndicator;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * The parent is passed to the inflater so the root gets layout parameters for that parent
     * type. Attachment happens through addView, and only when attachToParent is true.
     */
    public static FragmentVerticalDramaPlayerBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vertical_drama_player_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches below rootView. The id variable is set before each one so the failure
     * path can report it.
     */
    public static FragmentVerticalDramaPlayerBottomSheetBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnClose;
            // The found view is cast to ImageView on assignment, so a view of another type under
            // btnClose throws ClassCastException rather than breaking out.
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.containerRoot;
            ConstraintLayout containerRoot = ViewBindings.findChildViewById(rootView, id);
            if (containerRoot == null) {
                break missingId;
            }

            id = R.id.layoutBottomSheetPagesContainer;
            FrameLayout layoutBottomSheetPagesContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomSheetPagesContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txtBottomSheetTitle;
            TextView txtBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtBottomSheetTitle == null) {
                break missingId;
            }

            id = R.id.viewDragIndicator;
            View viewDragIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewDragIndicator == null) {
                break missingId;
            }

            // The root cast is separate from the child checks, so a wrong root type fails here
            // only after all six children were found.
            return new FragmentVerticalDramaPlayerBottomSheetBinding((CoordinatorLayout) rootView, btnClose,
                    containerRoot, layoutBottomSheetPagesContainer, toolbar, txtBottomSheetTitle, viewDragIndicator);
        }
        // Example: with btnClose and containerRoot present but layoutBottomSheetPagesContainer
        // absent, the third break leaves id on that lookup and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
