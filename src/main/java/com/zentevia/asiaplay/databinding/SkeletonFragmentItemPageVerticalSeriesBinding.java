/*
 * Gives typed access to the skeleton_fragment_item_page_vertical_series layout, whose root is a
 * BreathSkeletonLayout holding six SkeletonView placeholders, two SkeletonLinearWrapper lists and
 * two plain TextView titles. inflate builds the tree and optionally attaches it, then bind
 * resolves all ten children by id in a fixed order. Every field of a returned binding is set. If
 * any child is missing, bind throws a NullPointerException naming the first absent id and builds
 * nothing.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.skeletonscreen.BreathSkeletonLayout;
import com.zentevia.asiaplay.commonlib.skeletonscreen.SkeletonLinearWrapper;
import com.zentevia.asiaplay.commonlib.skeletonscreen.SkeletonView;

public final class SkeletonFragmentItemPageVerticalSeriesBinding implements ViewBinding {
  @NonNull
  public final BreathSkeletonLayout rootView;

  @NonNull
  public final SkeletonView checkedTextAddToMy;

  @NonNull
  public final SkeletonLinearWrapper listCast;

  @NonNull
  public final SkeletonLinearWrapper listTrailer;

  @NonNull
  public final SkeletonView txtHighlight;

  /**
   * The two list titles are plain TextView, unlike the other single views, which are SkeletonView.
   */
  @NonNull
  public final TextView txtListCastTitle;

  @NonNull
  public final TextView txtListTrailerTitle;

  @NonNull
  public final SkeletonView txtSeasonCount;

  @NonNull
  public final SkeletonView txtSubTitle;

  @NonNull
  public final SkeletonView txtSynopsis;

  @NonNull
  public final SkeletonView txtTitle;

  public SkeletonFragmentItemPageVerticalSeriesBinding(@NonNull BreathSkeletonLayout rootView,
      @NonNull SkeletonView checkedTextAddToMy, @NonNull SkeletonLinearWrapper listCast,
      @NonNull SkeletonLinearWrapper listTrailer, @NonNull SkeletonView txtHighlight,
      @NonNull TextView txtListCastTitle, @NonNull TextView txtListTrailerTitle,
      @NonNull SkeletonView txtSeasonCount, @NonNull SkeletonView txtSubTitle,
      @NonNull SkeletonView txtSynopsis, @NonNull SkeletonView txtTitle) {
    this.rootView = rootView;
    this.checkedTextAddToMy = checkedTextAddToMy;
    this.listCast = listCast;
    this.listTrailer = listTrailer;
    this.txtHighlight = txtHighlight;
    this.txtListCastTitle = txtListCastTitle;
    this.txtListTrailerTitle = txtListTrailerTitle;
    this.txtSeasonCount = txtSeasonCount;
    this.txtSubTitle = txtSubTitle;
    this.txtSynopsis = txtSynopsis;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public BreathSkeletonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonFragmentItemPageVerticalSeriesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so inflate returns the skeleton root itself. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.skeleton_fragment_item_page_vertical_series, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonFragmentItemPageVerticalSeriesBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in declaration order, from checkedTextAddToMy to txtTitle. id is overwritten
    // before each search, so after a break it holds the one that failed: if txtSynopsis is absent,
    // the message names txtSynopsis and txtTitle is never searched. A view that is present but of
    // a class other than its local variable's type fails with ClassCastException instead, because
    // findChildViewById returns a generic type.
    missingId: {
      id = R.id.checkedTextAddToMy;
      SkeletonView checkedTextAddToMy = ViewBindings.findChildViewById(rootView, id);
      if (checkedTextAddToMy == null) {
        break missingId;
      }

      id = R.id.listCast;
      SkeletonLinearWrapper listCast = ViewBindings.findChildViewById(rootView, id);
      if (listCast == null) {
        break missingId;
      }

      id = R.id.listTrailer;
      SkeletonLinearWrapper listTrailer = ViewBindings.findChildViewById(rootView, id);
      if (listTrailer == null) {
        break missingId;
      }

      id = R.id.txtHighlight;
      SkeletonView txtHighlight = ViewBindings.findChildViewById(rootView, id);
      if (txtHighlight == null) {
        break missingId;
      }

      // These two lookups expect TextView, so any subclass of TextView also matches.
      id = R.id.txtListCastTitle;
      TextView txtListCastTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtListCastTitle == null) {
        break missingId;
      }

      id = R.id.txtListTrailerTitle;
      TextView txtListTrailerTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtListTrailerTitle == null) {
        break missingId;
      }

      id = R.id.txtSeasonCount;
      SkeletonView txtSeasonCount = ViewBindings.findChildViewById(rootView, id);
      if (txtSeasonCount == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      SkeletonView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtSynopsis;
      SkeletonView txtSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (txtSynopsis == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      SkeletonView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a BreathSkeletonLayout.
      return new SkeletonFragmentItemPageVerticalSeriesBinding((BreathSkeletonLayout) rootView,
          checkedTextAddToMy, listCast, listTrailer, txtHighlight, txtListCastTitle,
          txtListTrailerTitle, txtSeasonCount, txtSubTitle, txtSynopsis, txtTitle);
    }
    // This code is reached only by a break, so id is always one of the ten ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
