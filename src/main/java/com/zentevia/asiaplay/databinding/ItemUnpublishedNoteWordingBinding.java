/*
 * Provides typed references into the unpublished notice layout: a ConstraintLayout holding a
 * CPTextView button, cancel and icon CPImageViews, and a CPTextView wording. Callers inflate the
 * view themselves and pass its root to bind. bind looks up the four children in field order and
 * throws a NullPointerException naming the first that cannot be found.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPImageView;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemUnpublishedNoteWordingBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CPTextView button;

    public final CPImageView cancel;

    public final CPImageView icon;

    public final CPTextView wording;

    public ItemUnpublishedNoteWordingBinding(ConstraintLayout root, CPTextView button,
            CPImageView cancel, CPImageView icon, CPTextView wording) {
        this.root = root;
        this.button = button;
        this.cancel = cancel;
        this.icon = icon;
        this.wording = wording;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemUnpublishedNoteWordingBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookup order is button, cancel, icon, wording, so a root missing both cancel and
            // wording reports unpublished_notice_cancel.
            CPTextView button = ViewBindings.findChildViewById(rootView, R.id.unpublished_notice_button);
            if (button != null) {
                CPImageView cancel = ViewBindings.findChildViewById(rootView, R.id.unpublished_notice_cancel);
                if (cancel != null) {
                    CPImageView icon = ViewBindings.findChildViewById(rootView, R.id.unpublished_notice_icon);
                    if (icon != null) {
                        CPTextView wording = ViewBindings.findChildViewById(rootView, R.id.unpublished_notice_wording);
                        if (wording != null) {
                            // The cast throws ClassCastException when rootView is not a
                            // ConstraintLayout, even after all four children were found.
                            return new ItemUnpublishedNoteWordingBinding((ConstraintLayout) rootView, button, cancel, icon, wording);
                        }
                        id = R.id.unpublished_notice_wording;
                        break missingId;
                    }
                    id = R.id.unpublished_notice_icon;
                    break missingId;
                }
                id = R.id.unpublished_notice_cancel;
                break missingId;
            }
            id = R.id.unpublished_notice_button;
        }
        // Reached only through the labeled block, with id set to the first missing child;
        // getResourceName throws NotFoundException for an ID unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
