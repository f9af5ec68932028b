/*
 * Holds typed views of the fragment_simple_see_all layout on a SlidingConstraintLayout root.
 * inflate creates the tree and calls bind. bind resolves four children in order, wraps the
 * navigation bar in its own binding, and throws naming the first id it cannot find.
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

public final class FragmentSimpleSeeAllBinding implements ViewBinding {
  @NonNull
  public final SlidingConstraintLayout rootView;

  @NonNull
  public final CPTextView emptyText;

  /**
   * Kept as a binding for the navigation bar layout; the raw view is only used to create it.
   */
  @NonNull
  public final LayoutNavigationBar2Binding navigationBar;

  @NonNull
  public final RecyclerView seeAllRecyclerView;

  @NonNull
  public final View statusBar;

  public FragmentSimpleSeeAllBinding(@NonNull SlidingConstraintLayout rootView,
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
  public static FragmentSimpleSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; addView then attaches it when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_simple_see_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleSeeAllBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check lands after this block with id still naming the lookup that returned
    // null.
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
      // Called only once the navigation bar view is known to exist.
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

      // Reached only if all four lookups succeed. The root must be a SlidingConstraintLayout or
      // this cast throws.
      return new FragmentSimpleSeeAllBinding((SlidingConstraintLayout) rootView, emptyText,
          binding_navigationBar, seeAllRecyclerView, statusBar);
    }
    // For example, a layout lacking status_bar passes the first three checks and produces a
    // message ending in id/status_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
