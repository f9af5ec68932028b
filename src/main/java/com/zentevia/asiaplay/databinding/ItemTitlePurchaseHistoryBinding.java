/*
 * Binds item_title_purchase_history, a LinearLayout with a divider view plus subtitle and title
 * CPTextViews. bind resolves divider, sub_title and title in that order and returns a holder only
 * when every one is found; inflate produces the tree and delegates to bind.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemTitlePurchaseHistoryBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * divider is typed as plain View, so any view class under R.id.divider satisfies the lookup.
     */
    public final View divider;

    public final CPTextView subTitle;

    public final CPTextView title;

    public ItemTitlePurchaseHistoryBinding(LinearLayout root, View divider, CPTextView subTitle,
            CPTextView title) {
        this.root = root;
        this.divider = divider;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemTitlePurchaseHistoryBinding bind(View rootView) {
        int id;
        // Each nested miss stores its ID and breaks out, while the outermost miss (no divider)
        // falls through without a break, so the error always names the earliest absent view.
        missingId: {
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider != null) {
                CPTextView subTitle = ViewBindings.findChildViewById(rootView, R.id.sub_title);
                if (subTitle != null) {
                    CPTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                    if (title != null) {
                        return new ItemTitlePurchaseHistoryBinding((LinearLayout) rootView, divider, subTitle, title);
                    }
                    id = R.id.title;
                    break missingId;
                }
                id = R.id.sub_title;
                break missingId;
            }
            id = R.id.divider;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemTitlePurchaseHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with parent but without attaching lets layout params come from parent; if
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_title_purchase_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
