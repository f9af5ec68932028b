/*
 * Holds typed references to the views of the fragment_item_page_vertical_series layout: a
 * ConstraintLayout root with three Barriers, a CheckedTextLayout, two RecyclerViews and seven
 * TextViews. inflate creates the view tree and passes its root to bind. bind looks up each of the
 * thirteen children by id in a fixed order and calls the constructor only after every lookup
 * succeeds, so no instance exists with a child missing. The fields are final and set once, and the
 * class keeps no other state.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout;

/**
 * Implements ViewBinding so code written against that interface can get the layout root through
 * getRoot; the child views are reached through the public final fields.
 */
public final class FragmentItemPageVerticalSeriesBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts its argument to ConstraintLayout only after all child
   * lookups have succeeded, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier is bound and checked like any other child, so removing one of the three from the
   * layout makes bind throw even if no caller reads this field.
   */
  @NonNull
  public final Barrier barrierListCastTitleTop;

  @NonNull
  public final Barrier barrierListTrailerTitleTop;

  @NonNull
  public final Barrier barrierSynopsisTop;

  @NonNull
  public final CheckedTextLayout checkedTextAddToMy;

  @NonNull
  public final RecyclerView listCast;

  @NonNull
  public final RecyclerView listTrailer;

  @NonNull
  public final TextView txtHighlight;

  @NonNull
  public final TextView txtListCastTitle;

  @NonNull
  public final TextView txtListTrailerTitle;

  @NonNull
  public final TextView txtSeasonCount;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtSynopsis;

  @NonNull
  public final TextView txtTitle;

  public FragmentItemPageVerticalSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierListCastTitleTop, @NonNull Barrier barrierListTrailerTitleTop,
      @NonNull Barrier barrierSynopsisTop, @NonNull CheckedTextLayout checkedTextAddToMy,
      @NonNull RecyclerView listCast, @NonNull RecyclerView listTrailer,
      @NonNull TextView txtHighlight, @NonNull TextView txtListCastTitle,
      @NonNull TextView txtListTrailerTitle, @NonNull TextView txtSeasonCount,
      @NonNull TextView txtSubTitle, @NonNull TextView txtSynopsis, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.barrierListCastTitleTop = barrierListCastTitleTop;
    this.barrierListTrailerTitleTop = barrierListTrailerTitleTop;
    this.barrierSynopsisTop = barrierSynopsisTop;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so LayoutInflater returns the layout's own root rather than
   * parent, which bind then casts. parent is still passed so the root gets layout params suited to
   * it. When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentItemPageVerticalSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_item_page_vertical_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root. Each required child is looked up under
   * it by id, and a binding is returned only when all are present.
   */
  @NonNull
  public static FragmentItemPageVerticalSeriesBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after any break it names the view that was not
    // found.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // The lookups run in this fixed order, and the first null one ends the block. When several
      // views are absent, only the earliest in this order is reported.
      id = R.id.barrierListCastTitleTop;
      Barrier barrierListCastTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierListCastTitleTop == null) {
        break missingId;
      }

      id = R.id.barrierListTrailerTitleTop;
      Barrier barrierListTrailerTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierListTrailerTitleTop == null) {
        break missingId;
      }

      id = R.id.barrierSynopsisTop;
      Barrier barrierSynopsisTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierSynopsisTop == null) {
        break missingId;
      }

      id = R.id.checkedTextAddToMy;
      CheckedTextLayout checkedTextAddToMy = ViewBindings.findChildViewById(rootView, id);
      if (checkedTextAddToMy == null) {
        break missingId;
      }

      id = R.id.listCast;
      RecyclerView listCast = ViewBindings.findChildViewById(rootView, id);
      if (listCast == null) {
        break missingId;
      }

      id = R.id.listTrailer;
      RecyclerView listTrailer = ViewBindings.findChildViewById(rootView, id);
      if (listTrailer == null) {
        break missingId;
      }

      id = R.id.txtHighlight;
      TextView txtHighlight = ViewBindings.findChildViewById(rootView, id);
      if (txtHighlight == null) {
        break missingId;
      }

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
      TextView txtSeasonCount = ViewBindings.findChildViewById(rootView, id);
      if (txtSeasonCount == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtSynopsis;
      TextView txtSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (txtSynopsis == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new FragmentItemPageVerticalSeriesBinding((ConstraintLayout) rootView,
          barrierListCastTitleTop, barrierListTrailerTitleTop, barrierSynopsisTop,
          checkedTextAddToMy, listCast, listTrailer, txtHighlight, txtListCastTitle,
          txtListTrailerTitle, txtSeasonCount, txtSubTitle, txtSynopsis, txtTitle);
    }
    // Example: if listCast is absent, the four lookups before it succeed and id stays
    // R.id.listCast, so the message ends with that id's resource name in package:id/listCast form.
    // The local name missingId does not clash with the label because Java keeps labels in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
