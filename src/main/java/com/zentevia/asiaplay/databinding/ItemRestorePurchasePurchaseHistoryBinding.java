/*
 * Holds typed references to the views of the restore-purchase history row: a LinearLayout root
 * with two plain View children, arrow and divider, and two CPTextView labels, title and subTitle.
 * inflate builds the tree from R.layout.item_restore_purchase_purchase_history and passes its root
 * to bind. bind looks up each child by ID and either returns a filled binding or throws, naming
 * the first ID it could not find. All fields are final and set once, so a binding keeps pointing
 * at the same views for its whole life.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemRestorePurchasePurchaseHistoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View arrow;

    @NonNull
    public final View divider;

    @NonNull
    public final CPTextView subTitle;

    @NonNull
    public final CPTextView title;

    public ItemRestorePurchasePurchaseHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull View arrow, @NonNull View divider, @NonNull CPTextView subTitle,
            @NonNull CPTextView title) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.divider = divider;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRestorePurchasePurchaseHistoryBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still lets a non-null parent supply the root's layout params, but leaves
        // the root unattached. Attaching separately below means bind always gets the row's own
        // root; inflating with true would return the parent instead.
        View root = inflater.inflate(R.layout.item_restore_purchase_purchase_history, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRestorePurchasePurchaseHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Before each search, id is set to the ID being looked up, so a break leaves it naming the
        // absent view. Lookups run in field order and stop at the first miss, so only that one is
        // reported.
        missingId: {
            id = R.id.arrow;
            View arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.sub_title;
            CPTextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            CPTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ItemRestorePurchasePurchaseHistoryBinding((LinearLayout) rootView, arrow,
                    divider, subTitle, title);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // shows a readable name rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
