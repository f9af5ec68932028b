/*
 * Binds the ticket details screen: a SlidingLinearLayout root holding a bottom navigation bar
 * view, a RecyclerView, a nested simple navigation bar layout and a status bar view. inflate
 * creates the tree and delegates to bind, which resolves the children one by one and stops at the
 * first missing ID. The navigation bar is exposed as its own nested binding rather than as a raw
 * View, so its children are reached through navigationBar.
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
import com.zentevia.asiaplay.view.SlidingLinearLayout;

public final class LayoutTicketDetailsBinding implements ViewBinding {
  @NonNull
  public final SlidingLinearLayout rootView;

  @NonNull
  public final View bottomNavigationBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LayoutNavigationBarSimpleBinding navigationBar;

  @NonNull
  public final View statusBar;

  public LayoutTicketDetailsBinding(@NonNull SlidingLinearLayout rootView,
      @NonNull View bottomNavigationBar, @NonNull RecyclerView list,
      @NonNull LayoutNavigationBarSimpleBinding navigationBar, @NonNull View statusBar) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.list = list;
    this.navigationBar = navigationBar;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public SlidingLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater derive the root's LayoutParams from parent, while
    // attaching happens below. A null parent with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.layout_ticket_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTicketDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_navigation_bar;
      View bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      // The list is looked up under the platform android.R.id.list ID rather than an app ID, so
      // the layout must declare the RecyclerView with that ID.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      // The nested bind runs before status_bar is checked. If it throws, that exception leaves
      // this method and the status bar is never looked up.
      LayoutNavigationBarSimpleBinding binding_navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBar);

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a SlidingLinearLayout. Passing any other root type
      // fails with ClassCastException even when every child was found.
      return new LayoutTicketDetailsBinding((SlidingLinearLayout) rootView, bottomNavigationBar,
          list, binding_navigationBar, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
