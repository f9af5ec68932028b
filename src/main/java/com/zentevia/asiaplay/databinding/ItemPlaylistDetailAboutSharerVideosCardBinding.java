/*
 * Binds the item_playlist_detail_about_sharer_videos_card layout, whose root is a CardView, to
 * nine typed child views. inflate builds the view tree and defers to bind. bind finds each child
 * by id in field order, from content root to title, and constructs the binding only once all nine
 * are present. A missing child ends the lookup early and bind throws a NullPointerException naming
 * that id, so bind never returns a binding with a null field.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPImageView;
import com.zentevia.asiaplay.view.CPTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemPlaylistDetailAboutSharerVideosCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * A ConstraintLayout found inside the CardView root; it is a separate reference from rootView,
   * which stays the CardView.
   */
  @NonNull
  public final ConstraintLayout itemPlaylistDetailAboutSharerVideosContentRoot;

  @NonNull
  public final CPTextView itemPlaylistDetailAboutSharerVideosDescription;

  /**
   * Typed as plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  @NonNull
  public final View itemPlaylistDetailAboutSharerVideosDivider;

  @NonNull
  public final ShapeableImageView itemPlaylistDetailAboutSharerVideosFakePoster;

  @NonNull
  public final CPTextView itemPlaylistDetailAboutSharerVideosLikeCount;

  @NonNull
  public final ShapeableImageView itemPlaylistDetailAboutSharerVideosPoster;

  @NonNull
  public final CPImageView itemPlaylistDetailAboutSharerVideosSaveIcon;

  @NonNull
  public final CPTextView itemPlaylistDetailAboutSharerVideosShareButton;

  @NonNull
  public final CPTextView itemPlaylistDetailAboutSharerVideosTitle;

  public ItemPlaylistDetailAboutSharerVideosCardBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout itemPlaylistDetailAboutSharerVideosContentRoot,
      @NonNull CPTextView itemPlaylistDetailAboutSharerVideosDescription,
      @NonNull View itemPlaylistDetailAboutSharerVideosDivider,
      @NonNull ShapeableImageView itemPlaylistDetailAboutSharerVideosFakePoster,
      @NonNull CPTextView itemPlaylistDetailAboutSharerVideosLikeCount,
      @NonNull ShapeableImageView itemPlaylistDetailAboutSharerVideosPoster,
      @NonNull CPImageView itemPlaylistDetailAboutSharerVideosSaveIcon,
      @NonNull CPTextView itemPlaylistDetailAboutSharerVideosShareButton,
      @NonNull CPTextView itemPlaylistDetailAboutSharerVideosTitle) {
    this.rootView = rootView;
    this.itemPlaylistDetailAboutSharerVideosContentRoot = itemPlaylistDetailAboutSharerVideosContentRoot;
    this.itemPlaylistDetailAboutSharerVideosDescription = itemPlaylistDetailAboutSharerVideosDescription;
    this.itemPlaylistDetailAboutSharerVideosDivider = itemPlaylistDetailAboutSharerVideosDivider;
    this.itemPlaylistDetailAboutSharerVideosFakePoster = itemPlaylistDetailAboutSharerVideosFakePoster;
    this.itemPlaylistDetailAboutSharerVideosLikeCount = itemPlaylistDetailAboutSharerVideosLikeCount;
    this.itemPlaylistDetailAboutSharerVideosPoster = itemPlaylistDetailAboutSharerVideosPoster;
    this.itemPlaylistDetailAboutSharerVideosSaveIcon = itemPlaylistDetailAboutSharerVideosSaveIcon;
    this.itemPlaylistDetailAboutSharerVideosShareButton = itemPlaylistDetailAboutSharerVideosShareButton;
    this.itemPlaylistDetailAboutSharerVideosTitle = itemPlaylistDetailAboutSharerVideosTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView, narrowing ViewBinding's View return type so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ItemPlaylistDetailAboutSharerVideosCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the LayoutParams during inflation, but false keeps the view detached, so
    // attaching is decided only by attachToParent below.
    View root = inflater.inflate(R.layout.item_playlist_detail_about_sharer_videos_card, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both entry points share bind, so the missing-view check runs whether the view came from
    // inflation or already existed.
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistDetailAboutSharerVideosCardBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup; its last value is the id reported if the block is left by
    // break.
    int id;
    // The labelled block gives a single exit for every failed lookup: break skips the return and
    // falls through to the throw below.
    missingId: {
      id = R.id.item_playlist_detail_about_sharer_videos_content_root;
      ConstraintLayout itemPlaylistDetailAboutSharerVideosContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistDetailAboutSharerVideosContentRoot == null) {
        break missingId;
      }

      id = R.id.item_playlist_detail_about_sharer_videos_description;
      CPTextView itemPlaylistDetailAboutSharerVideosDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistDetailAboutSharerVideosDescription == null) {
        break missingId;
      }

      // The divider is looked up as a plain View, so any view type with this id satisfies the
      // check.
      id = R.id.item_playlist_detail_about_sharer_videos_divider;
      View itemPlaylistDetailAboutSharerVideosDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistDetailAboutSharerVideosDivider == null) {
        break missingId;
      }

      id = R.id.item_playlist_detail_about_sharer_videos_fake_poster;
      ShapeableImageView itemPlaylistDetailAboutSharerVideosFakePoster = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistDetailAboutSharerVideosFakePoster == null) {
        break missingId;
      }

      id = R.id.item_playlist_detail_about_sharer_videos_like_count;
      CPTextView itemPlaylistDetailAboutSharerVideosLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistDetailAboutSharerVideosLikeCount == null) {
        break missingId;
      }

      id = R.id.item_playlist_detail_about_sharer_videos_poster;
      ShapeableImageView itemPlaylistDetailAboutSharerVideosPoster = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistDetailAboutSharerVideosPoster == null) {
        break missingId;
      }

      id = R.id.item_playlist_detail_about_sharer_videos_save_icon;
      CPImageView itemPlaylistDetailAboutSharerVideosSaveIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistDetailAboutSharerVideosSaveIcon == null) {
        break missingId;
      }

      id = R.id.item_playlist_detail_about_sharer_videos_share_button;
      CPTextView itemPlaylistDetailAboutSharerVideosShareButton = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistDetailAboutSharerVideosShareButton == null) {
        break missingId;
      }

      id = R.id.item_playlist_detail_about_sharer_videos_title;
      CPTextView itemPlaylistDetailAboutSharerVideosTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistDetailAboutSharerVideosTitle == null) {
        break missingId;
      }

      // The CardView cast requires the root passed to bind to be a CardView. The arguments follow
      // the constructor's parameter order, which matches the field order above.
      return new ItemPlaylistDetailAboutSharerVideosCardBinding((CardView) rootView,
          itemPlaylistDetailAboutSharerVideosContentRoot,
          itemPlaylistDetailAboutSharerVideosDescription, itemPlaylistDetailAboutSharerVideosDivider,
          itemPlaylistDetailAboutSharerVideosFakePoster,
          itemPlaylistDetailAboutSharerVideosLikeCount, itemPlaylistDetailAboutSharerVideosPoster,
          itemPlaylistDetailAboutSharerVideosSaveIcon,
          itemPlaylistDetailAboutSharerVideosShareButton, itemPlaylistDetailAboutSharerVideosTitle);
    }
    // Reached only through a break, so id is always set here. If the title is missing, for
    // instance, the message ends with the full resource name of
    // item_playlist_detail_about_sharer_videos_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
