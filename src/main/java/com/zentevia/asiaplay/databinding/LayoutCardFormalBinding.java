/*
 * Binds layout_card_formal, a ConstraintLayout card with a banner image, title and description
 * texts, a LinearLayout inner panel, a QR-code image and a RoundedImageView avatar. inflate
 * creates the tree and passes it to bind; bind looks up the six children in field order,
 * constructs the holder when all exist, and otherwise throws a NullPointerException naming the
 * first missing resource ID.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.RoundedImageView;

public final class LayoutCardFormalBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView cpBanner;

    public final TextView description;

    /**
     * internalPanel is a LinearLayout here, so an internal_panel declared as another view class
     * makes the typed assignment in bind throw ClassCastException.
     */
    public final LinearLayout internalPanel;

    public final ImageView qrCodeImage;

    public final TextView title;

    /**
     * userAvatar is typed as RoundedImageView, so the user_avatar view must be that class or a
     * subclass of it.
     */
    public final RoundedImageView userAvatar;

    public LayoutCardFormalBinding(ConstraintLayout root, ImageView cpBanner, TextView description,
            LinearLayout internalPanel, ImageView qrCodeImage, TextView title,
            RoundedImageView userAvatar) {
        this.root = root;
        this.cpBanner = cpBanner;
        this.description = description;
        this.internalPanel = internalPanel;
        this.qrCodeImage = qrCodeImage;
        this.title = title;
        this.userAvatar = userAvatar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static LayoutCardFormalBinding bind(View rootView) {
        int id;
        // Lookup order is cp_banner, description, internal_panel, qr_code_image, title,
        // user_avatar, so a root lacking both title and user_avatar reports title.
        missingId: {
            ImageView cpBanner = ViewBindings.findChildViewById(rootView, R.id.cp_banner);
            if (cpBanner != null) {
                TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
                if (description != null) {
                    LinearLayout internalPanel = ViewBindings.findChildViewById(rootView, R.id.internal_panel);
                    if (internalPanel != null) {
                        ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, R.id.qr_code_image);
                        if (qrCodeImage != null) {
                            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                            if (title != null) {
                                RoundedImageView userAvatar = ViewBindings.findChildViewById(rootView, R.id.user_avatar);
                                if (userAvatar != null) {
                                    // Casting rootView happens last, so an unexpected root type
                                    // raises ClassCastException only after every child was found.
                                    return new LayoutCardFormalBinding((ConstraintLayout) rootView, cpBanner, description, internalPanel, qrCodeImage, title, userAvatar);
                                }
                                id = R.id.user_avatar;
                                break missingId;
                            }
                            id = R.id.title;
                            break missingId;
                        }
                        id = R.id.qr_code_image;
                        break missingId;
                    }
                    id = R.id.internal_panel;
                    break missingId;
                }
                id = R.id.description;
                break missingId;
            }
            id = R.id.cp_banner;
        }
        // Reached only from the labeled block; getResourceName throws NotFoundException if id is
        // unknown to rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LayoutCardFormalBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params without attaching; a true attachToParent with a null
        // parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.layout_card_formal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
