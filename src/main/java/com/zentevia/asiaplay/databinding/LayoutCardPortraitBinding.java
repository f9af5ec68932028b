package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

/**
 * Typed references to the views of layout_card_portrait. Every field is non-null once constructed,
 * because bind throws rather than build an instance with a missing child.
 */
public final class LayoutCardPortraitBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView cpBanner;
    public final TextView description;
    public final Guideline guidelineMiddle;
    public final ImageView qrCodeImage;
    public final TextView title;
    public final ImageView userAvatar;
    public final ImageView userAvatarBackground;

    public LayoutCardPortraitBinding(ConstraintLayout rootView, ImageView cpBanner, TextView description, Guideline guidelineMiddle, ImageView qrCodeImage, TextView title, ImageView userAvatar, ImageView userAvatarBackground) {
        this.rootView = rootView;
        this.cpBanner = cpBanner;
        this.description = description;
        this.guidelineMiddle = guidelineMiddle;
        this.qrCodeImage = qrCodeImage;
        this.title = title;
        this.userAvatar = userAvatar;
        this.userAvatarBackground = userAvatarBackground;
    }

    /**
     * Looks up each required child in a fixed order and stops at the first one that is absent. id
     * always holds the id of the last lookup, so the exception below names exactly the view that
     * was missing. The root is cast to ConstraintLayout only after all seven children are found.
     */
    public static LayoutCardPortraitBinding bind(View view) {
        int id = R.id.cp_banner;
        ImageView cpBanner = ViewBindings.findChildViewById(view, id);
        if (cpBanner != null) {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(view, id);
            if (description != null) {
                id = R.id.guideline_middle;
                Guideline guidelineMiddle = ViewBindings.findChildViewById(view, id);
                if (guidelineMiddle != null) {
                    id = R.id.qr_code_image;
                    ImageView qrCodeImage = ViewBindings.findChildViewById(view, id);
                    if (qrCodeImage != null) {
                        id = R.id.title;
                        TextView title = ViewBindings.findChildViewById(view, id);
                        if (title != null) {
                            id = R.id.user_avatar;
                            ImageView userAvatar = ViewBindings.findChildViewById(view, id);
                            if (userAvatar != null) {
                                id = R.id.user_avatar_background;
                                ImageView userAvatarBackground = ViewBindings.findChildViewById(view, id);
                                if (userAvatarBackground != null) {
                                    return new LayoutCardPortraitBinding((ConstraintLayout) view, cpBanner, description, guidelineMiddle, qrCodeImage, title, userAvatar, userAvatarBackground);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that view's id at this
        // point.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with attachToParent false so the call returns the new view rather than the parent,
     * while parent still supplies the layout params. The view is then added by hand, which
     * needs a non-null parent whenever attachToParent is true.
     */
    public static LayoutCardPortraitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_card_portrait, parent, false);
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
