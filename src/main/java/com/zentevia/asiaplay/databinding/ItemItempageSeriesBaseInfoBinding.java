/*
 * Wraps an existing ConstraintLayout view tree that has two CPTextView children, highlight and
 * seasonCount. bind is the only entry and does no inflating, so the caller supplies an already
 * built view tree. bind finds both children by ID in order and then reuses the root as container,
 * throwing with the first unresolved ID's name if a lookup fails.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemItempageSeriesBaseInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CPTextView highlight;

  @NonNull
  public final CPTextView seasonCount;

  @NonNull
  public final ConstraintLayout container;

  /**
   * bind passes the same object for rootView and container, and both stay fixed for the life of
   * the binding.
   */
  public ItemItempageSeriesBaseInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CPTextView highlight, @NonNull CPTextView seasonCount,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.highlight = highlight;
    this.seasonCount = seasonCount;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItempageSeriesBaseInfoBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its ID and ends in an exception.
    int id;
    missingId: {
      id = R.id.highlight;
      CPTextView highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.season_count;
      CPTextView seasonCount = ViewBindings.findChildViewById(rootView, id);
      if (seasonCount == null) {
        break missingId;
      }

      // The root cast comes after both lookups. A missing child is therefore reported before a
      // wrong root type could raise ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ItemItempageSeriesBaseInfoBinding((ConstraintLayout) rootView, highlight,
          seasonCount, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
