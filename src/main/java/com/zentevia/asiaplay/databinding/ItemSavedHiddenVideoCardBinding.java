/*
 * Gives typed access to the views of R.layout.item_saved_hidden_video_card: a ConstraintLayout
 * root holding two CPTextView views and one ShapeableImageView. inflate creates the tree detached,
 * adds it to the parent only when asked, then calls bind. bind resolves the three children by ID
 * in a fixed order and builds the binding only when all of them are present.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemSavedHiddenVideoCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CPTextView deleteButton;

    @NonNull
    public final CPTextView message;

    @NonNull
    public final ShapeableImageView gradient;

    public ItemSavedHiddenVideoCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull CPTextView deleteButton, @NonNull CPTextView message,
            @NonNull ShapeableImageView gradient) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.message = message;
        this.gradient = gradient;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSavedHiddenVideoCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, a non-null parent is used only to build the root's layout
        // params. The explicit addView below keeps the returned view as the card root, which is
        // what bind needs.
        View root = inflater.inflate(R.layout.item_saved_hidden_video_card, parent, false);
        // A true flag with a null parent fails with NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSavedHiddenVideoCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup overwrites id before searching, so the throw after the block reports the
            // ID that failed. findChildViewById searches the root's descendants, not the root
            // itself.
            id = R.id.saved_hidden_video_card_delete_button;
            CPTextView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.saved_hidden_video_card_message;
            CPTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.saved_video_card_gradient;
            // The generic lookup casts the found view to ShapeableImageView; a view of another
            // type under this ID fails with ClassCastException.
            ShapeableImageView gradient = ViewBindings.findChildViewById(rootView, id);
            if (gradient == null) {
                break missingId;
            }

            return new ItemSavedHiddenVideoCardBinding((ConstraintLayout) rootView, deleteButton,
                    message, gradient);
        }
        // Reached only through a break, so id here always holds the ID of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
