/*
 * Binds the item_device_radio_button layout: a ConstraintLayout root holding an icon View, two
 * CPTextView texts and an AppCompatRadioButton. inflate creates the tree and calls bind, and bind
 * can also be called on an existing view. bind looks up the four children in order and either
 * constructs the binding or throws for the first one absent.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemDeviceRadioButtonBinding implements ViewBinding {

    /**
     * Typed only as View; callers needing a specific widget type must cast it themselves.
     */
    @NonNull
    public final View itemDeviceIcon;

    @NonNull
    public final CPTextView itemDeviceInfoSubtitle;

    @NonNull
    public final CPTextView itemDeviceInfoTitle;

    /**
     * A view with ID radio_button of another class fails the typed lookup in bind with
     * ClassCastException.
     */
    @NonNull
    public final AppCompatRadioButton radioButton;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Stores the arguments without checks; bind passes only views it has already found.
     */
    public ItemDeviceRadioButtonBinding(@NonNull ConstraintLayout rootView, @NonNull View itemDeviceIcon, @NonNull CPTextView itemDeviceInfoSubtitle, @NonNull CPTextView itemDeviceInfoTitle, @NonNull AppCompatRadioButton radioButton) {
        this.rootView = rootView;
        this.itemDeviceIcon = itemDeviceIcon;
        this.itemDeviceInfoSubtitle = itemDeviceInfoSubtitle;
        this.itemDeviceInfoTitle = itemDeviceInfoTitle;
        this.radioButton = radioButton;
    }

    @NonNull
    public static ItemDeviceRadioButtonBinding bind(@NonNull View view) {
        // id is set before each lookup, so the exception below names the first missing view in this
        // order: icon, subtitle, title, radio button.
        int id = R.id.item_device_icon;
        View icon = ViewBindings.findChildViewById(view, R.id.item_device_icon);
        if (icon != null) {
            id = R.id.item_device_info_subtitle;
            CPTextView infoSubtitle = ViewBindings.findChildViewById(view, R.id.item_device_info_subtitle);
            if (infoSubtitle != null) {
                id = R.id.item_device_info_title;
                CPTextView infoTitle = ViewBindings.findChildViewById(view, R.id.item_device_info_title);
                if (infoTitle != null) {
                    id = R.id.radio_button;
                    AppCompatRadioButton radioButton = ViewBindings.findChildViewById(view, R.id.radio_button);
                    if (radioButton != null) {
                        // All four views are non-null here; the cast needs the layout root to be a
                        // ConstraintLayout.
                        return new ItemDeviceRadioButtonBinding((ConstraintLayout) view, icon, infoSubtitle, infoTitle, radioButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemDeviceRadioButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here because attachToRoot is false.
        View root = inflater.inflate(R.layout.item_device_radio_button, parent, false);
        if (attachToParent) {
            // bind runs after this, so if bind throws the row has already been added to parent.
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
