/*
 * Keeps typed references to the twelve child views of R.layout.item_saved_playlist_card under a
 * ConstraintLayout root. They are a ShapeableImageView poster with a separate gradient View, a
 * RoundedImageView avatar and a TargetBackgroundShadowView, a LinearLayout container, a second
 * ShapeableImageView gradient, and six CPTextView views for the like count, save, share, title,
 * user name and synopsis. inflate creates the card and passes its root to bind. bind resolves
 * every child by ID in declaration order and throws on the first one that is absent. Nothing is
 * reassigned after construction, so a binding that is kept keeps referring to the same view
 * instances.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.RoundedImageView;
import com.zentevia.asiaplay.widget.TargetBackgroundShadowView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemSavedPlaylistCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView poster;

    /**
     * Declared as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View posterGradient;

    @NonNull
    public final TargetBackgroundShadowView imgAvatarShadow;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final LinearLayout buttonContainer;

    /**
     * Found by a different ID from poster and posterGradient, so it is a separate view from both.
     */
    @NonNull
    public final ShapeableImageView gradient;

    @NonNull
    public final CPTextView likeCount;

    @NonNull
    public final CPTextView saveButton;

    @NonNull
    public final CPTextView shareButton;

    @NonNull
    public final CPTextView title;

    @NonNull
    public final CPTextView userName;

    @NonNull
    public final CPTextView synopsis;

    /**
     * Parameters come in the same order bind resolves them. The constructor checks nothing, so any
     * caller other than bind must itself pass non-null views of the right types.
     */
    public ItemSavedPlaylistCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView poster, @NonNull View posterGradient,
            @NonNull TargetBackgroundShadowView imgAvatarShadow, @NonNull RoundedImageView avatar,
            @NonNull LinearLayout buttonContainer, @NonNull ShapeableImageView gradient,
            @NonNull CPTextView likeCount, @NonNull CPTextView saveButton,
            @NonNull CPTextView shareButton, @NonNull CPTextView title, @NonNull CPTextView userName,
            @NonNull CPTextView synopsis) {
        this.rootView = rootView;
        this.poster = poster;
        this.posterGradient = posterGradient;
        this.imgAvatarShadow = imgAvatarShadow;
        this.avatar = avatar;
        this.buttonContainer = buttonContainer;
        this.gradient = gradient;
        this.likeCount = likeCount;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.title = title;
        this.userName = userName;
        this.synopsis = synopsis;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSavedPlaylistCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A false attach flag keeps the returned view as the card root; a non-null parent still
        // supplies its layout params.
        View root = inflater.inflate(R.layout.item_saved_playlist_card, parent, false);
        // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSavedPlaylistCardBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress so the code after this block can name the failure. For
        // example, if saved_video_card_avatar is absent, the first three lookups succeed and id is
        // left at R.id.saved_video_card_avatar. The exception then names that resource even if
        // later views are missing too.
        missingId: {
            id = R.id.created_video_card_poster;
            ShapeableImageView poster = ViewBindings.findChildViewById(rootView, id);
            if (poster == null) {
                break missingId;
            }

            id = R.id.created_video_card_poster_gradient;
            View posterGradient = ViewBindings.findChildViewById(rootView, id);
            if (posterGradient == null) {
                break missingId;
            }

            id = R.id.img_avatar_shadow;
            // Each generic lookup is cast to the declared type; a view of a different class under
            // the ID throws ClassCastException instead of breaking out.
            TargetBackgroundShadowView imgAvatarShadow = ViewBindings.findChildViewById(rootView, id);
            if (imgAvatarShadow == null) {
                break missingId;
            }

            id = R.id.saved_video_card_avatar;
            RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.saved_video_card_button_container;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.saved_video_card_gradient;
            ShapeableImageView gradient = ViewBindings.findChildViewById(rootView, id);
            if (gradient == null) {
                break missingId;
            }

            id = R.id.saved_video_card_like_count;
            CPTextView likeCount = ViewBindings.findChildViewById(rootView, id);
            if (likeCount == null) {
                break missingId;
            }

            id = R.id.saved_video_card_save_button;
            CPTextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.saved_video_card_share_button;
            CPTextView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.saved_video_card_title;
            CPTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.saved_video_card_user_name;
            CPTextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.saved_video_synopsis;
            CPTextView synopsis = ViewBindings.findChildViewById(rootView, id);
            if (synopsis == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed. The cast requires the layout root to
            // be a ConstraintLayout.
            return new ItemSavedPlaylistCardBinding((ConstraintLayout) rootView, poster,
                    posterGradient, imgAvatarShadow, avatar, buttonContainer, gradient, likeCount,
                    saveButton, shareButton, title, userName, synopsis);
        }
        // Converts the failing numeric ID into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
