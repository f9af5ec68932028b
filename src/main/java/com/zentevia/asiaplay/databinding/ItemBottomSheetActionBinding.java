/*
 * Binds an item layout whose FrameLayout root holds a single action text view; inflate creates it
 * and bind checks that the actionText child exists.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemBottomSheetActionBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final CPTextView actionText;

    public ItemBottomSheetActionBinding(FrameLayout rootView, CPTextView actionText) {
        this.rootView = rootView;
        this.actionText = actionText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with the parent only for layout parameters, then attaches through addView only when
     * asked. With attachToParent true and a null parent, the call fails at addView.
     */
    public static ItemBottomSheetActionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_bottom_sheet_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * There is only one lookup, so a failure always names actionText. The root must be a
     * FrameLayout, or the cast throws.
     */
    public static ItemBottomSheetActionBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.actionText;
            CPTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            return new ItemBottomSheetActionBinding((FrameLayout) rootView, actionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
