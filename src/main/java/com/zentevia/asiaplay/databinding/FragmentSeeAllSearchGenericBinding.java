/*
 * Holds typed references to the views of the fragment_see_all_search_generic layout. inflate
 * builds the tree and hands its root to bind. bind looks up each required child in a fixed order
 * and either returns a fully filled binding or throws naming the first missing view.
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
import com.zentevia.asiaplay.view.SlidingConstraintLayout;

public final class FragmentSeeAllSearchGenericBinding implements ViewBinding {
  @NonNull
  public final SlidingConstraintLayout rootView;

  @NonNull
  public final CPTextView emptyText;

  /**
   * Stored as the nested binding of the navigation bar layout rather than as a plain View, so
   * callers reach that bar's children through this object.
   */
  @NonNull
  public final LayoutNavigationBar2Binding navigationBar;

  @NonNull
  public final RecyclerView seeAllRecyclerView;

  @NonNull
  public final View statusBar;

  public FragmentSeeAllSearchGenericBinding(@NonNull SlidingConstraintLayout rootView,
      @NonNull CPTextView emptyText, @NonNull LayoutNavigationBar2Binding navigationBar,
      @NonNull RecyclerView seeAllRecyclerView, @NonNull View statusBar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.navigationBar = navigationBar;
    this.seeAllRecyclerView = seeAllRecyclerView;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public SlidingConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeeAllSearchGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand below, so the call returns the
    // inflated layout root itself, which is what bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_see_all_search_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeeAllSearchGenericBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break out of this block leaves id holding the
    // view that was not found. The checks run in this order, so when several views are missing
    // only the first is reported.
    missingId: {
      id = R.id.emptyText;
      CPTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      LayoutNavigationBar2Binding binding_navigationBar = LayoutNavigationBar2Binding.bind(navigationBar);

      id = R.id.seeAllRecyclerView;
      RecyclerView seeAllRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (seeAllRecyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a SlidingConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new FragmentSeeAllSearchGenericBinding((SlidingConstraintLayout) rootView, emptyText,
          binding_navigationBar, seeAllRecyclerView, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
