/*
 * Binds the code-box layout: a ConstraintLayout root with one required LinearLayout container.
 * inflate creates the view detached, adds it to parent on request, and passes it to bind. bind
 * checks the container and reuses the root for a second field.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class LayoutCpCodeBoxesBinding implements ViewBinding {
    public final LinearLayout cpCodeBoxContainer;
    /**
     * Filled with the root itself by bind, not with a separate child view.
     */
    public final ConstraintLayout cpCodeEditText;
    public final ConstraintLayout rootView;

    public LayoutCpCodeBoxesBinding(ConstraintLayout rootView, LinearLayout cpCodeBoxContainer, ConstraintLayout cpCodeEditText) {
        this.rootView = rootView;
        this.cpCodeBoxContainer = cpCodeBoxContainer;
        this.cpCodeEditText = cpCodeEditText;
    }

    public static LayoutCpCodeBoxesBinding bind(View view) {
        // There is only one lookup here, so its id is used directly instead of being tracked in a
        // variable.
        LinearLayout cpCodeBoxContainer = ViewBindings.findChildViewById(view, R.id.cp_code_box_container);
        if (cpCodeBoxContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.cp_code_box_container)));
        }
        // Cast only after the container is found. A non-ConstraintLayout root with the container
        // present fails here with ClassCastException.
        ConstraintLayout rootView = (ConstraintLayout) view;
        // The root fills both rootView and cpCodeEditText, so those fields are the same object.
        return new LayoutCpCodeBoxesBinding(rootView, cpCodeBoxContainer, rootView);
    }

    /**
     * parent provides layout params for the detached inflate and must be non-null when
     * attachToParent is true.
     */
    public static LayoutCpCodeBoxesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_cp_code_boxes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
