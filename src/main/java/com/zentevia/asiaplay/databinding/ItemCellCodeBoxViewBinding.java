/*
 * Binds a code box cell layout whose ConstraintLayout root holds one EditText; inflate builds the
 * view and bind finds the text field.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class ItemCellCodeBoxViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Looked up by item_cell_code_box_text, not by its own field name.
     */
    public final EditText text;

    public ItemCellCodeBoxViewBinding(ConstraintLayout rootView, EditText text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so the root gets the parent's layout parameters, then adds it
     * only when attachToParent is true, and always runs bind on the result.
     */
    public static ItemCellCodeBoxViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cell_code_box_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCellCodeBoxViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.item_cell_code_box_text;
            EditText text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ItemCellCodeBoxViewBinding((ConstraintLayout) rootView, text);
        }
        // Only this one id can be reported, since it is the single lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
