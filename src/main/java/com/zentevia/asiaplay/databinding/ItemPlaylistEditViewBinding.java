/*
 * Binds the item_playlist_edit_view layout, a ConstraintLayout root, to ten child views: a
 * constraint Group, image views, an editable description field and several text views. inflate
 * builds the tree and calls bind, which resolves each child by id in field order and constructs
 * the binding only if every lookup succeeds. The first id not found is turned into its resource
 * name and thrown in a NullPointerException, so every field of a returned binding is non-null.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemPlaylistEditViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerContent;

  /**
   * A ConstraintLayout Group: setting its visibility applies it to every view the Group references
   * in the layout.
   */
  @NonNull
  public final Group groupUnavailable;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final AppCompatImageView imgDragIndicator;

  @NonNull
  public final ShapeableImageView imgPoster;

  @NonNull
  public final AppCompatImageView imgPosterMask;

  /**
   * The one editable field among the bound views; the other text views are AppCompatTextView.
   */
  @NonNull
  public final AppCompatEditText inputDesc;

  @NonNull
  public final AppCompatTextView txtDescErrorMsg;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtUnavailable;

  public ItemPlaylistEditViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerContent, @NonNull Group groupUnavailable,
      @NonNull AppCompatImageView imageClose, @NonNull AppCompatImageView imgDragIndicator,
      @NonNull ShapeableImageView imgPoster, @NonNull AppCompatImageView imgPosterMask,
      @NonNull AppCompatEditText inputDesc, @NonNull AppCompatTextView txtDescErrorMsg,
      @NonNull AppCompatTextView txtTitle, @NonNull AppCompatTextView txtUnavailable) {
    this.rootView = rootView;
    this.containerContent = containerContent;
    this.groupUnavailable = groupUnavailable;
    this.imageClose = imageClose;
    this.imgDragIndicator = imgDragIndicator;
    this.imgPoster = imgPoster;
    this.imgPosterMask = imgPosterMask;
    this.inputDesc = inputDesc;
    this.txtDescErrorMsg = txtDescErrorMsg;
    this.txtTitle = txtTitle;
    this.txtUnavailable = txtUnavailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument defers attachment so that only the attachToParent branch below adds the
    // view, while parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_playlist_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistEditViewBinding bind(@NonNull View rootView) {
    // Tracks the id being checked. For instance, if imgPoster is found but imgPosterMask is not,
    // id holds R.id.imgPosterMask when the block breaks.
    int id;
    missingId: {
      id = R.id.containerContent;
      ConstraintLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.groupUnavailable;
      // The Group is looked up like any other view by its id and must be present for the binding
      // to succeed.
      Group groupUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (groupUnavailable == null) {
        break missingId;
      }

      id = R.id.imageClose;
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imgDragIndicator;
      AppCompatImageView imgDragIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgDragIndicator == null) {
        break missingId;
      }

      id = R.id.imgPoster;
      ShapeableImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.imgPosterMask;
      AppCompatImageView imgPosterMask = ViewBindings.findChildViewById(rootView, id);
      if (imgPosterMask == null) {
        break missingId;
      }

      id = R.id.inputDesc;
      AppCompatEditText inputDesc = ViewBindings.findChildViewById(rootView, id);
      if (inputDesc == null) {
        break missingId;
      }

      id = R.id.txtDescErrorMsg;
      AppCompatTextView txtDescErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtDescErrorMsg == null) {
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

      // The root must be a ConstraintLayout for this cast. containerContent is a separate
      // ConstraintLayout found by id, not the root.
      return new ItemPlaylistEditViewBinding((ConstraintLayout) rootView, containerContent,
          groupUnavailable, imageClose, imgDragIndicator, imgPoster, imgPosterMask, inputDesc,
          txtDescErrorMsg, txtTitle, txtUnavailable);
    }
    // Runs only after a break and names the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
