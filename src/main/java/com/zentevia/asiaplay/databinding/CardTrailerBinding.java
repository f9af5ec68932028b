/*
 * Exposes the card_trailer layout's root and four children as typed fields: a VideoImageView, a
 * plain View, a CPTextView and a ProgressBar. inflate builds the tree and calls bind. bind
 * resolves the children in order and throws with the name of the first absent id.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.VideoImageView;

public final class CardTrailerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VideoImageView image;

  @NonNull
  public final View iconPlay;

  @NonNull
  public final CPTextView title;

  @NonNull
  public final ProgressBar watchingProgress;

  /**
   * Stores the views without checks; only bind confirms that each was present in the layout.
   */
  public CardTrailerBinding(@NonNull ConstraintLayout rootView, @NonNull VideoImageView image,
      @NonNull View iconPlay, @NonNull CPTextView title, @NonNull ProgressBar watchingProgress) {
    this.rootView = rootView;
    this.image = image;
    this.iconPlay = iconPlay;
    this.title = title;
    this.watchingProgress = watchingProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTrailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root the parent's layout params; the
    // attach is done next, only on request.
    View root = inflater.inflate(R.layout.card_trailer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTrailerBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.Image;
      VideoImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.icon_play;
      // Typed as plain View, so any view class carrying this id is accepted; only its presence is
      // checked.
      View iconPlay = ViewBindings.findChildViewById(rootView, id);
      if (iconPlay == null) {
        break missingId;
      }

      id = R.id.title;
      CPTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Lookups run in this order, so if both icon_play and watching_progress are absent, the
      // message names icon_play, where the first break happens.
      id = R.id.watching_progress;
      ProgressBar watchingProgress = ViewBindings.findChildViewById(rootView, id);
      if (watchingProgress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; another type throws
      // ClassCastException after the lookups pass.
      return new CardTrailerBinding((ConstraintLayout) rootView, image, iconPlay, title,
          watchingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
