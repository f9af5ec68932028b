/*
 * Holds typed references to the views of the item_created_video_card layout: a LinearLayout root,
 * one ShapeableImageView and six CPTextView children. inflate builds the view tree from that
 * layout and hands the root to bind. bind looks up each child by ID and either passes all seven
 * views to the constructor or throws if one is absent. The fields are final and set once, so
 * callers read them directly to fill the card.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCreatedVideoCardBinding implements ViewBinding {

    /**
     * The view passed to bind, kept as its LinearLayout type so getRoot can return it without a
     * cast.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CPTextView createdVideoCardLikeCount;

    @NonNull
    public final CPTextView createdVideoCardMoreOptButton;

    @NonNull
    public final ShapeableImageView createdVideoCardPoster;

    @NonNull
    public final CPTextView createdVideoCardSavedCount;

    @NonNull
    public final CPTextView createdVideoCardShareButton;

    @NonNull
    public final CPTextView createdVideoCardStatus;

    @NonNull
    public final CPTextView createdVideoCardTitle;

    /**
     * Stores the arguments as given without checking them; bind calls it only after every lookup
     * has returned a non-null view.
     */
    public ItemCreatedVideoCardBinding(@NonNull LinearLayout rootView, @NonNull CPTextView createdVideoCardLikeCount, @NonNull CPTextView createdVideoCardMoreOptButton, @NonNull ShapeableImageView createdVideoCardPoster, @NonNull CPTextView createdVideoCardSavedCount, @NonNull CPTextView createdVideoCardShareButton, @NonNull CPTextView createdVideoCardStatus, @NonNull CPTextView createdVideoCardTitle) {
        this.rootView = rootView;
        this.createdVideoCardLikeCount = createdVideoCardLikeCount;
        this.createdVideoCardMoreOptButton = createdVideoCardMoreOptButton;
        this.createdVideoCardPoster = createdVideoCardPoster;
        this.createdVideoCardSavedCount = createdVideoCardSavedCount;
        this.createdVideoCardShareButton = createdVideoCardShareButton;
        this.createdVideoCardStatus = createdVideoCardStatus;
        this.createdVideoCardTitle = createdVideoCardTitle;
    }

    @NonNull
    public static ItemCreatedVideoCardBinding bind(@NonNull View view) {
        // id always holds the ID of the view being looked up, so when a lookup returns null the
        // exception below names that view. The checks run in this fixed order, so with two views
        // missing only the earlier one is reported.
        int id = R.id.created_video_card_like_count;
        // ViewBindings.findChildViewById searches the children of view and their descendants, not
        // view itself, and returns null when nothing matches. The result is cast to the variable's
        // type, so a view with this ID but another class raises ClassCastException instead of
        // being reported as missing.
        CPTextView likeCount = ViewBindings.findChildViewById(view, R.id.created_video_card_like_count);
        if (likeCount != null) {
            id = R.id.created_video_card_more_opt_button;
            CPTextView moreOptButton = ViewBindings.findChildViewById(view, R.id.created_video_card_more_opt_button);
            if (moreOptButton != null) {
                id = R.id.created_video_card_poster;
                ShapeableImageView poster = ViewBindings.findChildViewById(view, R.id.created_video_card_poster);
                if (poster != null) {
                    id = R.id.created_video_card_saved_count;
                    CPTextView savedCount = ViewBindings.findChildViewById(view, R.id.created_video_card_saved_count);
                    if (savedCount != null) {
                        id = R.id.created_video_card_share_button;
                        CPTextView shareButton = ViewBindings.findChildViewById(view, R.id.created_video_card_share_button);
                        if (shareButton != null) {
                            id = R.id.created_video_card_status;
                            CPTextView status = ViewBindings.findChildViewById(view, R.id.created_video_card_status);
                            if (status != null) {
                                id = R.id.created_video_card_title;
                                CPTextView title = ViewBindings.findChildViewById(view, R.id.created_video_card_title);
                                if (title != null) {
                                    // The layout's root must be a LinearLayout; any other root
                                    // type fails this cast with ClassCastException even though
                                    // every child was found.
                                    return new ItemCreatedVideoCardBinding((LinearLayout) view, likeCount, moreOptButton, poster, savedCount, shareButton, status, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the int ID in id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemCreatedVideoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // card; when attachToParent is true the card is added by hand, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_created_video_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws with the card already added to
        // parent.
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
