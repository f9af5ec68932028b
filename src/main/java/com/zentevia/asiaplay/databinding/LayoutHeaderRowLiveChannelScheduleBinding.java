/*
 * Binds the row header of the live channel schedule. It is a ConstraintLayout root with two
 * ConstraintLayout containers, three AppCompatTextView labels and two plain views. inflate creates
 * the layout detached, adds it to parent on request, and hands it to bind. bind resolves seven
 * children and throws NullPointerException naming the first missing one. Every field but rootView
 * comes from its own lookup under the root, so containerHeadItem is a child and not the root.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class LayoutHeaderRowLiveChannelScheduleBinding implements ViewBinding {
    /**
     * Found by lookup under the root, so it is a separate view from rootView, unlike the container
     * fields of bindings that reuse their root.
     */
    public final ConstraintLayout containerHeadItem;
    public final ConstraintLayout containerNow;
    public final ConstraintLayout rootView;
    public final AppCompatTextView txtLater;
    public final AppCompatTextView txtNext;
    public final AppCompatTextView txtNow;
    /**
     * viewIcon and viewMask are plain View fields, so only View methods are available without a
     * cast.
     */
    public final View viewIcon;
    public final View viewMask;

    /**
     * Stores all eight values without checks; only bind guarantees they are non-null.
     */
    public LayoutHeaderRowLiveChannelScheduleBinding(ConstraintLayout rootView, ConstraintLayout containerHeadItem, ConstraintLayout containerNow, AppCompatTextView txtLater, AppCompatTextView txtNext, AppCompatTextView txtNow, View viewIcon, View viewMask) {
        this.rootView = rootView;
        this.containerHeadItem = containerHeadItem;
        this.containerNow = containerNow;
        this.txtLater = txtLater;
        this.txtNext = txtNext;
        this.txtNow = txtNow;
        this.viewIcon = viewIcon;
        this.viewMask = viewMask;
    }

    /**
     * Checks the two containers, the three time labels, then the icon and mask. id tracks the
     * latest id, so a failure reports the first child that was not found.
     */
    public static LayoutHeaderRowLiveChannelScheduleBinding bind(View view) {
        int id = R.id.containerHeadItem;
        ConstraintLayout containerHeadItem = ViewBindings.findChildViewById(view, id);
        if (containerHeadItem != null) {
            id = R.id.containerNow;
            ConstraintLayout containerNow = ViewBindings.findChildViewById(view, id);
            if (containerNow != null) {
                // The labels are checked in alphabetical id order, txtLater, txtNext, txtNow. If
                // txtNext and txtNow are both missing, id is txtNext when the chain stops, so the
                // error names txtNext.
                id = R.id.txtLater;
                AppCompatTextView txtLater = ViewBindings.findChildViewById(view, id);
                if (txtLater != null) {
                    id = R.id.txtNext;
                    AppCompatTextView txtNext = ViewBindings.findChildViewById(view, id);
                    if (txtNext != null) {
                        id = R.id.txtNow;
                        AppCompatTextView txtNow = ViewBindings.findChildViewById(view, id);
                        if (txtNow != null) {
                            id = R.id.viewIcon;
                            View viewIcon = ViewBindings.findChildViewById(view, id);
                            if (viewIcon != null) {
                                // viewMask is the last lookup; if it is null, id stays viewMask
                                // and the error names it.
                                id = R.id.viewMask;
                                View viewMask = ViewBindings.findChildViewById(view, id);
                                if (viewMask != null) {
                                    // The root cast runs only after all seven lookups succeed. A
                                    // non-ConstraintLayout root therefore throws
                                    // ClassCastException here, never the NullPointerException
                                    // below.
                                    return new LayoutHeaderRowLiveChannelScheduleBinding((ConstraintLayout) view, containerHeadItem, containerNow, txtLater, txtNext, txtNow, viewIcon, viewMask);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the id whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflated detached so the call returns the new view itself, then added to parent only on
     * request. parent must be non-null when attachToParent is true.
     */
    public static LayoutHeaderRowLiveChannelScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the call return the new view, which bind needs
        // as its root.
        View root = inflater.inflate(R.layout.layout_header_row_live_channel_schedule, parent, false);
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
