/*
 * Binds the purchase history screen: a SlidingLinearLayout root, a RecyclerView, two plain bar
 * views and an included simple navigation bar. inflate inflates the layout and calls bind. bind
 * finds each child by id, wraps the include in its own binding, and throws on the first view that
 * is absent.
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

public final class FragmentPurchaseHistoryBinding implements ViewBinding {
  /**
   * The view given to bind, cast to SlidingLinearLayout.
   */
  @NonNull
  public final SlidingLinearLayout root;

  @NonNull
  public final View bottomNavigationBar;

  /**
   * Holds the include's own binding, so its inner views are reached through this field.
   */
  @NonNull
  public final LayoutNavigationBarSimpleBinding navigationBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  /**
   * Performs no checks; instances from bind are the ones whose fields are known to be present.
   */
  public FragmentPurchaseHistoryBinding(@NonNull SlidingLinearLayout root,
      @NonNull View bottomNavigationBar,
      @NonNull LayoutNavigationBarSimpleBinding navigationBar,
      @NonNull RecyclerView recyclerView, @NonNull View statusBar) {
    this.root = root;
    this.bottomNavigationBar = bottomNavigationBar;
    this.navigationBar = navigationBar;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public SlidingLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params; attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.fragment_purchase_history, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is invoked on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for a chain of null checks: break on any absent view, return once
    // all are present.
    missingId: {
      id = R.id.bottom_navigation_bar;
      View bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      // The include is located by its root id as a plain View and then bound as a whole.
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      // The nested bind checks the include's own children and can throw with one of their ids
      // first.
      LayoutNavigationBarSimpleBinding binding_navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root cast happens after every lookup, so a wrong root class shows up as
      // ClassCastException here.
      return new FragmentPurchaseHistoryBinding((SlidingLinearLayout) rootView,
          bottomNavigationBar, binding_navigationBar, recyclerView, statusBar);
    }
    // The message carries the resource name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
