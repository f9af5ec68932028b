/*
 * Binds layout_card_avator, a ConstraintLayout card with a banner, title and description texts, an
 * info card, an inner panel, a QR-code panel with its image and qr_code_tap view, and a user
 * avatar with a user_avatar_tap view. inflate inflates the layout and hands the root to bind,
 * which resolves ten children strictly in field order. The holder is created only when every
 * lookup succeeds; the first null lookup sets id and leaves the labeled block, and the code after
 * it throws a NullPointerException naming that resource.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class LayoutCardAvatorBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView cpBanner;

    public final TextView description;

    /**
     * infocard and internalPanel are both typed RelativeLayout, so a layout that declares either
     * as another view class makes the typed assignment in bind throw ClassCastException.
     */
    public final RelativeLayout infocard;

    public final RelativeLayout internalPanel;

    public final ImageView qrCodeImage;

    /**
     * qrCodePanel is a ConstraintLayout found among the descendants, distinct from root.
     */
    public final ConstraintLayout qrCodePanel;

    public final ImageView qrCodeTap;

    public final TextView title;

    public final ImageView userAvatar;

    public final ImageView userAvatarTap;

    public LayoutCardAvatorBinding(ConstraintLayout root, ImageView cpBanner,
            TextView description, RelativeLayout infocard, RelativeLayout internalPanel,
            ImageView qrCodeImage, ConstraintLayout qrCodePanel, ImageView qrCodeTap,
            TextView title, ImageView userAvatar, ImageView userAvatarTap) {
        this.root = root;
        this.cpBanner = cpBanner;
        this.description = description;
        this.infocard = infocard;
        this.internalPanel = internalPanel;
        this.qrCodeImage = qrCodeImage;
        this.qrCodePanel = qrCodePanel;
        this.qrCodeTap = qrCodeTap;
        this.title = title;
        this.userAvatar = userAvatar;
        this.userAvatarTap = userAvatarTap;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static LayoutCardAvatorBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups begin with cp_banner and end with user_avatar_tap, and the nesting depth
            // follows that order, so a missing user_avatar is reported even if user_avatar_tap is
            // also absent.
            ImageView cpBanner = ViewBindings.findChildViewById(rootView, R.id.cp_banner);
            if (cpBanner != null) {
                TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
                if (description != null) {
                    RelativeLayout infocard = ViewBindings.findChildViewById(rootView, R.id.infocard);
                    if (infocard != null) {
                        RelativeLayout internalPanel = ViewBindings.findChildViewById(rootView, R.id.internal_panel);
                        if (internalPanel != null) {
                            ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, R.id.qr_code_image);
                            if (qrCodeImage != null) {
                                ConstraintLayout qrCodePanel = ViewBindings.findChildViewById(rootView, R.id.qr_code_panel);
                                if (qrCodePanel != null) {
                                    ImageView qrCodeTap = ViewBindings.findChildViewById(rootView, R.id.qr_code_tap);
                                    if (qrCodeTap != null) {
                                        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                                        if (title != null) {
                                            ImageView userAvatar = ViewBindings.findChildViewById(rootView, R.id.user_avatar);
                                            if (userAvatar != null) {
                                                ImageView userAvatarTap = ViewBindings.findChildViewById(rootView, R.id.user_avatar_tap);
                                                if (userAvatarTap != null) {
                                                    // The root is cast to ConstraintLayout only after
                                                    // all ten children are found, so a wrong root type
                                                    // surfaces as ClassCastException rather than the
                                                    // missing-view error.
                                                    return new LayoutCardAvatorBinding((ConstraintLayout) rootView, cpBanner, description, infocard, internalPanel, qrCodeImage, qrCodePanel, qrCodeTap, title, userAvatar, userAvatarTap);
                                                }
                                                // Each break leaves the labeled block with id fixed;
                                                // only the cp_banner miss at the bottom reaches the
                                                // end without a break.
                                                id = R.id.user_avatar_tap;
                                                break missingId;
                                            }
                                            id = R.id.user_avatar;
                                            break missingId;
                                        }
                                        id = R.id.title;
                                        break missingId;
                                    }
                                    id = R.id.qr_code_tap;
                                    break missingId;
                                }
                                id = R.id.qr_code_panel;
                                break missingId;
                            }
                            id = R.id.qr_code_image;
                            break missingId;
                        }
                        id = R.id.internal_panel;
                        break missingId;
                    }
                    id = R.id.infocard;
                    break missingId;
                }
                id = R.id.description;
                break missingId;
            }
            id = R.id.cp_banner;
        }
        // getResourceName yields a package:type/entry name for the message; the local variable may
        // share the label's name because Java keeps labels in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LayoutCardAvatorBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation uses parent for layout params without attaching; when attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.layout_card_avator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
