/*
 * Gives typed access to the seven required views of the item_playlist_candidate layout under a
 * ConstraintLayout root, among them a constraintlayout Group, a ShapeableImageView and two
 * AppCompatTextViews. inflate builds the tree from the layout, adds it to parent only on request,
 * and calls bind. bind finds each view by ID in field order and builds the binding only when all
 * seven exist. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemPlaylistCandidateBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; containerContent is another ConstraintLayout found
   * beneath it, not the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerContent;

  /**
   * A constraintlayout Group is a helper found by ID like any view, so it is required here and its
   * absence makes bind fail.
   */
  @NonNull
  public final Group groupUnavailable;

  @NonNull
  public final AppCompatImageView imageAdd;

  @NonNull
  public final ShapeableImageView imgPoster;

  @NonNull
  public final AppCompatImageView imgPosterMask;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtUnavailable;

  /**
   * Stores each reference as passed; bind does the presence checks before calling it.
   */
  public ItemPlaylistCandidateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerContent, @NonNull Group groupUnavailable,
      @NonNull AppCompatImageView imageAdd, @NonNull ShapeableImageView imgPoster,
      @NonNull AppCompatImageView imgPosterMask, @NonNull AppCompatTextView txtTitle,
      @NonNull AppCompatTextView txtUnavailable) {
    this.rootView = rootView;
    this.containerContent = containerContent;
    this.groupUnavailable = groupUnavailable;
    this.imageAdd = imageAdd;
    this.imgPoster = imgPoster;
    this.imgPosterMask = imgPosterMask;
    this.txtTitle = txtTitle;
    this.txtUnavailable = txtUnavailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistCandidateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The false flag means the inflater only borrows parent for layout parameters; attaching, if
    // asked, happens in the next step.
    View root = inflater.inflate(R.layout.item_playlist_candidate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistCandidateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below sets id first, so a break from any of them leaves the failing ID in id;
    // for example, if imgPosterMask alone is missing, the four lookups before it succeed and the
    // message names imgPosterMask.
    missingId: {
      id = R.id.containerContent;
      ConstraintLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.groupUnavailable;
      Group groupUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (groupUnavailable == null) {
        break missingId;
      }

      id = R.id.imageAdd;
      AppCompatImageView imageAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.imgPoster;
      // ShapeableImageView comes from the Material Components library; a view of another class
      // under this ID fails with ClassCastException at this assignment.
      ShapeableImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.imgPosterMask;
      AppCompatImageView imgPosterMask = ViewBindings.findChildViewById(rootView, id);
      if (imgPosterMask == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUnavailable;
      AppCompatTextView txtUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (txtUnavailable == null) {
        break missingId;
      }

      // Reached only when none of the seven lookups returned null; the root must be a
      // ConstraintLayout or the cast throws.
      return new ItemPlaylistCandidateBinding((ConstraintLayout) rootView, containerContent,
          groupUnavailable, imageAdd, imgPoster, imgPosterMask, txtTitle, txtUnavailable);
    }
    // Yields a "package:type/entry" name, for example "com.zentevia.asiaplay:id/imgPoster", for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
