/*
 * Holds typed references to the video card playlist layout: a ConstraintLayout root with a
 * playlist title, user avatar and name, a poster, a QR code image, and cards, posters and
 * descriptions for a first video, a second video and other videos. Either inflate overload creates
 * the tree and passes it to bind. bind resolves all fourteen child views in a fixed order and
 * builds the binding only when every one exists. The first absent view ends the search and
 * produces a NullPointerException naming its ID.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutVideoCardPlayListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout firstVideoCard;

  @NonNull
  public final CPTextView firstVideoDescription;

  @NonNull
  public final ShapeableImageView firstVideoPoster;

  @NonNull
  public final ShapeableImageView otherVideoPoster1;

  @NonNull
  public final ShapeableImageView otherVideoPoster2;

  @NonNull
  public final ConstraintLayout otherVideosCard;

  @NonNull
  public final CPTextView playlistTitle;

  @NonNull
  public final ShapeableImageView poster;

  @NonNull
  public final ShapeableImageView qrCodeImage;

  @NonNull
  public final ConstraintLayout secondVideoCard;

  @NonNull
  public final CPTextView secondVideoDescription;

  @NonNull
  public final ShapeableImageView secondVideoPoster;

  @NonNull
  public final ShapeableImageView userAvatar;

  @NonNull
  public final CPTextView userName;

  /**
   * Stores the given views without checking them. bind is the path that guarantees each argument
   * was actually found, so direct callers must supply non-null views that match the layout
   * themselves.
   */
  public LayoutVideoCardPlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstVideoCard, @NonNull CPTextView firstVideoDescription,
      @NonNull ShapeableImageView firstVideoPoster,
      @NonNull ShapeableImageView otherVideoPoster1,
      @NonNull ShapeableImageView otherVideoPoster2,
      @NonNull ConstraintLayout otherVideosCard, @NonNull CPTextView playlistTitle,
      @NonNull ShapeableImageView poster, @NonNull ShapeableImageView qrCodeImage,
      @NonNull ConstraintLayout secondVideoCard, @NonNull CPTextView secondVideoDescription,
      @NonNull ShapeableImageView secondVideoPoster, @NonNull ShapeableImageView userAvatar,
      @NonNull CPTextView userName) {
    this.rootView = rootView;
    this.firstVideoCard = firstVideoCard;
    this.firstVideoDescription = firstVideoDescription;
    this.firstVideoPoster = firstVideoPoster;
    this.otherVideoPoster1 = otherVideoPoster1;
    this.otherVideoPoster2 = otherVideoPoster2;
    this.otherVideosCard = otherVideosCard;
    this.playlistTitle = playlistTitle;
    this.poster = poster;
    this.qrCodeImage = qrCodeImage;
    this.secondVideoCard = secondVideoCard;
    this.secondVideoDescription = secondVideoDescription;
    this.secondVideoPoster = secondVideoPoster;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent, so no parent supplies LayoutParams and the root tag's
   * layout_* attributes are ignored. The caller must also attach the returned root itself.
   */
  @NonNull
  public static LayoutVideoCardPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCardPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still letting a non-null parent shape the
    // root's LayoutParams. The addView below requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_video_card_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCardPlayListBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was missing.
    // Lookups follow the alphabetical order of the ID names. Example: if both poster and user_name
    // are absent, only poster is reported, because its check comes first.
    missingId: {
      id = R.id.first_video_card;
      ConstraintLayout firstVideoCard = ViewBindings.findChildViewById(rootView, id);
      if (firstVideoCard == null) {
        break missingId;
      }

      id = R.id.first_video_description;
      CPTextView firstVideoDescription = ViewBindings.findChildViewById(rootView, id);
      if (firstVideoDescription == null) {
        break missingId;
      }

      id = R.id.first_video_poster;
      ShapeableImageView firstVideoPoster = ViewBindings.findChildViewById(rootView, id);
      if (firstVideoPoster == null) {
        break missingId;
      }

      id = R.id.other_video_poster_1;
      ShapeableImageView otherVideoPoster1 = ViewBindings.findChildViewById(rootView, id);
      if (otherVideoPoster1 == null) {
        break missingId;
      }

      id = R.id.other_video_poster_2;
      ShapeableImageView otherVideoPoster2 = ViewBindings.findChildViewById(rootView, id);
      if (otherVideoPoster2 == null) {
        break missingId;
      }

      id = R.id.other_videos_card;
      ConstraintLayout otherVideosCard = ViewBindings.findChildViewById(rootView, id);
      if (otherVideosCard == null) {
        break missingId;
      }

      id = R.id.playlist_title;
      CPTextView playlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitle == null) {
        break missingId;
      }

      // poster is a separate view from first_video_poster and second_video_poster. It is looked up
      // by the bare poster ID, and the layout must contain it as well.
      id = R.id.poster;
      ShapeableImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      ShapeableImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.second_video_card;
      ConstraintLayout secondVideoCard = ViewBindings.findChildViewById(rootView, id);
      if (secondVideoCard == null) {
        break missingId;
      }

      id = R.id.second_video_description;
      CPTextView secondVideoDescription = ViewBindings.findChildViewById(rootView, id);
      if (secondVideoDescription == null) {
        break missingId;
      }

      id = R.id.second_video_poster;
      ShapeableImageView secondVideoPoster = ViewBindings.findChildViewById(rootView, id);
      if (secondVideoPoster == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ShapeableImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      CPTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root cast runs only after all fourteen lookups succeed. A root that is not a
      // ConstraintLayout then fails with ClassCastException rather than the missing-view message.
      return new LayoutVideoCardPlayListBinding((ConstraintLayout) rootView, firstVideoCard,
          firstVideoDescription, firstVideoPoster, otherVideoPoster1, otherVideoPoster2,
          otherVideosCard, playlistTitle, poster, qrCodeImage, secondVideoCard,
          secondVideoDescription, secondVideoPoster, userAvatar, userName);
    }
    // Reached only through a break. Example: a layout lacking qr_code_image stops there after
    // eight successful lookups, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
