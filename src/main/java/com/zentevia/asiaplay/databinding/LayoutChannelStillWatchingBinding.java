/*
 * Binds the still-watching prompt, a ConstraintLayout root holding a continue button and a warning
 * counter, both CPTextView. inflate creates the layout, optionally attaches it and passes it to
 * bind. bind checks the two children in order and throws NullPointerException naming the one that
 * is missing.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class LayoutChannelStillWatchingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CPTextView channelContinueWatchingButton;
    /**
     * This is the root itself, not a child: bind passes rootView here, so no id lookup is made for
     * it.
     */
    public final ConstraintLayout channelStillWatchingContainer;
    public final CPTextView channelWarningCounterTextView;

    public LayoutChannelStillWatchingBinding(ConstraintLayout rootView, CPTextView channelContinueWatchingButton, ConstraintLayout channelStillWatchingContainer, CPTextView channelWarningCounterTextView) {
        this.rootView = rootView;
        this.channelContinueWatchingButton = channelContinueWatchingButton;
        this.channelStillWatchingContainer = channelStillWatchingContainer;
        this.channelWarningCounterTextView = channelWarningCounterTextView;
    }

    public static LayoutChannelStillWatchingBinding bind(View view) {
        int id = R.id.channel_continue_watching_button;
        CPTextView channelContinueWatchingButton = ViewBindings.findChildViewById(view, id);
        if (channelContinueWatchingButton != null) {
            // The cast runs only after the button is found. A root of the wrong type fails here
            // with ClassCastException before the counter is checked.
            ConstraintLayout rootView = (ConstraintLayout) view;
            id = R.id.channel_warning_counter_text_view;
            CPTextView channelWarningCounterTextView = ViewBindings.findChildViewById(view, id);
            if (channelWarningCounterTextView != null) {
                // rootView is passed twice, so rootView and channelStillWatchingContainer are the
                // same object.
                return new LayoutChannelStillWatchingBinding(rootView, channelContinueWatchingButton, rootView, channelWarningCounterTextView);
            }
        }
        // id is the button's id if the first lookup failed, or the counter's id if the second did.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflated detached so the new view is returned, then added to parent only on request.
     * parent must be non-null if attachToParent is true.
     */
    public static LayoutChannelStillWatchingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_channel_still_watching, parent, false);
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
