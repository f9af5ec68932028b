/*
 * Exposes the dialog_deletion_my_list layout as typed fields: a SlidingLinearLayout root and six
 * children, namely a RecyclerView, two plain View bars and three CPTextView controls. inflate
 * builds the tree and passes it to bind. bind checks each child in order and throws on the first
 * absent id. getRoot returns the SlidingLinearLayout type, so callers can use that class without a
 * cast.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingLinearLayout;

public final class DialogDeletionMyListBinding implements ViewBinding {
  @NonNull
  public final SlidingLinearLayout rootView;

  /**
   * Typed as plain View, so bind checks only that a view with this id exists; statusBar follows
   * the same rule.
   */
  @NonNull
  public final View bottomNavigationBar;

  @NonNull
  public final CPTextView btnDel;

  @NonNull
  public final CPTextView cancelButton;

  @NonNull
  public final RecyclerView seeAllRecyclerView;

  @NonNull
  public final CPTextView selectAll;

  @NonNull
  public final View statusBar;

  /**
   * Stores the seven views with no checks; bind confirms that each child exists before calling
   * this.
   */
  public DialogDeletionMyListBinding(@NonNull SlidingLinearLayout rootView,
      @NonNull View bottomNavigationBar, @NonNull CPTextView btnDel,
      @NonNull CPTextView cancelButton, @NonNull RecyclerView seeAllRecyclerView,
      @NonNull CPTextView selectAll, @NonNull View statusBar) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.btnDel = btnDel;
    this.cancelButton = cancelButton;
    this.seeAllRecyclerView = seeAllRecyclerView;
    this.selectAll = selectAll;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public SlidingLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeletionMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.dialog_deletion_my_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeletionMyListBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.bottom_navigation_bar;
      View bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.btn_del;
      CPTextView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      CPTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.seeAllRecyclerView;
      // A view with this id that is not a RecyclerView throws ClassCastException at this
      // assignment instead of taking the missing-view path.
      RecyclerView seeAllRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (seeAllRecyclerView == null) {
        break missingId;
      }

      id = R.id.select_all;
      CPTextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root must be a SlidingLinearLayout; any other root type fails this cast only after all
      // six lookups pass.
      return new DialogDeletionMyListBinding((SlidingLinearLayout) rootView, bottomNavigationBar,
          btnDel, cancelButton, seeAllRecyclerView, selectAll, statusBar);
    }
    // After a break, id holds the id that failed; if only select_all is absent, the four earlier
    // lookups pass and the message ends in "id/select_all".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
