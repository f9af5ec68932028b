/*
 * Binds the order-detail layout, whose root is a SlidingLinearLayout, to typed fields. inflate
 * builds the tree and passes it to bind. bind finds each required child in field order, wraps the
 * navigation bar in its own binding, and constructs the instance, or throws a NullPointerException
 * naming the first absent id.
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

public final class FragmentOrderDetailBinding implements ViewBinding {
  @NonNull
  public final SlidingLinearLayout rootView;

  @NonNull
  public final View bottomNavigationBar;

  /**
   * This field holds the binding of the included navigation bar rather than a view, so its
   * children are reached through this object; its root is the view found under navigation_bar.
   */
  @NonNull
  public final LayoutNavigationBarSimpleBinding navigationBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  public FragmentOrderDetailBinding(@NonNull SlidingLinearLayout rootView,
      @NonNull View bottomNavigationBar, @NonNull LayoutNavigationBarSimpleBinding navigationBar,
      @NonNull RecyclerView recyclerView, @NonNull View statusBar) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.navigationBar = navigationBar;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public SlidingLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout parameters; when attachToParent is
    // true the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_navigation_bar;
      View bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      // The included view is bound right after it is found, before the remaining lookups, and this
      // nested binding replaces the raw view in the constructor call.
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

      // The root must be a SlidingLinearLayout, or this cast throws ClassCastException.
      return new FragmentOrderDetailBinding((SlidingLinearLayout) rootView, bottomNavigationBar,
          binding_navigationBar, recyclerView, statusBar);
    }
    // id still holds the last value assigned, which is the lookup that failed, so the message
    // names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
