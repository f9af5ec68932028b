/*
 * Binds a system message row in a chat room layout, exposing the announcement text and the root
 * LinearLayout; inflate creates the row and bind checks for the one required child.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class ItemChatroomSystemMessageBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppCompatTextView announceMessage;

    /**
     * Not a separate child: bind sets it to the root itself, so container and rootView are the
     * same object.
     */
    public final LinearLayout container;

    public ItemChatroomSystemMessageBinding(LinearLayout rootView, AppCompatTextView announceMessage,
            LinearLayout container) {
        this.rootView = rootView;
        this.announceMessage = announceMessage;
        this.container = container;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemChatroomSystemMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chatroom_system_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChatroomSystemMessageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.announce_message;
            AppCompatTextView announceMessage = ViewBindings.findChildViewById(rootView, id);
            if (announceMessage == null) {
                break missingId;
            }

            // There is no lookup for the container; the root cast stands in for it, so a root that
            // is not a LinearLayout throws ClassCastException here.
            LinearLayout container = (LinearLayout) rootView;

            return new ItemChatroomSystemMessageBinding((LinearLayout) rootView, announceMessage, container);
        }
        // Only announce_message can be named here, since it is the sole lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
