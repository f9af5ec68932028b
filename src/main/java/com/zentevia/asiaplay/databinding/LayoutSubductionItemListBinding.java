/*
 * Binds a list layout whose ConstraintLayout root holds a RecyclerView between top and bottom mask
 * views, plus a close view. Bind takes an already inflated root and searches for four children in
 * a fixed order. It throws a NullPointerException naming the first absent one; otherwise it builds
 * the binding from them.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class LayoutSubductionItemListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomMask;

  /**
   * Typed as a plain View, so any view class under the button_close id is accepted without a
   * ClassCastException.
   */
  @NonNull
  public final View buttonClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View topMask;

  /**
   * Stores the views as given and checks nothing itself.
   */
  public LayoutSubductionItemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomMask, @NonNull View buttonClose, @NonNull RecyclerView recyclerView,
      @NonNull View topMask) {
    this.rootView = rootView;
    this.bottomMask = bottomMask;
    this.buttonClose = buttonClose;
    this.recyclerView = recyclerView;
    this.topMask = topMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves each required child and builds the binding. If both recyclerView and top_mask were
   * missing, only recyclerView is named, because the scan stops at the first gap.
   */
  @NonNull
  public static LayoutSubductionItemListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out to the throw below, carrying the id just searched for.
    missingId: {
      id = R.id.bottom_mask;
      View bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.button_close;
      View buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The generic lookup result is cast to RecyclerView on assignment, so a view of another
      // class under this id throws ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_mask;
      View topMask = ViewBindings.findChildViewById(rootView, id);
      if (topMask == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeed, so a root that is not a
      // ConstraintLayout fails last.
      return new LayoutSubductionItemListBinding((ConstraintLayout) rootView, bottomMask,
          buttonClose, recyclerView, topMask);
    }
    // Converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
