/*
 * Binds the item_payment_plan_configuration_bottom_line_tab layout, a ConstraintLayout root
 * holding a bottom line, a down arrow image and a title. inflate creates the tree and passes it to
 * bind. bind checks the three ids in order and throws a NullPointerException naming the first one
 * not found.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemPaymentPlanConfigurationBottomLineTabBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View bottomLine;

    public final AppCompatImageView downArrow;

    public final CPTextView title;

    public ItemPaymentPlanConfigurationBottomLineTabBinding(ConstraintLayout rootView,
            View bottomLine, AppCompatImageView downArrow, CPTextView title) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.downArrow = downArrow;
        this.title = title;
    }

    /**
     * Looks up bottom_line, then down_arrow, then title; each lookup runs only if the previous one
     * found a view, so with two absent views only the earlier one is reported.
     */
    public static ItemPaymentPlanConfigurationBottomLineTabBinding bind(View rootView) {
        int id = R.id.bottom_line;
        View bottomLine = ViewBindings.findChildViewById(rootView, id);
        if (bottomLine != null) {
            id = R.id.down_arrow;
            AppCompatImageView downArrow = ViewBindings.findChildViewById(rootView, id);
            if (downArrow != null) {
                id = R.id.title;
                CPTextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // The root is cast to ConstraintLayout only after all three children were
                    // found, so a root of another class fails here with ClassCastException.
                    return new ItemPaymentPlanConfigurationBottomLineTabBinding((ConstraintLayout) rootView, bottomLine, downArrow, title);
                }
            }
        }
        // id still holds the failed lookup; a missing title view, for example, gives a message
        // ending in id/title.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        NullPointerException nullPointerException = new NullPointerException(message);
        throw nullPointerException;
    }

    /**
     * Uses parent only for LayoutParams during inflation, adds the root to parent when
     * attachToParent is true (parent must then be non-null), and returns the bound item.
     */
    public static ItemPaymentPlanConfigurationBottomLineTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_payment_plan_configuration_bottom_line_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemPaymentPlanConfigurationBottomLineTabBinding.bind(root);
    }

    public ConstraintLayout getRoot() {
        return (ConstraintLayout)this.rootView;
    }
}
