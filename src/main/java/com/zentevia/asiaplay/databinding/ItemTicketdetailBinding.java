/*
 * Exposes the item_ticketdetail layout, a LinearLayout with three CPTextView children, two of them
 * identified by framework IDs from android.R rather than the app's R. inflate passes the new tree
 * to bind, which looks up text1, ticket_count and title in that order and throws naming the first
 * that is absent.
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

public final class ItemTicketdetailBinding implements ViewBinding {
    public final LinearLayout root;

    public final CPTextView text;

    public final CPTextView ticketCount;

    public final CPTextView title;

    public ItemTicketdetailBinding(LinearLayout root, CPTextView text, CPTextView ticketCount,
            CPTextView title) {
        this.root = root;
        this.text = text;
        this.ticketCount = ticketCount;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemTicketdetailBinding bind(View rootView) {
        int id;
        missingId: {
            // android.R.id.text1 and android.R.id.title are platform IDs, so the layout must use
            // those exact IDs, and a miss is reported by getResourceName with the android package
            // prefix.
            CPTextView text = ViewBindings.findChildViewById(rootView, android.R.id.text1);
            if (text != null) {
                CPTextView ticketCount = ViewBindings.findChildViewById(rootView, R.id.ticket_count);
                if (ticketCount != null) {
                    CPTextView title = ViewBindings.findChildViewById(rootView, android.R.id.title);
                    if (title != null) {
                        // The holder is built only after all three lookups succeed; the root cast
                        // throws ClassCastException if the root is not a LinearLayout.
                        return new ItemTicketdetailBinding((LinearLayout) rootView, text, ticketCount, title);
                    }
                    id = android.R.id.title;
                    break missingId;
                }
                id = R.id.ticket_count;
                break missingId;
            }
            id = android.R.id.text1;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemTicketdetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ticketdetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
