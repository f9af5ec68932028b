/*
 * Wraps an already inflated view tree whose root is a LinearLayout and exposes its genre list and
 * genre title children as typed fields. bind is the only way in here. It looks up each required
 * child by ID in a fixed order and then builds the binding, or it throws with the resource name of
 * the first ID it could not find.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.google.android.flexbox.FlexboxLayout;

public final class ItemFamousPickBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FlexboxLayout genreList;

  @NonNull
  public final CPTextView genreTitle;

  /**
   * bind passes the same root object as both rootView and container, so these two fields always
   * refer to one view.
   */
  public ItemFamousPickBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout genreList,
      @NonNull CPTextView genreTitle, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.genreList = genreList;
    this.genreTitle = genreTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamousPickBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its ID and ends in an exception.
    int id;
    missingId: {
      id = R.id.genre_list;
      FlexboxLayout genreList = ViewBindings.findChildViewById(rootView, id);
      if (genreList == null) {
        break missingId;
      }

      id = R.id.genre_title;
      CPTextView genreTitle = ViewBindings.findChildViewById(rootView, id);
      if (genreTitle == null) {
        break missingId;
      }

      // The root itself becomes container. A root that is not a LinearLayout fails here with a
      // ClassCastException, which comes after both child lookups have already succeeded.
      LinearLayout container = (LinearLayout) rootView;

      return new ItemFamousPickBinding((LinearLayout) rootView, genreList, genreTitle, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
