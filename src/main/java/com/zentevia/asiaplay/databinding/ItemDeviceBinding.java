/*
 * Binds the item_device layout: a ConstraintLayout root with three CPTextView children and one
 * plain View for the icon. Either inflate creates the tree and passes its root to bind, or bind is
 * called on a view that already exists. bind finds all four children or throws, then stores them
 * in final fields for the caller to read.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemDeviceBinding implements ViewBinding {

    @NonNull
    public final CPTextView itemDeviceAction;

    /**
     * Typed only as View, so callers get no widget-specific methods without a cast of their own.
     */
    @NonNull
    public final View itemDeviceIcon;

    @NonNull
    public final CPTextView itemDeviceInfoSubtitle;

    @NonNull
    public final CPTextView itemDeviceInfoTitle;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Assigns each argument unchanged; no null check happens here, only in bind.
     */
    public ItemDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull CPTextView itemDeviceAction, @NonNull View itemDeviceIcon, @NonNull CPTextView itemDeviceInfoSubtitle, @NonNull CPTextView itemDeviceInfoTitle) {
        this.rootView = rootView;
        this.itemDeviceAction = itemDeviceAction;
        this.itemDeviceIcon = itemDeviceIcon;
        this.itemDeviceInfoSubtitle = itemDeviceInfoSubtitle;
        this.itemDeviceInfoTitle = itemDeviceInfoTitle;
    }

    @NonNull
    public static ItemDeviceBinding bind(@NonNull View view) {
        // id tracks the ID currently being looked up. The first null lookup ends the chain, and its
        // ID is the one named in the exception.
        int id = R.id.item_device_action;
        // The lookup searches the root's descendants, not the root, and a view with this ID of
        // another class throws ClassCastException at this assignment.
        CPTextView action = ViewBindings.findChildViewById(view, R.id.item_device_action);
        if (action != null) {
            id = R.id.item_device_icon;
            View icon = ViewBindings.findChildViewById(view, R.id.item_device_icon);
            if (icon != null) {
                id = R.id.item_device_info_subtitle;
                CPTextView infoSubtitle = ViewBindings.findChildViewById(view, R.id.item_device_info_subtitle);
                if (infoSubtitle != null) {
                    id = R.id.item_device_info_title;
                    CPTextView infoTitle = ViewBindings.findChildViewById(view, R.id.item_device_info_title);
                    if (infoTitle != null) {
                        // Reached only when all four lookups succeed; the root must be a
                        // ConstraintLayout or the cast throws.
                        return new ItemDeviceBinding((ConstraintLayout) view, action, icon, infoSubtitle, infoTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_device, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent this call fails before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
