/*
 * Gives typed access to the views of the device manager dialog layout. inflate builds
 * R.layout.dialog_device_manager without letting the inflater attach it, adds it to parent when
 * asked, and then passes the root to bind. bind looks up four child views by ID and stops at the
 * first one that comes back null, throwing instead of returning a partial binding. The fields are
 * final and set once in the constructor, so a binding keeps the view references that existed when
 * bind ran.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class DialogDeviceManagerBinding implements ViewBinding {
    /**
     * This is the same object bind received as view, cast to RelativeLayout; getRoot hands it back
     * unchanged.
     */
    public final RelativeLayout rootView;
    public final CPTextView buttonLogout;
    public final CPTextView deviceManagerDesc;
    public final CPTextView deviceManagerTitle;
    public final RecyclerView otherDeviceList;

    /**
     * The constructor stores references and checks nothing. Calling it directly with nulls yields
     * a binding with null fields, which bind never produces.
     */
    public DialogDeviceManagerBinding(RelativeLayout rootView, CPTextView buttonLogout, CPTextView deviceManagerDesc, CPTextView deviceManagerTitle, RecyclerView otherDeviceList) {
        this.rootView = rootView;
        this.buttonLogout = buttonLogout;
        this.deviceManagerDesc = deviceManagerDesc;
        this.deviceManagerTitle = deviceManagerTitle;
        this.otherDeviceList = otherDeviceList;
    }

    public static DialogDeviceManagerBinding bind(View view) {
        // id always holds the ID about to be looked up, so the exception below names the first view
        // found missing.
        int id = R.id.button_logout;
        CPTextView buttonLogout = ViewBindings.findChildViewById(view, R.id.button_logout);
        // Each lookup runs only if the previous one succeeded. If button_logout is missing, the
        // other three IDs are never searched.
        if (buttonLogout != null) {
            id = R.id.device_manager_desc;
            CPTextView deviceManagerDesc = ViewBindings.findChildViewById(view, R.id.device_manager_desc);
            if (deviceManagerDesc != null) {
                id = R.id.device_manager_title;
                CPTextView deviceManagerTitle = ViewBindings.findChildViewById(view, R.id.device_manager_title);
                if (deviceManagerTitle != null) {
                    id = R.id.other_device_list;
                    RecyclerView otherDeviceList = ViewBindings.findChildViewById(view, R.id.other_device_list);
                    if (otherDeviceList != null) {
                        // The RelativeLayout cast runs only after all four lookups succeed, so a
                        // root of another type throws ClassCastException only when every child
                        // exists.
                        return new DialogDeviceManagerBinding((RelativeLayout) view, buttonLogout, deviceManagerDesc, deviceManagerTitle, otherDeviceList);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogDeviceManagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. Attaching happens
        // below, before bind, so a failing bind leaves the view already added.
        View root = inflater.inflate(R.layout.dialog_device_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * This narrows ViewBinding.getRoot's View return type to RelativeLayout, so callers need no
     * cast.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
