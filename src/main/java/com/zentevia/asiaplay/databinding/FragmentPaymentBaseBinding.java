/*
 * Binds the payment base layout, whose root is a SlidingRelativeLayout, to typed fields for its
 * bottom navigation bar, fragment container and status bar views. inflate creates the view tree
 * and passes it to bind, which requires all three children and throws, naming the first absent id.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.SlidingRelativeLayout;

public final class FragmentPaymentBaseBinding implements ViewBinding {
  @NonNull
  public final SlidingRelativeLayout rootView;

  @NonNull
  public final View bottomNavigationBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final View statusBar;

  public FragmentPaymentBaseBinding(@NonNull SlidingRelativeLayout rootView,
      @NonNull View bottomNavigationBar, @NonNull FrameLayout fragmentContainer,
      @NonNull View statusBar) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.fragmentContainer = fragmentContainer;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public SlidingRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root gets no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_base, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBaseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bottom_navigation_bar, fragment_container, status_bar. A break
    // leaves the block at the first null, and id still holds that id for the message below.
    missingId: {
      id = R.id.bottom_navigation_bar;
      View bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a SlidingRelativeLayout; any other root type
      // throws ClassCastException here.
      return new FragmentPaymentBaseBinding((SlidingRelativeLayout) rootView, bottomNavigationBar,
          fragmentContainer, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
