/*
 * Binds the item_terms_and_conditions row, whose root is a TableRow holding a number label and a
 * text label, both CPTextView. bind checks the number view first and then the text view, returning
 * a holder only when both exist and otherwise throwing with the first missing ID; inflate feeds
 * freshly inflated views into bind.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemTermsAndConditionsBinding implements ViewBinding {
    public final TableRow root;

    public final CPTextView conditionNumber;

    public final CPTextView conditionText;

    public ItemTermsAndConditionsBinding(TableRow root, CPTextView conditionNumber,
            CPTextView conditionText) {
        this.root = root;
        this.conditionNumber = conditionNumber;
        this.conditionText = conditionText;
    }

    @Override
    public TableRow getRoot() {
        return root;
    }

    public static ItemTermsAndConditionsBinding bind(View rootView) {
        int id;
        // break missingId skips the assignment of the number ID, so only the text view's ID is
        // reported when the number view was found.
        missingId: {
            CPTextView conditionNumber = ViewBindings.findChildViewById(rootView, R.id.terms_and_condition_number);
            if (conditionNumber != null) {
                CPTextView conditionText = ViewBindings.findChildViewById(rootView, R.id.terms_and_condition_text);
                if (conditionText != null) {
                    // Throws ClassCastException if the row's root is not a TableRow.
                    return new ItemTermsAndConditionsBinding((TableRow) rootView, conditionNumber, conditionText);
                }
                id = R.id.terms_and_condition_text;
                break missingId;
            }
            id = R.id.terms_and_condition_number;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemTermsAndConditionsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here, so attaching stays under the caller's flag.
        View root = inflater.inflate(R.layout.item_terms_and_conditions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
