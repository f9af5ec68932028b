/*
 * Binds the dialog_reminder_playlist_creation_after_watch layout to typed fields. inflate builds
 * the tree and hands its root to bind, which looks up each of the eleven children by id. bind
 * exits at the first missing child; otherwise it constructs an instance around the root
 * RelativeLayout. Several fields use app widgets (RoundedImageView, CPTextView, WordLimitEditText,
 * CheckedTextLayout) and Material ShapeableImageView. The layout must declare those classes, or
 * subclasses of them, for the casts in bind to succeed.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.RoundedImageView;
import com.zentevia.asiaplay.widget.WordLimitEditText;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogReminderPlaylistCreationAfterWatchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Ids are snake_case and fields camelCase: authorAvatar is R.id.author_avatar, closeButton
   * R.id.close_button, posterColorGradient R.id.poster_color_gradient, and so on.
   */
  @NonNull
  public final RoundedImageView authorAvatar;

  @NonNull
  public final CPTextView authorName;

  /**
   * closeButton is a plain View, so whatever view type carries R.id.close_button binds. Callers
   * can use only View methods on it without a cast.
   */
  @NonNull
  public final View closeButton;

  /**
   * commentEdit is exposed as the WordLimitEditText itself; this class adds no limit or listener
   * and only passes the reference on.
   */
  @NonNull
  public final WordLimitEditText commentEdit;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final CPTextView createShare;

  @NonNull
  public final CPTextView description;

  @NonNull
  public final CheckedTextLayout edit;

  @NonNull
  public final ShapeableImageView posterBackground;

  @NonNull
  public final ShapeableImageView posterColorGradient;

  /**
   * Assigns every reference without null checks. Several parameters share a type (CPTextView three
   * times, ShapeableImageView twice), so argument order must match the field order exactly.
   */
  public DialogReminderPlaylistCreationAfterWatchBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView authorAvatar, @NonNull CPTextView authorName,
      @NonNull View closeButton, @NonNull WordLimitEditText commentEdit,
      @NonNull ConstraintLayout container, @NonNull ImageView cover,
      @NonNull CPTextView createShare, @NonNull CPTextView description,
      @NonNull CheckedTextLayout edit, @NonNull ShapeableImageView posterBackground,
      @NonNull ShapeableImageView posterColorGradient) {
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.authorName = authorName;
    this.closeButton = closeButton;
    this.commentEdit = commentEdit;
    this.container = container;
    this.cover = cover;
    this.createShare = createShare;
    this.description = description;
    this.edit = edit;
    this.posterBackground = posterBackground;
    this.posterColorGradient = posterColorGradient;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReminderPlaylistCreationAfterWatchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only lends layout params. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_reminder_playlist_creation_after_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReminderPlaylistCreationAfterWatchBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, reported when that view is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first absent view. For
    // example, with R.id.edit missing, the eight lookups before it pass and the message names
    // edit. A view of the wrong class under an id throws ClassCastException at its assignment
    // instead.
    missingId: {
      id = R.id.author_avatar;
      RoundedImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.author_name;
      CPTextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.comment_edit;
      WordLimitEditText commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.create_share;
      CPTextView createShare = ViewBindings.findChildViewById(rootView, id);
      if (createShare == null) {
        break missingId;
      }

      id = R.id.description;
      CPTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.edit;
      CheckedTextLayout edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.poster_background;
      ShapeableImageView posterBackground = ViewBindings.findChildViewById(rootView, id);
      if (posterBackground == null) {
        break missingId;
      }

      id = R.id.poster_color_gradient;
      ShapeableImageView posterColorGradient = ViewBindings.findChildViewById(rootView, id);
      if (posterColorGradient == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup has succeeded.
      return new DialogReminderPlaylistCreationAfterWatchBinding((RelativeLayout) rootView,
          authorAvatar, authorName, closeButton, commentEdit, container, cover, createShare,
          description, edit, posterBackground, posterColorGradient);
    }
    // getResourceName turns the saved id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
