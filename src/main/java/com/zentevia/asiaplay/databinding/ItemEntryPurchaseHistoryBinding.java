/*
 * Binds the item_entry_purchase_history layout: a LinearLayout root holding a ConstraintLayout
 * row, three CPTextView texts and two plain Views. inflate builds the tree and passes its root to
 * bind. bind finds all six children by ID in a fixed order, then constructs the binding with final
 * fields, or throws naming the first child it could not find.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemEntryPurchaseHistoryBinding implements ViewBinding {

    /**
     * Typed only as View, like divider, so no widget-specific API is exposed.
     */
    @NonNull
    public final View arrow;

    @NonNull
    public final CPTextView date;

    @NonNull
    public final View divider;

    /**
     * A ConstraintLayout child inside the LinearLayout root; the two are distinct views.
     */
    @NonNull
    public final ConstraintLayout listItem;

    @NonNull
    public final CPTextView price;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CPTextView title;

    /**
     * Copies the seven views into final fields; it performs no null checks of its own.
     */
    public ItemEntryPurchaseHistoryBinding(@NonNull LinearLayout rootView, @NonNull View arrow, @NonNull CPTextView date, @NonNull View divider, @NonNull ConstraintLayout listItem, @NonNull CPTextView price, @NonNull CPTextView title) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.date = date;
        this.divider = divider;
        this.listItem = listItem;
        this.price = price;
        this.title = title;
    }

    @NonNull
    public static ItemEntryPurchaseHistoryBinding bind(@NonNull View view) {
        // id is updated before each lookup, so a missing view is reported by its own ID. The views
        // are checked in the order arrow, date, divider, list_item, price, title.
        int id = R.id.arrow;
        // findChildViewById searches the root's descendants, not the root, and returns null on no
        // match; the typed assignment throws ClassCastException if a view with this ID has another
        // class.
        View arrowView = ViewBindings.findChildViewById(view, R.id.arrow);
        if (arrowView != null) {
            id = R.id.date;
            CPTextView dateView = ViewBindings.findChildViewById(view, R.id.date);
            if (dateView != null) {
                id = R.id.divider;
                View dividerView = ViewBindings.findChildViewById(view, R.id.divider);
                if (dividerView != null) {
                    id = R.id.list_item;
                    ConstraintLayout listItemView = ViewBindings.findChildViewById(view, R.id.list_item);
                    if (listItemView != null) {
                        id = R.id.price;
                        CPTextView priceView = ViewBindings.findChildViewById(view, R.id.price);
                        if (priceView != null) {
                            id = R.id.title;
                            CPTextView titleView = ViewBindings.findChildViewById(view, R.id.title);
                            if (titleView != null) {
                                // Reached only with all six children found; the root must be a
                                // LinearLayout or this cast throws.
                                return new ItemEntryPurchaseHistoryBinding((LinearLayout) view, arrowView, dateView, dividerView, listItemView, priceView, titleView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemEntryPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. It receives the row only when attachToParent is true
        // and must then be non-null.
        View root = inflater.inflate(R.layout.item_entry_purchase_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here after addView, the row stays attached to parent.
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root bind received, typed as LinearLayout.
        return this.rootView;
    }
}
