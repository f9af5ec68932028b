/*
 * Gives typed access to the fifteen child views of
 * R.layout.item_social_playlist_detail_description under a ConstraintLayout root. They include
 * avatar, title, user name, synopsis, like-count and video-count views; edit and save CPImageView
 * buttons; two CheckedTextLayout views; a Lottie animation view; a ConstraintLayout Group; and a
 * nested ConstraintLayout and LinearLayout. inflate creates the tree and hands its root to bind.
 * bind resolves every child by ID in alphabetical ID order and throws naming the first one it
 * cannot find. Fields are final and set only by the constructor.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout;
import com.zentevia.asiaplay.view.CPImageView;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.RoundedImageView;

public final class ItemSocialPlaylistDetailDescriptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final CPImageView editButton;

    @NonNull
    public final CPTextView emptySofaMsg;

    /**
     * A nested ConstraintLayout. bind searches every depth below the root, so views placed inside
     * this container are found as well.
     */
    @NonNull
    public final ConstraintLayout infoContainer;

    @NonNull
    public final CPTextView likeCount;

    /**
     * Declared as CPImageView, unlike the CPTextView save button in the playlist card binding, so
     * text methods are not available on it.
     */
    @NonNull
    public final CPImageView saveButton;

    @NonNull
    public final CheckedTextLayout shareButton;

    /**
     * A LottieAnimationView, which plays Lottie animations. It is bound under its own ID, separate
     * from shareButton.
     */
    @NonNull
    public final LottieAnimationView shareButtonAnimation;

    /**
     * A ConstraintLayout Group draws nothing itself; it references other views by ID, and setting
     * its visibility or elevation applies them to those views.
     */
    @NonNull
    public final Group shareButtonGroup;

    @NonNull
    public final CheckedTextLayout sofaAreaButton;

    /**
     * Declared as LinearLayout, so callers can add or remove child views in it directly.
     */
    @NonNull
    public final LinearLayout sofaContainer;

    @NonNull
    public final CPTextView synopsis;

    @NonNull
    public final CPTextView title;

    @NonNull
    public final CPTextView userName;

    @NonNull
    public final CPTextView videoCounts;

    /**
     * Parameters follow bind's lookup order. No null or type checks are done here, so other
     * callers must supply valid views themselves.
     */
    public ItemSocialPlaylistDetailDescriptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView avatar, @NonNull CPImageView editButton,
            @NonNull CPTextView emptySofaMsg, @NonNull ConstraintLayout infoContainer,
            @NonNull CPTextView likeCount, @NonNull CPImageView saveButton,
            @NonNull CheckedTextLayout shareButton,
            @NonNull LottieAnimationView shareButtonAnimation, @NonNull Group shareButtonGroup,
            @NonNull CheckedTextLayout sofaAreaButton, @NonNull LinearLayout sofaContainer,
            @NonNull CPTextView synopsis, @NonNull CPTextView title, @NonNull CPTextView userName,
            @NonNull CPTextView videoCounts) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.editButton = editButton;
        this.emptySofaMsg = emptySofaMsg;
        this.infoContainer = infoContainer;
        this.likeCount = likeCount;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.shareButtonAnimation = shareButtonAnimation;
        this.shareButtonGroup = shareButtonGroup;
        this.sofaAreaButton = sofaAreaButton;
        this.sofaContainer = sofaContainer;
        this.synopsis = synopsis;
        this.title = title;
        this.userName = userName;
        this.videoCounts = videoCounts;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSocialPlaylistDetailDescriptionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A false attach flag keeps the returned view as this layout's root, which bind requires;
        // a non-null parent still supplies its layout params.
        View root = inflater.inflate(R.layout.item_social_playlist_detail_description, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSocialPlaylistDetailDescriptionBinding bind(@NonNull View rootView) {
        int id;
        // id holds the ID being searched so the code after the block can report it. For example,
        // if playlist_share_button_group is absent, eight lookups succeed first. id then stays at
        // R.id.playlist_share_button_group, and the exception names it even if later IDs are also
        // missing.
        missingId: {
            id = R.id.playlist_avatar;
            // findChildViewById searches the root's descendants, not the root itself, and casts
            // the result to the declared type.
            RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.playlist_edit_button;
            CPImageView editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            id = R.id.playlist_empty_sofa_msg;
            CPTextView emptySofaMsg = ViewBindings.findChildViewById(rootView, id);
            if (emptySofaMsg == null) {
                break missingId;
            }

            id = R.id.playlist_info_container;
            ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = R.id.playlist_like_count;
            CPTextView likeCount = ViewBindings.findChildViewById(rootView, id);
            if (likeCount == null) {
                break missingId;
            }

            id = R.id.playlist_save_button;
            CPImageView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.playlist_share_button;
            CheckedTextLayout shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.playlist_share_button_animation;
            LottieAnimationView shareButtonAnimation = ViewBindings.findChildViewById(rootView, id);
            if (shareButtonAnimation == null) {
                break missingId;
            }

            id = R.id.playlist_share_button_group;
            // Group is a View subclass, so the same descendant lookup finds it like any other
            // child.
            Group shareButtonGroup = ViewBindings.findChildViewById(rootView, id);
            if (shareButtonGroup == null) {
                break missingId;
            }

            id = R.id.playlist_sofa_area_button;
            CheckedTextLayout sofaAreaButton = ViewBindings.findChildViewById(rootView, id);
            if (sofaAreaButton == null) {
                break missingId;
            }

            id = R.id.playlist_sofa_container;
            LinearLayout sofaContainer = ViewBindings.findChildViewById(rootView, id);
            if (sofaContainer == null) {
                break missingId;
            }

            id = R.id.playlist_synopsis;
            CPTextView synopsis = ViewBindings.findChildViewById(rootView, id);
            if (synopsis == null) {
                break missingId;
            }

            id = R.id.playlist_title;
            CPTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.playlist_user_name;
            CPTextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.playlist_video_counts;
            CPTextView videoCounts = ViewBindings.findChildViewById(rootView, id);
            if (videoCounts == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeed. The cast requires the layout root to
            // be a ConstraintLayout.
            return new ItemSocialPlaylistDetailDescriptionBinding((ConstraintLayout) rootView, avatar,
                    editButton, emptySofaMsg, infoContainer, likeCount, saveButton, shareButton,
                    shareButtonAnimation, shareButtonGroup, sofaAreaButton, sofaContainer, synopsis,
                    title, userName, videoCounts);
        }
        // getResourceName turns the failing numeric ID into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
