/*
 * Binds a layout whose ConstraintLayout root holds a nested ConstraintLayout group, three
 * CPTextView children and a RecyclerView. It is built only by calling bind on a view that is
 * already inflated, or by calling the constructor directly. bind checks five children in a fixed
 * order and either builds the binding or throws, naming the first one absent.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemDeviceManagerListBinding implements ViewBinding {

    /**
     * A ConstraintLayout found inside the root by ID; it is a separate view from rootView.
     */
    @NonNull
    public final ConstraintLayout deviceListGroup;

    @NonNull
    public final CPTextView deviceListSubtitle;

    @NonNull
    public final CPTextView deviceListTitle;

    @NonNull
    public final CPTextView deviceLogoutAllButton;

    /**
     * Stored as found; this binding sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView otherDeviceList;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Assigns the six views unchanged; bind is the only caller here and passes only non-null
     * views.
     */
    public ItemDeviceManagerListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout deviceListGroup, @NonNull CPTextView deviceListSubtitle, @NonNull CPTextView deviceListTitle, @NonNull CPTextView deviceLogoutAllButton, @NonNull RecyclerView otherDeviceList) {
        this.rootView = rootView;
        this.deviceListGroup = deviceListGroup;
        this.deviceListSubtitle = deviceListSubtitle;
        this.deviceListTitle = deviceListTitle;
        this.deviceLogoutAllButton = deviceLogoutAllButton;
        this.otherDeviceList = otherDeviceList;
    }

    @NonNull
    public static ItemDeviceManagerListBinding bind(@NonNull View view) {
        // Lookups run in a fixed order and id is updated before each one, so the exception names
        // the first required view found missing. For example, other_device_list is reported only
        // if the four views before it were all present.
        int id = R.id.device_list_group;
        // The search covers descendants of view but never view itself, so the root cannot stand in
        // for device_list_group.
        ConstraintLayout listGroup = ViewBindings.findChildViewById(view, R.id.device_list_group);
        if (listGroup != null) {
            id = R.id.device_list_subtitle;
            CPTextView listSubtitle = ViewBindings.findChildViewById(view, R.id.device_list_subtitle);
            if (listSubtitle != null) {
                id = R.id.device_list_title;
                CPTextView listTitle = ViewBindings.findChildViewById(view, R.id.device_list_title);
                if (listTitle != null) {
                    id = R.id.device_logout_all_button;
                    CPTextView logoutAllButton = ViewBindings.findChildViewById(view, R.id.device_logout_all_button);
                    if (logoutAllButton != null) {
                        id = R.id.other_device_list;
                        RecyclerView otherDeviceList = ViewBindings.findChildViewById(view, R.id.other_device_list);
                        if (otherDeviceList != null) {
                            // The root must be a ConstraintLayout; another root type throws
                            // ClassCastException here after all five lookups succeed.
                            return new ItemDeviceManagerListBinding((ConstraintLayout) view, listGroup, listSubtitle, listTitle, logoutAllButton, otherDeviceList);
                        }
                    }
                }
            }
        }
        // getResourceName resolves id to its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view given to bind, typed as ConstraintLayout.
        return this.rootView;
    }
}
